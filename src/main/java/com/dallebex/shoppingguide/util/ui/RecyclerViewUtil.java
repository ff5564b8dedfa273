package com.dallebex.shoppingguide.util.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewUtil {

    /**
     * Stops any fling and puts the item at position at the top of the list.
     */
    public static void moveToPosition(RecyclerView recyclerView, int position) {
        recyclerView.stopScroll();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            recyclerView.scrollToPosition(position);
        }
    }
}
