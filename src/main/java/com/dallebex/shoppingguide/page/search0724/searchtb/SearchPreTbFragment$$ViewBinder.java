/*
 * Binds the twelve views of the search pre-screen layout into the matching fields of
 * SearchPreTbFragment, and later clears those fields. bind looks up each id in source through the
 * ButterKnife finder, then casts the view to the field's declared type. The fields must be filled
 * before the fragment touches them. unbind sets the same twelve fields back to null, so the
 * fragment no longer holds the view tree after its views are torn down.
 */
package com.dallebex.shoppingguide.page.search0724.searchtb;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1380344.R;

/**
 * The type parameter lets the same binder serve SearchPreTbFragment or any subclass. Each field is
 * written directly on target, so the fields must not be private.
 */
public class SearchPreTbFragment$$ViewBinder<T extends SearchPreTbFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One temporary is reused for every lookup. It only carries each found view from
        // findRequiredView to castView.
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted field text
        // becomes part of its error message. A layout without any of these ids stops binding at
        // that point. castView does the same for a view of the wrong type.
        view = finder.findRequiredView(source, R.id.scroll_search_hot_history_rank, "field 'scroll_search_hot_history_rank'");
        target.scroll_search_hot_history_rank = finder.castView(view, R.id.scroll_search_hot_history_rank, "field 'scroll_search_hot_history_rank'");
        view = finder.findRequiredView(source, R.id.linear_search_pre_tb_example, "field 'linear_search_pre_tb_example'");
        target.linear_search_pre_tb_example = finder.castView(view, R.id.linear_search_pre_tb_example, "field 'linear_search_pre_tb_example'");
        view = finder.findRequiredView(source, R.id.linear_search_history_base, "field 'linear_search_history_base'");
        target.linear_search_history_base = finder.castView(view, R.id.linear_search_history_base, "field 'linear_search_history_base'");
        view = finder.findRequiredView(source, R.id.linear_search_clear_history, "field 'linear_search_clear_history'");
        target.linear_search_clear_history = finder.castView(view, R.id.linear_search_clear_history, "field 'linear_search_clear_history'");
        view = finder.findRequiredView(source, R.id.flowlayout_search_history, "field 'flowlayout_search_history'");
        target.flowlayout_search_history = finder.castView(view, R.id.flowlayout_search_history, "field 'flowlayout_search_history'");
        view = finder.findRequiredView(source, R.id.btn_search_history_expand, "field 'btn_search_history_expand'");
        target.btn_search_history_expand = finder.castView(view, R.id.btn_search_history_expand, "field 'btn_search_history_expand'");
        view = finder.findRequiredView(source, R.id.linear_search_new_hot_base, "field 'linear_search_new_hot_base'");
        target.linear_search_new_hot_base = finder.castView(view, R.id.linear_search_new_hot_base, "field 'linear_search_new_hot_base'");
        view = finder.findRequiredView(source, R.id.flowlayout_search_hot, "field 'flowlayout_search_hot'");
        target.flowlayout_search_hot = finder.castView(view, R.id.flowlayout_search_hot, "field 'flowlayout_search_hot'");
        view = finder.findRequiredView(source, R.id.linear_search_banner_base, "field 'linear_search_banner_base'");
        target.linear_search_banner_base = finder.castView(view, R.id.linear_search_banner_base, "field 'linear_search_banner_base'");
        view = finder.findRequiredView(source, R.id.img_search_banner, "field 'img_search_banner'");
        target.img_search_banner = finder.castView(view, R.id.img_search_banner, "field 'img_search_banner'");
        view = finder.findRequiredView(source, R.id.linear_search_rank_base, "field 'linear_search_rank_base'");
        target.linear_search_rank_base = finder.castView(view, R.id.linear_search_rank_base, "field 'linear_search_rank_base'");
        view = finder.findRequiredView(source, R.id.list_search_rank, "field 'list_search_rank'");
        target.list_search_rank = finder.castView(view, R.id.list_search_rank, "field 'list_search_rank'");
    }

    @Override
    public void unbind(T target) {
        // This must clear the same twelve fields that bind sets. A field added to bind but left
        // out here keeps a stale view alive after unbind.
        target.scroll_search_hot_history_rank = null;
        target.linear_search_pre_tb_example = null;
        target.linear_search_history_base = null;
        target.linear_search_clear_history = null;
        target.flowlayout_search_history = null;
        target.btn_search_history_expand = null;
        target.linear_search_new_hot_base = null;
        target.flowlayout_search_hot = null;
        target.linear_search_banner_base = null;
        target.img_search_banner = null;
        target.linear_search_rank_base = null;
        target.list_search_rank = null;
    }
}
