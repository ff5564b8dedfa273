/*
 * Binds the eight annotated view fields of SearchPrePddFragment to views found under a source, and
 * clears them again. ButterKnife calls bind with a Finder and the source, such as an inflated
 * view, and calls unbind when the views are released. The fields set in bind are exactly the ones
 * nulled in unbind.
 */
package com.dallebex.shoppingguide.page.search0724.searchpdd;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1380344.R;

public class SearchPrePddFragment$$ViewBinder<T extends SearchPrePddFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is looked up by its id with findRequiredView, which fails with the given field
     * description if the layout lacks that id. castView then checks the view against the field's
     * declared type. A layout that drops or retypes one of these ids therefore fails here at
     * binding time.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object source) {
        t.linear_search_history_base = finder.castView(finder.findRequiredView(source, R.id.linear_search_history_base, "field 'linear_search_history_base'"), R.id.linear_search_history_base, "field 'linear_search_history_base'");
        t.linear_search_clear_history = finder.castView(finder.findRequiredView(source, R.id.linear_search_clear_history, "field 'linear_search_clear_history'"), R.id.linear_search_clear_history, "field 'linear_search_clear_history'");
        t.flowlayout_search_history = finder.castView(finder.findRequiredView(source, R.id.flowlayout_search_history, "field 'flowlayout_search_history'"), R.id.flowlayout_search_history, "field 'flowlayout_search_history'");
        t.btn_search_history_expand = finder.castView(finder.findRequiredView(source, R.id.btn_search_history_expand, "field 'btn_search_history_expand'"), R.id.btn_search_history_expand, "field 'btn_search_history_expand'");
        t.linear_search_new_hot_base = finder.castView(finder.findRequiredView(source, R.id.linear_search_new_hot_base, "field 'linear_search_new_hot_base'"), R.id.linear_search_new_hot_base, "field 'linear_search_new_hot_base'");
        t.flowlayout_search_hot = finder.castView(finder.findRequiredView(source, R.id.flowlayout_search_hot, "field 'flowlayout_search_hot'"), R.id.flowlayout_search_hot, "field 'flowlayout_search_hot'");
        t.linear_search_banner_base = finder.castView(finder.findRequiredView(source, R.id.linear_search_banner_base, "field 'linear_search_banner_base'"), R.id.linear_search_banner_base, "field 'linear_search_banner_base'");
        t.img_search_banner = finder.castView(finder.findRequiredView(source, R.id.img_search_banner, "field 'img_search_banner'"), R.id.img_search_banner, "field 'img_search_banner'");
    }

    /**
     * Nulls every bound field so the fragment keeps no references to the old view tree. The
     * fragment must not use these fields between unbind and the next bind.
     */
    @Override
    public void unbind(T t) {
        t.linear_search_history_base = null;
        t.linear_search_clear_history = null;
        t.flowlayout_search_history = null;
        t.btn_search_history_expand = null;
        t.linear_search_new_hot_base = null;
        t.flowlayout_search_hot = null;
        t.linear_search_banner_base = null;
        t.img_search_banner = null;
    }
}
