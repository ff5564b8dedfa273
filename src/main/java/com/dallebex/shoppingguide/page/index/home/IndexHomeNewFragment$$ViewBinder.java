/*
 * Connects the home fragment's fields to views in its inflated layout and later releases them.
 * bind looks up each view in source by resource id, casts it to the field's declared type where
 * needed, and assigns it straight to the fragment's field. unbind sets each of those same fields
 * back to null. The fragment calls ButterKnife.bind(this, view) in onCreateView and
 * ButterKnife.unbind(this) in onDestroyView, so every field here is usable only between those two
 * calls. Every lookup is required, so a layout missing any of these ids fails at bind time rather
 * than later with a null field.
 */
package com.dallebex.shoppingguide.page.index.home;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1380344.R;

/**
 * The generic bound lets this binder serve the fragment or any subclass of it. Fields are assigned
 * directly, so the matching fragment fields must stay non-private.
 */
public class IndexHomeNewFragment$$ViewBinder<T extends IndexHomeNewFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per created view hierarchy. The quoted "field '...'" text is only used to describe
     * the failure when an id is missing or the view has the wrong type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView checks the found view against the field's declared type, here LoadStatusView. A
        // layout that puts a different widget under this id fails here instead of at a later cast.
        target.load_status_view = finder.castView(finder.findRequiredView(source, R.id.load_status_view, "field 'load_status_view'"), R.id.load_status_view, "field 'load_status_view'");
        target.linear_index_home_search_base = finder.castView(finder.findRequiredView(source, R.id.linear_index_home_search_base, "field 'linear_index_home_search_base'"), R.id.linear_index_home_search_base, "field 'linear_index_home_search_base'");
        target.tv_index_home_search_recommend = finder.castView(finder.findRequiredView(source, R.id.tv_index_home_search_recommend, "field 'tv_index_home_search_recommend'"), R.id.tv_index_home_search_recommend, "field 'tv_index_home_search_recommend'");
        target.relative_index_home_sign_base = finder.castView(finder.findRequiredView(source, R.id.relative_index_home_sign_base, "field 'relative_index_home_sign_base'"), R.id.relative_index_home_sign_base, "field 'relative_index_home_sign_base'");
        target.linear_index_home_not_sign_base = finder.castView(finder.findRequiredView(source, R.id.linear_index_home_not_sign_base, "field 'linear_index_home_not_sign_base'"), R.id.linear_index_home_not_sign_base, "field 'linear_index_home_not_sign_base'");
        target.img_index_home_not_sign_pic = finder.castView(finder.findRequiredView(source, R.id.img_index_home_not_sign_pic, "field 'img_index_home_not_sign_pic'"), R.id.img_index_home_not_sign_pic, "field 'img_index_home_not_sign_pic'");
        target.img_index_home_not_sign_pic2 = finder.castView(finder.findRequiredView(source, R.id.img_index_home_not_sign_pic2, "field 'img_index_home_not_sign_pic2'"), R.id.img_index_home_not_sign_pic2, "field 'img_index_home_not_sign_pic2'");
        target.tv_index_home_not_sign_remind = finder.castView(finder.findRequiredView(source, R.id.tv_index_home_not_sign_remind, "field 'tv_index_home_not_sign_remind'"), R.id.tv_index_home_not_sign_remind, "field 'tv_index_home_not_sign_remind'");
        target.linear_index_home_sign_base = finder.castView(finder.findRequiredView(source, R.id.linear_index_home_sign_base, "field 'linear_index_home_sign_base'"), R.id.linear_index_home_sign_base, "field 'linear_index_home_sign_base'");
        target.gf_index_home_sign_pic = finder.castView(finder.findRequiredView(source, R.id.gf_index_home_sign_pic, "field 'gf_index_home_sign_pic'"), R.id.gf_index_home_sign_pic, "field 'gf_index_home_sign_pic'");
        // There is no castView here because the field is a plain View. Any widget under this id is
        // accepted, and the same holds for the message dot and the pop close view below.
        target.layoutTitleStyle4Base = finder.findRequiredView(source, R.id.layout_title_style4_base, "field 'layoutTitleStyle4Base'");
        target.search_edit_border_layout = finder.castView(finder.findRequiredView(source, R.id.search_edit_border_layout, "field 'search_edit_border_layout'"), R.id.search_edit_border_layout, "field 'search_edit_border_layout'");
        target.linear_index_home_msg_base = finder.castView(finder.findRequiredView(source, R.id.linear_index_home_msg_base, "field 'linear_index_home_msg_base'"), R.id.linear_index_home_msg_base, "field 'linear_index_home_msg_base'");
        target.v_index_home_msg_point = finder.findRequiredView(source, R.id.v_index_home_msg_point, "field 'v_index_home_msg_point'");
        target.linear_index_home_msg_base2 = finder.castView(finder.findRequiredView(source, R.id.linear_index_home_msg_base2, "field 'linear_index_home_msg_base2'"), R.id.linear_index_home_msg_base2, "field 'linear_index_home_msg_base2'");
        // This view is also fetched by id in the fragment's initRootView into the static
        // strategyBase. Two fields then refer to one view, but only this one is cleared by unbind.
        target.index_home_strategy_base = finder.castView(finder.findRequiredView(source, R.id.index_home_strategy_base, "field 'index_home_strategy_base'"), R.id.index_home_strategy_base, "field 'index_home_strategy_base'");
        target.linear_index_home_strategy_btn = finder.castView(finder.findRequiredView(source, R.id.linear_index_home_strategy_btn, "field 'linear_index_home_strategy_btn'"), R.id.linear_index_home_strategy_btn, "field 'linear_index_home_strategy_btn'");
        target.index_home_category_root = finder.castView(finder.findRequiredView(source, R.id.index_home_category_root, "field 'index_home_category_root'"), R.id.index_home_category_root, "field 'index_home_category_root'");
        target.frame_index_home_tab_base = finder.castView(finder.findRequiredView(source, R.id.frame_index_home_tab_base, "field 'frame_index_home_tab_base'"), R.id.frame_index_home_tab_base, "field 'frame_index_home_tab_base'");
        // The field name differs from the id: indexHomeNewTopBase is bound to
        // index_home_search_base. That is a different view from linear_index_home_search_base on
        // the second line of bind. Several later lines also bind under ids that do not match the
        // field name.
        target.indexHomeNewTopBase = finder.castView(finder.findRequiredView(source, R.id.index_home_search_base, "field 'indexHomeNewTopBase'"), R.id.index_home_search_base, "field 'indexHomeNewTopBase'");
        target.index_home_new_sub_base = finder.castView(finder.findRequiredView(source, R.id.index_home_new_sub_base, "field 'index_home_new_sub_base'"), R.id.index_home_new_sub_base, "field 'index_home_new_sub_base'");
        target.indexHomeViewPager = finder.castView(finder.findRequiredView(source, R.id.index_home_view_pager, "field 'indexHomeViewPager'"), R.id.index_home_view_pager, "field 'indexHomeViewPager'");
        target.linearFloatClose = finder.castView(finder.findRequiredView(source, R.id.linear_float_close, "field 'linearFloatClose'"), R.id.linear_float_close, "field 'linearFloatClose'");
        target.imageFloatContent = finder.castView(finder.findRequiredView(source, R.id.image_float_index_ad, "field 'imageFloatContent'"), R.id.image_float_index_ad, "field 'imageFloatContent'");
        target.homeLoginTipView = finder.castView(finder.findRequiredView(source, R.id.login_tip_view, "field 'homeLoginTipView'"), R.id.login_tip_view, "field 'homeLoginTipView'");
        target.linearIndexHomeCategoryPickRemind = finder.castView(finder.findRequiredView(source, R.id.linear_index_home_category_pick_remind, "field 'linearIndexHomeCategoryPickRemind'"), R.id.linear_index_home_category_pick_remind, "field 'linearIndexHomeCategoryPickRemind'");
        // The category toggle image is stored as imgIndexHomeDeploy but found under
        // img_index_home_category_pick_pic.
        target.imgIndexHomeDeploy = finder.castView(finder.findRequiredView(source, R.id.img_index_home_category_pick_pic, "field 'imgIndexHomeDeploy'"), R.id.img_index_home_category_pick_pic, "field 'imgIndexHomeDeploy'");
        target.linearIndexHomePopBase = finder.castView(finder.findRequiredView(source, R.id.index_home_category_pop_base, "field 'linearIndexHomePopBase'"), R.id.index_home_category_pop_base, "field 'linearIndexHomePopBase'");
        target.gidViewIndexHomePop = finder.castView(finder.findRequiredView(source, R.id.index_home_grid_pop_category, "field 'gidViewIndexHomePop'"), R.id.index_home_grid_pop_category, "field 'gidViewIndexHomePop'");
        target.viewIndexHomePopClose = finder.findRequiredView(source, R.id.index_home_v_pop_close, "field 'viewIndexHomePopClose'");
    }

    /**
     * Clears the same thirty fields that bind sets, in the same order. Any new binding must be
     * added to both methods, or the fragment keeps a reference to a destroyed view.
     */
    @Override
    public void unbind(T target) {
        // After this call, fragment code that reaches these fields, such as a late click or
        // animation callback, sees null. The static views the fragment keeps for itself are not
        // touched here; the fragment nulls them itself in onDestroyView.
        target.load_status_view = null;
        target.linear_index_home_search_base = null;
        target.tv_index_home_search_recommend = null;
        target.relative_index_home_sign_base = null;
        target.linear_index_home_not_sign_base = null;
        target.img_index_home_not_sign_pic = null;
        target.img_index_home_not_sign_pic2 = null;
        target.tv_index_home_not_sign_remind = null;
        target.linear_index_home_sign_base = null;
        target.gf_index_home_sign_pic = null;
        target.layoutTitleStyle4Base = null;
        target.search_edit_border_layout = null;
        target.linear_index_home_msg_base = null;
        target.v_index_home_msg_point = null;
        target.linear_index_home_msg_base2 = null;
        target.index_home_strategy_base = null;
        target.linear_index_home_strategy_btn = null;
        target.index_home_category_root = null;
        target.frame_index_home_tab_base = null;
        target.indexHomeNewTopBase = null;
        target.index_home_new_sub_base = null;
        target.indexHomeViewPager = null;
        target.linearFloatClose = null;
        target.imageFloatContent = null;
        target.homeLoginTipView = null;
        target.linearIndexHomeCategoryPickRemind = null;
        target.imgIndexHomeDeploy = null;
        target.linearIndexHomePopBase = null;
        target.gidViewIndexHomePop = null;
        target.viewIndexHomePopClose = null;
    }
}
