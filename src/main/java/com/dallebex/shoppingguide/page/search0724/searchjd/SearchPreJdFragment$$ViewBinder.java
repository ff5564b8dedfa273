/*
 * Connects SearchPreJdFragment's view fields to the views in its inflated layout, and later clears
 * them. bind looks up each of eight ids in source through the Finder, using findRequiredView so
 * that a missing id fails with the field name given in the description string. It then casts each
 * view to the field's declared type and assigns it. unbind sets the same eight fields back to
 * null, so the fragment holds no views after teardown. The ids and field names match the
 * fragment's @Bind annotations one to one.
 */
package com.dallebex.shoppingguide.page.search0724.searchjd;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1380344.R;

public class SearchPreJdFragment$$ViewBinder<T extends SearchPreJdFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The first group is the search-history section: its container, the clear button, the tag
        // flow and the expand button, in the order unbind clears them.
        target.linear_search_history_base = finder.castView(finder.findRequiredView(source, R.id.linear_search_history_base, "field 'linear_search_history_base'"), R.id.linear_search_history_base, "field 'linear_search_history_base'");
        target.linear_search_clear_history = finder.castView(finder.findRequiredView(source, R.id.linear_search_clear_history, "field 'linear_search_clear_history'"), R.id.linear_search_clear_history, "field 'linear_search_clear_history'");
        target.flowlayout_search_history = finder.castView(finder.findRequiredView(source, R.id.flowlayout_search_history, "field 'flowlayout_search_history'"), R.id.flowlayout_search_history, "field 'flowlayout_search_history'");
        target.btn_search_history_expand = finder.castView(finder.findRequiredView(source, R.id.btn_search_history_expand, "field 'btn_search_history_expand'"), R.id.btn_search_history_expand, "field 'btn_search_history_expand'");

        target.linear_search_new_hot_base = finder.castView(finder.findRequiredView(source, R.id.linear_search_new_hot_base, "field 'linear_search_new_hot_base'"), R.id.linear_search_new_hot_base, "field 'linear_search_new_hot_base'");
        target.flowlayout_search_hot = finder.castView(finder.findRequiredView(source, R.id.flowlayout_search_hot, "field 'flowlayout_search_hot'"), R.id.flowlayout_search_hot, "field 'flowlayout_search_hot'");

        // These two fields are bound even though nothing in the fragment reads them.
        target.linear_search_banner_base = finder.castView(finder.findRequiredView(source, R.id.linear_search_banner_base, "field 'linear_search_banner_base'"), R.id.linear_search_banner_base, "field 'linear_search_banner_base'");
        target.img_search_banner = finder.castView(finder.findRequiredView(source, R.id.img_search_banner, "field 'img_search_banner'"), R.id.img_search_banner, "field 'img_search_banner'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same fields, in the same groups as bind. Any field added to bind needs a
        // matching line here, or the fragment keeps a view from a destroyed layout.
        target.linear_search_history_base = null;
        target.linear_search_clear_history = null;
        target.flowlayout_search_history = null;
        target.btn_search_history_expand = null;

        target.linear_search_new_hot_base = null;
        target.flowlayout_search_hot = null;

        target.linear_search_banner_base = null;
        target.img_search_banner = null;
    }
}
