// Stand-in for net.lucode.hackware.magicindicator (hackware1993 MagicIndicator, served only by JitPack),
// written from this app's calls: dp to pixels.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {

    public static int dip2px(Context context, double dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
