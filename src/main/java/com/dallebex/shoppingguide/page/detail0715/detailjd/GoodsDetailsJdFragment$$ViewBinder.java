/*
 * Copies views out of an inflated layout into the fields of a GoodsDetailsJdFragment and clears
 * them again. bind looks up each view in source by its resource id, casts it to the field's
 * declared type where that type is narrower than View, and stores it on the target. unbind sets
 * each of those same fields back to null. A field added to one method has to be added to the
 * other, or the fragment keeps a view reference after unbinding.
 */
package com.dallebex.shoppingguide.page.detail0715.detailjd;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1380344.R;

/**
 * Butter Knife - ViewBinder
 */
public class GoodsDetailsJdFragment$$ViewBinder<T extends GoodsDetailsJdFragment> implements ButterKnife.ViewBinder<T> {


    /**
     * Every lookup goes through findRequiredView, so a layout that lacks any of these ids makes
     * binding fail with a message that names the field, rather than leaving the field null. The
     * quoted field-name string is what ends up in that message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object source) {

        /*-------------------- 标题栏 start --------------------*/
        t.view_title_bar_fix = finder.findRequiredView(source, R.id.view_title_bar_fix, "field 'view_title_bar_fix'");

        // Fields typed as a layout or widget subclass go through castView, which checks the found
        // view against that type. Fields declared as plain View, like the status-bar spacer above,
        // take the result of findRequiredView directly.
        t.relative_goods_detail_top_base = finder.castView(finder.findRequiredView(source, R.id.relative_goods_detail_top_base, "field 'relative_goods_detail_top_base'"), R.id.relative_goods_detail_top_base, "field 'relative_goods_detail_top_base'");
        t.linearTitleBac = finder.castView(finder.findRequiredView(source, R.id.linear_title_bac, "field 'linearTitleBac'"), R.id.linear_title_bac, "field 'linearTitleBac'");
        t.viewTitleCutLine = finder.findRequiredView(source, R.id.view_title_cut_line, "field 'viewTitleCutLine'");

        // Each title-bar tab binds three views: a LinearLayout container that receives clicks, a
        // TextView label whose colour and size mark the selection, and an underline View whose
        // visibility marks the selected tab.
        t.linear_detail_indicator1 = finder.castView(finder.findRequiredView(source, R.id.linear_detail_indicator1, "field 'linear_detail_indicator1'"), R.id.linear_detail_indicator1, "field 'linear_detail_indicator1'");
        t.tv_detail_indicator1 = finder.castView(finder.findRequiredView(source, R.id.tv_detail_indicator1, "field 'tv_detail_indicator1'"), R.id.tv_detail_indicator1, "field 'tv_detail_indicator1'");
        t.view_detail_indicator1 = finder.findRequiredView(source, R.id.view_detail_indicator1, "field 'view_detail_indicator1'");

        //tab - 详情
        t.linear_detail_indicator2 = finder.castView(finder.findRequiredView(source, R.id.linear_detail_indicator2, "field 'linear_detail_indicator2'"), R.id.linear_detail_indicator2, "field 'linear_detail_indicator2'");
        t.tv_detail_indicator2 = finder.castView(finder.findRequiredView(source, R.id.tv_detail_indicator2, "field 'tv_detail_indicator2'"), R.id.tv_detail_indicator2, "field 'tv_detail_indicator2'");
        t.view_detail_indicator2 = finder.findRequiredView(source, R.id.view_detail_indicator2, "field 'view_detail_indicator2'");


        t.linear_detail_indicator3 = finder.castView(finder.findRequiredView(source, R.id.linear_detail_indicator3, "field 'linear_detail_indicator3'"), R.id.linear_detail_indicator3, "field 'linear_detail_indicator3'");
        t.tv_detail_indicator3 = finder.castView(finder.findRequiredView(source, R.id.tv_detail_indicator3, "field 'tv_detail_indicator3'"), R.id.tv_detail_indicator3, "field 'tv_detail_indicator3'");
        t.view_detail_indicator3 = finder.findRequiredView(source, R.id.view_detail_indicator3, "field 'view_detail_indicator3'");

        // This divider is bound on its own because the fragment shows and hides it together with
        // tab 3, independently of that tab's three views.
        t.v_detail_indicator3_cut = finder.findRequiredView(source, R.id.v_detail_indicator3_cut, "field 'v_detail_indicator3_cut'");

        t.linear_detail_indicator4 = finder.castView(finder.findRequiredView(source, R.id.linear_detail_indicator4, "field 'linear_detail_indicator4'"), R.id.linear_detail_indicator4, "field 'linear_detail_indicator4'");
        t.tv_detail_indicator4 = finder.castView(finder.findRequiredView(source, R.id.tv_detail_indicator4, "field 'tv_detail_indicator4'"), R.id.tv_detail_indicator4, "field 'tv_detail_indicator4'");
        t.view_detail_indicator4 = finder.findRequiredView(source, R.id.view_detail_indicator4, "field 'view_detail_indicator4'");

        //返回
        t.relative_title_back = finder.castView(finder.findRequiredView(source, R.id.relative_title_back, "field 'relative_title_back'"), R.id.relative_title_back, "field 'relative_title_back'");
        // The back and more buttons each bind a container, a background View whose alpha the
        // fragment fades while scrolling, and an ImageView whose drawable it swaps between black
        // and white.
        t.viewTitleLeftBac = finder.findRequiredView(source, R.id.view_title_left_bac, "field 'viewTitleLeftBac'");
        t.imageTitleLeft = finder.castView(finder.findRequiredView(source, R.id.image_title_left, "field 'imageTitleLeft'"), R.id.image_title_left, "field 'imageTitleLeft'");
        //更多
        t.relative_title_more = finder.castView(finder.findRequiredView(source, R.id.relative_title_more, "field 'relative_title_more'"), R.id.relative_title_more, "field 'relative_title_more'");
        t.viewTitleRightBac = finder.findRequiredView(source, R.id.view_title_right_bac, "field 'viewTitleRightBac'");
        t.imageTitleRight = finder.castView(finder.findRequiredView(source, R.id.image_title_right, "field 'imageTitleRight'"), R.id.image_title_right, "field 'imageTitleRight'");
        /*-------------------- 标题栏 end --------------------*/

        /*-------------------- RecyclerView Start --------------------*/
        t.recycler_goods_detail = finder.castView(finder.findRequiredView(source, R.id.recycler_goods_detail, "field 'recycler_goods_detail'"), R.id.recycler_goods_detail, "field 'recycler_goods_detail'");
        /*-------------------- RecyclerView End --------------------*/

        t.linearFloatBtnToTop = finder.castView(finder.findRequiredView(source, R.id.linear_float_to_top, "field 'linearFloatBtnToTop'"), R.id.linear_float_to_top, "field 'linearFloatBtnToTop'");

        // The second divider is hidden at setup. detailFgContent is the container the fragment
        // fills with the comments child fragment.
        t.v_detail_indicator3_cut2 = finder.findRequiredView(source, R.id.v_detail_indicator3_cut2, "field 'v_detail_indicator3_cut2'");
        t.detailFgContent = finder.castView(finder.findRequiredView(source, R.id.detail_fg_content, "field 'detailFgContent'"), R.id.detail_fg_content, "field 'detailFgContent'");
    }

    /**
     * Nulls every field that bind assigned, so the fragment stops holding the views. Listeners
     * already set on those views are left as they are.
     */
    @Override
    public void unbind(T t) {
        t.view_title_bar_fix = null;
        t.relative_goods_detail_top_base = null;
        t.linearTitleBac = null;
        t.viewTitleCutLine = null;

        t.linear_detail_indicator1 = null;
        t.tv_detail_indicator1 = null;
        t.view_detail_indicator1 = null;

        // tab - 详情
        t.linear_detail_indicator2 = null;
        t.tv_detail_indicator2 = null;
        t.view_detail_indicator2 = null;

        t.linear_detail_indicator3 = null;
        t.tv_detail_indicator3 = null;
        t.view_detail_indicator3 = null;

        t.v_detail_indicator3_cut = null;

        t.linear_detail_indicator4 = null;
        t.tv_detail_indicator4 = null;
        t.view_detail_indicator4 = null;

        //返回
        t.relative_title_back = null;
        t.viewTitleLeftBac = null;
        t.imageTitleLeft = null;
        //更多
        t.relative_title_more = null;
        t.viewTitleRightBac = null;
        t.imageTitleRight = null;

        t.recycler_goods_detail = null;
        t.linearFloatBtnToTop = null;

        t.v_detail_indicator3_cut2 = null;
        t.detailFgContent = null;
    }
}
