// Stand-in for com.ethanhua.skeleton.Skeleton (ethanhua Skeleton, a JCenter-era library not served here),
// written from this app's calls: Skeleton.bind(view) starts a builder for a placeholder that takes the
// view's place while a page loads.
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {

    public static SkeletonScreen.Builder bind(View view) {
        return new SkeletonScreen.Builder(view);
    }
}
