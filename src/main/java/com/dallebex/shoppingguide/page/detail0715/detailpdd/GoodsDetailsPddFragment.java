/*
 * Shows one goods detail as a vertical list built by a GoodDetailPddAdapter, under a title bar
 * that fades in as the list scrolls. newInstance packs two serializable beans into the arguments.
 * initView then caches the host activity, sizes the status bar placeholder, wires the back and
 * more buttons and calls setupAdapter, which creates empty models and the adapter. After that,
 * parseArguments and bindGoodsDetail fill the header, label and info models, and loadGoodsDetail
 * passes an optional extra bean to the adapter. Every scroll event runs updateTitleBar and then
 * updateIndicator, which change alpha, icons, the back-to-top button and which tab is highlighted.
 * A comments child fragment can cover the list, and handleBackPress closes it.
 */
package com.dallebex.shoppingguide.page.detail0715.detailpdd;

import android.os.Bundle;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.config.AppConfig;
import com.dallebex.shoppingguide.model.IntentGoodsDetailBean;
import com.dallebex.shoppingguide.page.detail.bean.DetailPicBean;
import com.dallebex.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.dallebex.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.dallebex.shoppingguide.page.detail0715.contract.GoodsDetailContract;
import com.dallebex.shoppingguide.page.detail0715.adapter.pddadapter.GoodDetailPddAdapter;
import com.dallebex.shoppingguide.page.detail0715.model.DetailPicModel;
import com.dallebex.shoppingguide.page.detail0715.model.GoodsDetailCouponModel;
import com.dallebex.shoppingguide.page.detail0715.model.GoodsDetailFooterModel;
import com.dallebex.shoppingguide.page.detail0715.model.GoodsDetailHeaderModel;
import com.dallebex.shoppingguide.page.detail0715.model.GoodsDetailInfoModel;
import com.dallebex.shoppingguide.page.detail0715.model.GoodsDetailLabelModel;
import com.dallebex.shoppingguide.page.detail0715.presenter.GoodsDetailJdPresenter;
import com.dallebex.shoppingguide.page.detail0715.detailtb.GoodsDetailsTbCommentsFragment;
import com.dallebex.shoppingguide.util.screen.ScreenUtil;
import com.dallebex.shoppingguide.util.route.page.PageRouter;
import com.dallebex.shoppingguide.widget.popmore.GoodsDetailMorePopup;
import com.dallebex.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;
import com.dtk.lib_base.entity.PddGoodsDetailBean;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_base.utinity.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页 - PDD Fragment
 */
public class GoodsDetailsPddFragment extends BaseMvpFragment
        implements GoodsDetailContract.GoodsDetailView {

    /**
     * Its height is set to the status bar height in initView, and setTitleAlpha fades it together
     * with the title background.
     */
    @Bind(R.id.view_title_bar_fix)
    View view_title_bar_fix;//状态栏视图
    @Bind(R.id.relative_goods_detail_top_base)
    RelativeLayout relative_goods_detail_top_base;
    @Bind(R.id.linear_title_bac)
    LinearLayout linearTitleBac;//标题背景
    @Bind(R.id.view_title_cut_line)
    View viewTitleCutLine;//标题线

    /**
     * Each tab is a clickable container, a label and an underline view. highlightIndicator
     * switches label color, label size and underline visibility across all four tabs at once.
     */
    @Bind(R.id.linear_detail_indicator1)
    LinearLayout linear_detail_indicator1;
    @Bind(R.id.tv_detail_indicator1)
    TextView tv_detail_indicator1;
    @Bind(R.id.view_detail_indicator1)
    View view_detail_indicator1;

    @Bind(R.id.linear_detail_indicator2)
    LinearLayout linear_detail_indicator2;
    @Bind(R.id.tv_detail_indicator2)
    TextView tv_detail_indicator2;
    @Bind(R.id.view_detail_indicator2)
    View view_detail_indicator2;

    @Bind(R.id.linear_detail_indicator3)
    LinearLayout linear_detail_indicator3;
    @Bind(R.id.tv_detail_indicator3)
    TextView tv_detail_indicator3;
    @Bind(R.id.view_detail_indicator3)
    View view_detail_indicator3;
    /**
     * This separator is hidden in setupAdapter. showPicIndicator shows it together with tab 3 when
     * the picture list is not empty.
     */
    @Bind(R.id.v_detail_indicator3_cut)
    View v_detail_indicator3_cut;

    @Bind(R.id.linear_detail_indicator4)
    LinearLayout linear_detail_indicator4;
    @Bind(R.id.tv_detail_indicator4)
    TextView tv_detail_indicator4;
    @Bind(R.id.view_detail_indicator4)
    View view_detail_indicator4;

    @Bind(R.id.relative_title_back)
    RelativeLayout relative_title_back;//标题返回
    @Bind(R.id.view_title_left_bac)
    View viewTitleLeftBac;//标题左背景
    @Bind(R.id.image_title_left)
    ImageView imageTitleLeft;//标题左返回

    @Bind(R.id.relative_title_more)
    RelativeLayout relative_title_more;//标题更多
    @Bind(R.id.view_title_right_bac)
    View viewTitleRightBac;//标题右背景

    @Bind(R.id.image_title_right)
    ImageView imageTitleRight;//标题右更多

    /**
     * Its scroll events drive both the title bar and the tab highlight through scrollListener.
     */
    @Bind(R.id.recycler_goods_detail)
    BetterRecyclerView recycler_goods_detail;
    /**
     * Shown by updateTitleBar only when the scroll offset is above 5000 pixels; its click jumps
     * back to item 0.
     */
    @Bind(R.id.linear_float_to_top)
    LinearLayout linearFloatBtnToTop;

    @Bind(R.id.v_detail_indicator3_cut2)
    View v_detail_indicator3_cut2;
    /**
     * Holds the comments child fragment, which setCommentsVisible places here. The frame is hidden
     * whenever the comments overlay is off.
     */
    @Bind(R.id.detail_fg_content)
    FrameLayout detailFgContent;

    /**
     * Created in setupAdapter with empty models. bindGoodsDetail later hands it the filled ones
     * through its setters.
     */
    private GoodDetailPddAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Created once in setupAdapter, so registerScrollListener and unregisterScrollListener always
     * add and remove the same instance.
     */
    private RecyclerView.OnScrollListener scrollListener;
    private IntentGoodsDetailBean intentBean;
    private GoodsDetailNewBean goodsDetail;

    /**
     * Stays empty in the shown code and is passed to the info model as its goods id.
     */
    private String couponId = "";
    private String source = "";
    /**
     * Passed unchanged to the info model as its platform value.
     */
    private String platform = "dtk";

    /**
     * All of these are created empty in setupAdapter. headerModel, tagModel and priceModel are
     * then replaced with filled instances by bindGoodsDetail.
     */
    private GoodsDetailHeaderModel headerModel;
    private GoodsDetailLabelModel tagModel;
    private GoodsDetailInfoModel priceModel;
    private GoodsDetailCouponModel extraModel;
    private com.dtk.lib_base.entity.CommentIntroResponse commentIntro;
    private DetailPicModel detailPicModel;
    private List<DetailPicBean> detailPics;
    private GoodsDetailFooterModel footerModel;

    private GoodsDetailActivity activity;
    private String pageSource;
    private GoodsDetailsTbCommentsFragment commentsFragment;
    /**
     * Height of item 0, captured by getScrollOffset whenever item 0 is the first visible item. It
     * stays 0 until that has happened.
     */
    private int firstItemHeight = 0;

    /**
     * Set only by setCommentsVisible; handleBackPress reads it to decide whether the back press
     * closes the overlay.
     */
    private boolean commentsShown = false;

    /**
     * The two keys must match the ones parseArguments reads. bindGoodsDetail reads goodsDetail
     * directly, so a null goodsDetail here fails once initView runs.
     */
    public static GoodsDetailsPddFragment newInstance(IntentGoodsDetailBean intentBean, GoodsDetailNewBean goodsDetail){
        Bundle args = new Bundle();
        args.putSerializable("intentBean", intentBean);
        args.putSerializable("intent_data_goods_detail", goodsDetail);
        GoodsDetailsPddFragment fragment = new GoodsDetailsPddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A missing key yields null, and the casts require the stored objects to be of these exact
     * bean types.
     */
    private void parseArguments(Bundle argument) {
        intentBean = (IntentGoodsDetailBean) argument.getSerializable("intentBean");
        goodsDetail = (GoodsDetailNewBean) argument.getSerializable("intent_data_goods_detail");
    }

    /**
     * 构建 Presenter
     */
    protected GoodsDetailJdPresenter buildPresenter() {
        // createPresenter delegates to this protected method, so a subclass that overrides it
        // changes the presenter the base class receives.
        return new GoodsDetailJdPresenter();
    }

    /**
     * 返回 Presenter
     *
     * @return Presenter
     */
    @Override
    protected MvpPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * 获取 fragment 布局 layout 资源 id
     *
     * @return layout 资源 id
     */
    @Override
    protected int getLayoutId() {
        // This layout must contain every id that the ViewBinder requires, or binding fails before
        // initView runs.
        return R.layout.fragment_goods_detail_tb;
    }

    /**
     * 初始化 view
     *
     * @param view
     */
    @Override
    protected void initView(View view) {
        // activity stays null unless getActivity() is a GoodsDetailActivity; onDetailAction checks for this
        // before calling it.
        if (getActivity() instanceof GoodsDetailActivity){
            this.activity = (GoodsDetailActivity)getActivity();

        }
        // The placeholder gets the status bar height at full width.
        int statusBarPlaceHolderHeight = ScreenUtil.getStatusBarHeight();
        // The cast requires the placeholder's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams titleBarFixParams = (RelativeLayout.LayoutParams) view_title_bar_fix.getLayoutParams();
        titleBarFixParams.height = statusBarPlaceHolderHeight;
        titleBarFixParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        view_title_bar_fix.setLayoutParams(titleBarFixParams);
        // Back closes the whole host activity, not only this fragment.
        relative_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The popup is anchored to the more button and receives the intent bean read by
        // parseArguments.
        relative_title_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailMorePopup.show(
                        getActivity(),
                        intentBean,
                        relative_title_more
                );
            }
        });
        // setupAdapter must run before bindGoodsDetail, because bindGoodsDetail calls setters on
        // the adapter that setupAdapter creates.
        setupAdapter();


        // The arguments are parsed only after the adapter exists, and goodsDetail is bound before
        // the optional extra bean is applied.
        Bundle bundle = getArguments();
        parseArguments(bundle);
        bindGoodsDetail(goodsDetail);
        loadGoodsDetail(bundle);
    }

    /**
     * Only arguments that carry a bean under the "bean" key reach the adapter; a missing key
     * leaves the adapter as it was.
     */
    private void loadGoodsDetail(Bundle bundle){
        PddGoodsDetailBean pddGoodsDetail = (PddGoodsDetailBean) bundle.getSerializable("bean");
        if (pddGoodsDetail != null){
            adapter.setPddGoodsDetail(pddGoodsDetail);
        }
    }


    // 显示评论以及详情图 fragment
    public void setCommentsVisible(boolean show){
        commentsShown = show;
        if (show){
            detailFgContent.setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction().replace(R.id.detail_fg_content,
                    GoodsDetailsTbCommentsFragment.newInstance(goodsDetail.getGoods_id())).commit();
        }else {
            detailFgContent.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when it closed the comments overlay; on false the caller is expected to
     * handle the back press itself.
     */
    public boolean handleBackPress(){
        boolean consumed = false;
        if (commentsShown){
            setCommentsVisible(false);
            consumed = true;
        }
        return consumed;
    }

    /**
     * Creates empty models first so the adapter never receives null. It then wires the adapter
     * callbacks, attaches a vertical layout manager and the scroll listener, and sets the tabs'
     * starting state: tabs 1 and 2 are not clickable, and tabs 3 and 4 and both separators are
     * hidden.
     */
    private void setupAdapter() {
        headerModel = new GoodsDetailHeaderModel();
        tagModel = new GoodsDetailLabelModel();
        priceModel = new GoodsDetailInfoModel();
        extraModel = new GoodsDetailCouponModel();
        commentIntro = new CommentIntroResponse();
        detailPicModel = new DetailPicModel();
        detailPics = new ArrayList<>();
        detailPicModel.setPicList(detailPics);
        footerModel = new GoodsDetailFooterModel();
        adapter = new GoodDetailPddAdapter(getActivity(), headerModel, tagModel, extraModel, commentIntro, detailPicModel, footerModel);
        // The comments overlay opens only when the goods id is non-empty, since setCommentsVisible
        // passes that id to the comments fragment.
        adapter.setOnCommentsClickListener(() -> {
            if (!TextUtils.isEmpty(goodsDetail.getGoods_id())){
                setCommentsVisible(true);
            }
        });
        adapter.setOnDetailActionListener(new GoodDetailPddAdapter.OnDetailActionListener(){
            @Override
            public void onDetailAction(){
                // activity is null unless initView set it, and in that case the action is
                // dropped.
                if (GoodsDetailsPddFragment.this.activity != null){
                    GoodsDetailsPddFragment.this.activity.handleDetailAction();
                }
            }
        });
        // Opens the privilege web page with the URL read from AppConfig at click time, so a change
        // to the config is seen by later clicks.
        adapter.setOnPrivilegeClickListener(new GoodDetailPddAdapter.OnPrivilegeClickListener(){
            @Override
            public void onPrivilegeClick(){
                IntentDataBean intentData = new IntentDataBean();
                intentData.setUrl(AppConfig.getInstance().getPrivilegeUrl());
                intentData.setTitle("权益特权");
                PageRouter.openWebPage(GoodsDetailsPddFragment.this.getActivity(), true, null, intentData);
            }
        });

        recycler_goods_detail.setHasFixedSize(true);
        // The layout manager is the one that getScrollOffset and updateIndicator query for item
        // positions.
        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recycler_goods_detail.setLayoutManager(layoutManager);
        recycler_goods_detail.setAdapter(adapter);
        // On each scroll the title bar is updated before the tab highlight; onScrollStateChanged
        // adds nothing beyond the base call.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateTitleBar(dy);
                updateIndicator(dy);
            }
        };
        registerScrollListener();
        // Offset for the detail jump: status bar height plus 48dp converted to pixels. For
        // example, a 63px status bar and 48dp at density 3 (144px) give 207, which leaves item 3
        // that far below the top of the list.
        int tabbarHeight = ScreenUtil.getStatusBarHeight() + ScreenUtil.dp2px(48.0);
        // Tab 1 highlights itself, stops any fling and jumps to item 0 at offset 0.
        linear_detail_indicator1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightIndicator(0);
                recycler_goods_detail.stopScroll();
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
        // The listener is removed during the jump so the highlight of item 3 is not overwritten by
        // scroll events. After 200 ms it is added back, and updateTitleBar(1) refreshes the title
        // for the new offset as a downward scroll.
        linear_detail_indicator2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_goods_detail.stopScroll();
                highlightIndicator(3);
                unregisterScrollListener();
                layoutManager.scrollToPositionWithOffset(3, tabbarHeight);
                recycler_goods_detail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        registerScrollListener();
                        updateTitleBar(1);
                    }
                }, 200);
            }
        });
        // The tabs become clickable only once updateTitleBar sees a ratio above 0.3, which is when
        // the title background is mostly visible.
        linear_detail_indicator1.setClickable(false);
        linear_detail_indicator2.setClickable(false);
        tv_detail_indicator2.setText("详情");

        linear_detail_indicator3.setVisibility(View.GONE);
        linear_detail_indicator4.setVisibility(View.GONE);
        v_detail_indicator3_cut.setVisibility(View.GONE);
        v_detail_indicator3_cut2.setVisibility(View.GONE);
    }

    /**
     * Description 注册滑动监听
     *
     * @return void
     */
    private void registerScrollListener() {
        // Removing the listener before adding it keeps repeated calls from attaching it twice. Any
        // exception is ignored.
        try {
            recycler_goods_detail.removeOnScrollListener(scrollListener);
            recycler_goods_detail.addOnScrollListener(scrollListener);
        } catch (Exception e) {
        }
    }

    /**
     * Description 解绑滑动监听
     *
     * @return void
     */
    private void unregisterScrollListener() {
        try {
            recycler_goods_detail.removeOnScrollListener(scrollListener);
        } catch (Exception e) {
        }
    }

    /**
     * Description 更新指标
     *
     * @param dy
     * @return void
     */
    private void updateIndicator(int dy) {
        // The first completely visible item is used when there is one; otherwise the first partly
        // visible item is used. All three dy branches pass the same position, so the scroll
        // direction does not affect the result.
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int firstCompletelyVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstCompletelyVisiblePosition != RecyclerView.NO_POSITION) {
            firstVisiblePosition = firstCompletelyVisiblePosition;
        }
        if (dy > 0) {
            highlightIndicator(firstVisiblePosition);
        } else if (dy < 0) {
            highlightIndicator(firstVisiblePosition);
        } else {
            highlightIndicator(firstVisiblePosition);
        }
    }

    /**
     * The ratio is the scroll offset clamped to 0..600 and divided by 600. For example, an offset
     * of 300 gives 0.5: the tabs are clickable (above 0.3) and the title alpha is 0.5. ratioBac is
     * 300/350 ≈ 0.857, so the round backgrounds get min(0.143, 0.3) = 0.143.
     */
    private void updateTitleBar(int dy){
        int thresholdYTitle = 600;
        int thresholdYBac = 350;

        int scrollOffset = getScrollOffset();
        final float ratio = Math.min(Math.max(scrollOffset, 0), thresholdYTitle) / (float) thresholdYTitle;
        if (ratio > 0.3){
            linearTitleBac.setEnabled(true);
            linearTitleBac.setClickable(true);
            linear_detail_indicator1.setClickable(true);
            linear_detail_indicator2.setClickable(true);
            linear_detail_indicator3.setClickable(true);
            linear_detail_indicator4.setClickable(true);
        }else {
            linearTitleBac.setEnabled(false);
            linearTitleBac.setClickable(false);
            linear_detail_indicator1.setClickable(false);
            linear_detail_indicator2.setClickable(false);
            linear_detail_indicator3.setClickable(false);
            linear_detail_indicator4.setClickable(false);
        }
        setTitleAlpha(ratio);
        final float ratioBac = Math.min(Math.max(scrollOffset, 0), thresholdYBac) / (float) thresholdYBac;
        // The round button backgrounds start at 0.3 alpha at offset 0 and fade to 0 at 350 pixels;
        // the cap keeps them at or below 0.3.
        final float roundBacRatio = (float) Math.min(1 - ratioBac, 0.3);
        viewTitleLeftBac.setAlpha(roundBacRatio);
        viewTitleRightBac.setAlpha(roundBacRatio);
        if (ratio >= 0.4 && ratio <= 0.6){
            if (dy > 0){
                imageTitleLeft.setImageResource(R.drawable.icon_norm_back_black);
                imageTitleRight.setImageResource(R.drawable.icon_norm_more_black);
            }else {
                imageTitleLeft.setImageResource(R.drawable.icon_norm_back_white);
                imageTitleRight.setImageResource(R.drawable.icon_norm_more_white);
            }
        }
        // This check runs after the 0.4–0.6 block and always sets both icons, so it decides which
        // icons remain. At ratio 0.5 both icons end up white whatever the direction of dy.
        if( ratio >= 0.55){
            imageTitleLeft.setImageResource(R.drawable.icon_norm_back_black);
            imageTitleRight.setImageResource(R.drawable.icon_norm_more_black);
        }else {
            imageTitleLeft.setImageResource(R.drawable.icon_norm_back_white);
            imageTitleRight.setImageResource(R.drawable.icon_norm_more_white);
        }
        // The divider shows only when the ratio reaches 1, which is an offset of 600 pixels or
        // more.
        if (ratio >= 1){
            viewTitleCutLine.setVisibility(View.VISIBLE);
        }else {
            viewTitleCutLine.setVisibility(View.GONE);
        }
        // While the button is shown, its click listener is set again on every scroll event.
        boolean showToTop = scrollOffset > 5000;
        if(showToTop){
            linearFloatBtnToTop.setVisibility(View.VISIBLE);
            linearFloatBtnToTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recycler_goods_detail.stopScroll();
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            });
        }else {
            linearFloatBtnToTop.setVisibility(View.GONE);
        }
    }
    /**
     * Description 设置标题透明度
     *
     * @param alpha
     * @return void
     */
    private void setTitleAlpha(@FloatRange(from = 0.0, to = 1.0) float alpha) {
        // The null check covers calls made after unbind has cleared the field.
        if (linearTitleBac != null) {
            linearTitleBac.setAlpha(alpha);
            view_title_bar_fix.setAlpha(alpha);
        }
    }
    /**
     * Description 获取滑动纵坐标
     *
     * @return int
     */
    private int getScrollOffset() {
        // Estimates the scroll distance as position × firstItemHeight − top of the first visible
        // item. With item 0 at top −120, it returns 120 and caches the height. With item 2 first,
        // a cached height of 900 and top −50, it returns 1850. At least one item must be laid out,
        // because view is dereferenced.
        int position = layoutManager.findFirstVisibleItemPosition();

        //获取item的view，用于获取item的高度
        View view = layoutManager.findViewByPosition(position);
        if (position == 0) {
            firstItemHeight = view.getHeight();
        }
        return position * firstItemHeight - view.getTop();

    }
    /**
     * Description 设置 指标高亮
     *
     * @param position
     */
    private void highlightIndicator(int position) {
        // Positions 0–2 highlight tab 1 and position 3 highlights tab 2; any other position leaves
        // the tabs unchanged. The highlighted label gets 15sp text and the title color, and the
        // others get 14sp. Only the first branch also sets the labels visible.
        if (position < 3) {
            tv_detail_indicator1.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_big_title));
            tv_detail_indicator2.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator3.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator4.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator1.setTextSize(15);
            tv_detail_indicator2.setTextSize(14);
            tv_detail_indicator3.setTextSize(14);
            tv_detail_indicator4.setTextSize(14);
            tv_detail_indicator1.setVisibility(View.VISIBLE);
            tv_detail_indicator3.setVisibility(View.VISIBLE);
            tv_detail_indicator4.setVisibility(View.VISIBLE);
            view_detail_indicator1.setVisibility(View.VISIBLE);
            view_detail_indicator2.setVisibility(View.INVISIBLE);
            view_detail_indicator3.setVisibility(View.INVISIBLE);
            view_detail_indicator4.setVisibility(View.INVISIBLE);
        } else if (3 == position) {
            tv_detail_indicator1.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator2.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_big_title));
            tv_detail_indicator3.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator4.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator1.setTextSize(14);
            tv_detail_indicator2.setTextSize(15);
            tv_detail_indicator3.setTextSize(14);
            tv_detail_indicator4.setTextSize(14);
            view_detail_indicator1.setVisibility(View.INVISIBLE);
            view_detail_indicator2.setVisibility(View.VISIBLE);
            view_detail_indicator3.setVisibility(View.INVISIBLE);
            view_detail_indicator4.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Description 根据详情图显示指示器
     *
     * @param picList
     * @return void
     */
    private void showPicIndicator(List<DetailPicBean> picList) {
        // Tab 3 and its separator appear only when there are detail pictures. Tabs 1, 2 and 4 are
        // shown in every case. picList must not be null.
        if (picList.size() > 0) {
            linear_detail_indicator3.setVisibility(View.VISIBLE);
            v_detail_indicator3_cut.setVisibility(View.VISIBLE);
            tv_detail_indicator3.setVisibility(View.VISIBLE);
        } else {
            linear_detail_indicator3.setVisibility(View.GONE);
            v_detail_indicator3_cut.setVisibility(View.GONE);
            view_detail_indicator3.setVisibility(View.INVISIBLE);
            tv_detail_indicator3.setVisibility(View.INVISIBLE);

        }
        linear_detail_indicator1.setVisibility(View.VISIBLE);
        linear_detail_indicator2.setVisibility(View.VISIBLE);
        linear_detail_indicator4.setVisibility(View.VISIBLE);
    }
    /**
     * Derives the shop label and, when goods_price_type is empty, a fallback price type from
     * is_tmall == 1. It then builds the media list and fills the header, label and info models,
     * handing each to the adapter as soon as it is complete.
     */
    private void bindGoodsDetail(GoodsDetailNewBean goodsDetail){
        int isTmall = goodsDetail.getIs_tmall();
        String shopType = "";
        String priceType = goodsDetail.getGoods_price_type();
        if (isTmall == 1) {
            shopType = "天猫";
        } else {
            shopType = "淘宝";
        }
        if (TextUtils.isEmpty(priceType)) {
            priceType = isTmall == 1 ? "天猫价" : "淘宝价";
        }
        headerModel = new GoodsDetailHeaderModel();
        String videoUrl = goodsDetail.getVideo_url();
        List<String> picList = goodsDetail.getPic_list();
        List<LocalGoodsResourceBean> localGoodsResource = new ArrayList<>();
        // A video entry is added only when there is both a video URL and at least one picture, and
        // the first picture is used as its cover. A video with 3 pictures gives 4 entries; a video
        // with no pictures gives none.
        if (!TextUtils.isEmpty(videoUrl) && picList != null && !picList.isEmpty()) {
            LocalGoodsResourceBean localGoodsResourceBean = new LocalGoodsResourceBean(LocalGoodsResourceBean.TYPE_VIDEO, picList.get(0),videoUrl);
            localGoodsResource.add(localGoodsResourceBean);
        }
        if (picList != null && !picList.isEmpty()) {
            for (String pic : picList) {
                LocalGoodsResourceBean localGoodsResourceBean = new LocalGoodsResourceBean(1, pic);
                localGoodsResource.add(localGoodsResourceBean);
            }
        }
        headerModel.setResourceList(localGoodsResource);
        headerModel.setTitle(goodsDetail.getTitle());
        headerModel.setAllowance(goodsDetail.getAllowance());
        adapter.setHeaderModel(headerModel);
        tagModel = new GoodsDetailLabelModel();
        // The label id is read from the goodsDetail field rather than the parameter; initView
        // passes that same field as the parameter.
        tagModel.setId(this.goodsDetail.getId());
        tagModel.setLabel(goodsDetail.getLabel());
        adapter.setLabelModel(tagModel);
        priceModel = new GoodsDetailInfoModel();
        priceModel.setGoodsId(couponId);
        priceModel.setPlatform(platform);
        priceModel.setIsTmall(isTmall);
        priceModel.setPlatformName(shopType);
        priceModel.setTitle(goodsDetail.getTitle());
        priceModel.setGoodsPriceText(goodsDetail.getGoods_price_text());
        priceModel.setPrice(goodsDetail.getPrice());
        priceModel.setGoodsSaleText(goodsDetail.getGoods_sale_text());
        priceModel.setSellNum(goodsDetail.getSell_num());
        priceModel.setGoodsPriceType(priceType);
        priceModel.setOriginalPrice(goodsDetail.getOriginal_price());
        List<String> tags = goodsDetail.getGoods_tag();
        priceModel.setGoodsTag(tags);
        priceModel.setQuanPrice(goodsDetail.getQuan_price());
        // Joins the two coupon times with a dash, so "A" and "B" give "A-B". A null part is
        // written as the text "null" by Java string concatenation.
        String quanTime = goodsDetail.getQuan_start_time() + "-" + goodsDetail.getQuan_time();
        priceModel.setQuanTime(quanTime);
        priceModel.setUrl(goodsDetail.getUrl());
        priceModel.setStartTime(goodsDetail.getStart_time());
        priceModel.setGoodsEndTime(goodsDetail.getGoods_end_time());
        priceModel.setGoodsQuanText(goodsDetail.getGoods_quan_text());
        priceModel.setRedPacket(goodsDetail.getRed_packet());
        priceModel.setDetails(goodsDetail.getDetails());
        priceModel.setShareCount(goodsDetail.getShare_count());
        // Rebate fields are set only for a value above 0, and the amount is prefixed with the
        // currency sign, so "3.5" becomes "¥3.5".
        if (NumberUtil.toDouble(goodsDetail.getRebateStr()) > 0d){
            priceModel.setRebateStr("¥" + goodsDetail.getRebateStr());
            priceModel.setShowUltimateRebate(goodsDetail.getShow_ultimate_rebate());
            priceModel.setUltimateRebate(goodsDetail.getUltimate_rebate());
        }
        priceModel.setSpecialText(goodsDetail.getSpecial_text());
        adapter.setInfoModel(priceModel);

    }

    @Override
    public void showError(Throwable error) {
        // Errors are left entirely to the base fragment's handling.
        super.showError(error);
    }
}
