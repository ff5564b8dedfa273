// Stand-in for net.lucode.hackware.magicindicator (hackware1993 MagicIndicator, served only by JitPack),
// written from this app's calls: where one tab title sits in the strip, given to the indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    /** The title view's edges. */
    public int left, right;
    /** The edges of its text, for indicators as wide as the text. */
    public int contentLeft, contentRight;

    public int centerX() {
        return (left + right) / 2;
    }
}
