// Stand-in for com.chad.library.adapter.base.entity.MultiItemEntity (CymChad BaseRecyclerViewAdapterHelper
// 2.x, served only by JitPack): an item of a BaseMultiItemQuickAdapter names its row type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {

    /** The row type; BaseMultiItemQuickAdapter.addItemType maps it to a layout. */
    int getItemType();
}
