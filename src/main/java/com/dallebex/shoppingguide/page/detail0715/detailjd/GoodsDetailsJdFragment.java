/*
 * Shows one product's detail page as a vertical RecyclerView fed by GoodDetailJdAdapter, with a
 * title bar that fades in and a tab row that follows the scroll position. initView sizes the
 * status-bar spacer and wires the back and more buttons. It then calls initAdapter to build the
 * adapter, models and scroll listener, and finally reads the argument Bundle and fills the header,
 * label and info models from the GoodsDetailNewBean. While the list scrolls, onScrolled calls
 * updateTitleBar and updateIndicator, which share the LinearLayoutManager and the cached
 * itemHeight. A comments child fragment can be shown in detailFgContent, and handleBackPress
 * closes it.
 */
package com.dallebex.shoppingguide.page.detail0715.detailjd;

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
import com.dallebex.shoppingguide.page.detail0715.contract.GoodsDetailContract.GoodsDetailView;
import com.dallebex.shoppingguide.page.detail0715.adapter.jdadapter.GoodDetailJdAdapter;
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
import com.dtk.lib_base.entity.JdGoodsDetailBean;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.utinity.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 京东商品详情
 */
public class GoodsDetailsJdFragment extends BaseMvpFragment implements GoodsDetailView {

    /*-------------------- 标题栏 start --------------------*/
    @Bind(R.id.view_title_bar_fix)
    View view_title_bar_fix;

    @Bind(R.id.relative_goods_detail_top_base)
    RelativeLayout relative_goods_detail_top_base;

    @Bind(R.id.linear_title_bac)
    LinearLayout linearTitleBac;

    @Bind(R.id.view_title_cut_line)
    View viewTitleCutLine;

    @Bind(R.id.linear_detail_indicator1)
    LinearLayout linear_detail_indicator1;

    @Bind(R.id.tv_detail_indicator1)
    TextView tv_detail_indicator1;

    @Bind(R.id.view_detail_indicator1)
    View view_detail_indicator1;

    //tab - 详情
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

    @Bind(R.id.v_detail_indicator3_cut)
    View v_detail_indicator3_cut;

    @Bind(R.id.linear_detail_indicator4)
    LinearLayout linear_detail_indicator4;

    @Bind(R.id.tv_detail_indicator4)
    TextView tv_detail_indicator4;

    @Bind(R.id.view_detail_indicator4)
    View view_detail_indicator4;

    //返回
    @Bind(R.id.relative_title_back)
    RelativeLayout relative_title_back;

    @Bind(R.id.view_title_left_bac)
    View viewTitleLeftBac;

    @Bind(R.id.image_title_left)
    ImageView imageTitleLeft;

    //更多
    @Bind(R.id.relative_title_more)
    RelativeLayout relative_title_more;

    @Bind(R.id.view_title_right_bac)
    View viewTitleRightBac;

    @Bind(R.id.image_title_right)
    ImageView imageTitleRight;
    /*-------------------- 标题栏 end --------------------*/

    /*-------------------- RecyclerView Start --------------------*/
    @Bind(R.id.recycler_goods_detail)
    BetterRecyclerView recycler_goods_detail;
    /*-------------------- RecyclerView End --------------------*/

    @Bind(R.id.linear_float_to_top)
    LinearLayout linearFloatBtnToTop;

    private GoodsDetailsTbCommentsFragment commentsFragment;

    private GoodsDetailActivity detailActivity;
    private IntentGoodsDetailBean intentBean;
    private String channel = "", sourceTag = "";
    /**
     * Passed unchanged to infoModel.setPlatform in bindDetailData.
     */
    private String platform = "dtk";
    /**
     * Set by parseArguments. It is read later by bindDetailData, by the comments click callback
     * and by showComments, which all dereference it.
     */
    private GoodsDetailNewBean goodsDetailBean;
    private String pendingText;

    /*---------- Adapter及其数据视图数据 start ----------*/

    private GoodDetailJdAdapter adapter;
    /**
     * These start as empty instances in initAdapter so the adapter can be constructed before any
     * data is read. bindDetailData then replaces the header, label and info models with filled
     * ones and hands them to the adapter.
     */
    private GoodsDetailHeaderModel headerModel;
    private GoodsDetailLabelModel labelModel;
    private GoodsDetailInfoModel infoModel;
    private GoodsDetailCouponModel couponModel;
    private CommentIntroResponse commentIntro;
    @Bind(R.id.v_detail_indicator3_cut2)View v_detail_indicator3_cut2;
    private DetailPicModel picModel;
    /**
     * 说明：适配器的商品详情图片集合
     */
    private List<DetailPicBean> picList;
    private GoodsDetailFooterModel footerModel;
    @Bind(R.id.detail_fg_content)
    FrameLayout detailFgContent;

    /*---------- Adapter及其数据视图数据 end ----------*/
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Set in initAdapter and used by the scroll-offset estimate, the tab selection and the tab
     * jumps, so none of those can run before initAdapter.
     */
    private LinearLayoutManager layoutManager; //RecyclerView 布局管理器
    /**
     * Height of adapter item 0, recorded by computeScrollOffset whenever item 0 is the first
     * visible item. Until then it is 0, which makes the estimated offset just the negated top of
     * the first visible view.
     */
    private int itemHeight = 0;

    protected GoodsDetailJdPresenter createPresenter() {
        return new GoodsDetailJdPresenter();
    }

    /**
     * Stores both beans under the keys that parseArguments reads back. Nothing is stored under
     * "bean", so bindGoodsDetail finds no JdGoodsDetailBean in a fragment built only through this
     * method.
     */
    public static GoodsDetailsJdFragment newInstance(IntentGoodsDetailBean intent, GoodsDetailNewBean detail) {
        GoodsDetailsJdFragment fragment = new GoodsDetailsJdFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("intentBean", intent);
        bundle.putSerializable("intent_data_goods_detail", detail);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must run before bindDetailData. The casts throw ClassCastException if a different type was
     * stored under either key.
     */
    private void parseArguments(Bundle arguments) {
        intentBean = (IntentGoodsDetailBean) arguments.getSerializable("intentBean");
        goodsDetailBean = (GoodsDetailNewBean) arguments.getSerializable("intent_data_goods_detail");
    }

    @Override
    protected int getLayoutId() {
        // This layout has to provide every id that the ViewBinder requires, including the tab row
        // and detailFgContent.
        return R.layout.fragment_goods_detail_tb;
    }

    @Override
    protected void initView(View view) {
        // When the host is any other activity, detailActivity stays null and the adapter's
        // detail-action callback does nothing.
        if (getActivity() instanceof GoodsDetailActivity) {
            detailActivity = (GoodsDetailActivity) getActivity();
        }

        // The spacer gets the status bar's height so the title content starts below the bar. Its
        // alpha is later faded along with the title background in setTitleAlpha.
        int statusBarHeight = ScreenUtil.getStatusBarHeight();
        RelativeLayout.LayoutParams titleBarFixParams = (RelativeLayout.LayoutParams) view_title_bar_fix.getLayoutParams();
        titleBarFixParams.height = statusBarHeight;
        titleBarFixParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        view_title_bar_fix.setLayoutParams(titleBarFixParams);

        relative_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole host activity, not only this fragment.
                getActivity().finish();
            }
        });

        relative_title_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailMorePopup.show(getActivity(), intentBean, relative_title_more);
            }
        });

        // The order matters. initAdapter creates the adapter, parseArguments sets goodsDetailBean,
        // and only then can bindDetailData push data into the adapter. A Bundle without a detail
        // bean makes bindDetailData throw on its first getter.
        initAdapter();
        parseArguments(getArguments());
        bindDetailData(goodsDetailBean);
        bindGoodsDetail(getArguments());
    }

    /**
     * This needs a non-null argument Bundle.
     * JdGoodsDetailBean is handed on only when one is stored under "bean".
     */
    private void bindGoodsDetail(Bundle arguments) {
        JdGoodsDetailBean jdGoodsDetail = (JdGoodsDetailBean) arguments.getSerializable("bean");
        if (jdGoodsDetail != null) {
            adapter.setJdGoodsDetail(jdGoodsDetail);
        }
    }

    /**
     * 显示或隐藏商品点评Fragment
     *
     * @param isShow 是否显示
     */
    public void showComments(boolean isShow) {
        // The flag is set before the branch, so handleBackPress always reflects the most
        // recent call. Showing needs goodsDetailBean to be non-null, because its goods id is read
        // here.
        commentsShown = isShow;
        if (isShow) {
            detailFgContent.setVisibility(View.VISIBLE);
            // A new comments fragment is created on every show and replaces whatever occupies
            // detailFgContent. Hiding only changes the container's visibility, so the previous
            // child stays attached until the next replace.
            getChildFragmentManager().beginTransaction().replace(R.id.detail_fg_content, GoodsDetailsTbCommentsFragment.newInstance(goodsDetailBean.getGoods_id())).commit();
        } else {
            detailFgContent.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the last value passed to showComments. It starts false, so handleBackPress reports
     * nothing until comments have been opened.
     */
    private boolean commentsShown = false;

    /**
     * 描述：若评论已打开则关闭
     */
    public boolean handleBackPress() {
        // Returns true only when comments were open and have just been hidden; otherwise nothing
        // changes and false is returned.
        boolean commentOpen = false;
        if (commentsShown) {
            showComments(false);
            commentOpen = true;
        }
        return commentOpen;
    }

    /**
     * Builds empty models and the adapter, registers three adapter callbacks, and sets up the list
     * and the tab row. At the end of setup the tabs cannot be clicked, and only tabs 1 and 2 are
     * visible.
     */
    private void initAdapter() {
        headerModel = new GoodsDetailHeaderModel();
        labelModel = new GoodsDetailLabelModel();
        infoModel = new GoodsDetailInfoModel();
        couponModel = new GoodsDetailCouponModel();
        commentIntro = new CommentIntroResponse();

        picModel = new DetailPicModel();
        picList = new ArrayList<>();
        picModel.setPicList(picList);

        footerModel = new GoodsDetailFooterModel();

        adapter = new GoodDetailJdAdapter(getActivity(), headerModel, labelModel, couponModel, commentIntro, picModel, footerModel);
        adapter.setOnCommentsClickListener(() -> {
            // goodsDetailBean is read when the click happens, not when the callback is registered,
            // so assigning the field after initAdapter still works. An empty goods id opens
            // nothing.
            if (!TextUtils.isEmpty(goodsDetailBean.getGoods_id())) {
                showComments(true);
            }
        });

        adapter.setOnDetailActionListener(new GoodDetailJdAdapter.OnDetailActionListener() {
            @Override
            public void onDetailAction() {
                if (detailActivity != null) {
                    detailActivity.handleDetailAction();
                }
            }
        });

        // 权益特权跳转事件
        adapter.setOnPrivilegeClickListener(new GoodDetailJdAdapter.OnPrivilegeClickListener() {
            @Override
            public void onPrivilegeClick() {
                // A new IntentDataBean is built on every click, so a changed privilege URL in
                // AppConfig is picked up on the next tap.
                IntentDataBean intentDataBean = new IntentDataBean();
                intentDataBean.setUrl(AppConfig.getInstance().getPrivilegeUrl());
                intentDataBean.setTitle("权益特权");
                PageRouter.openWebPage(getActivity(), true, null, intentDataBean);
            }
        });

        recycler_goods_detail.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recycler_goods_detail.setLayoutManager(layoutManager);
        recycler_goods_detail.setAdapter(adapter);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll event recomputes the title fade and the selected tab from the
                // current layout positions instead of summing dy. dy only decides the icon colour
                // in updateTitleBar.
                updateTitleBar(dy);
                updateIndicator(dy);
            }
        };
        attachScrollListener();
        // This is the pixel offset used when jumping to the detail section: the status bar height
        // plus 48 dp converted with dp2px.
        final int detailCutLineHeight = ScreenUtil.getStatusBarHeight() + ScreenUtil.dp2px(48.0);
        linear_detail_indicator1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab 1 jumps to adapter position 0 with no offset. Unlike tab 2, it leaves the
                // scroll listener attached during the jump.
                selectIndicatorTab(0);

                recycler_goods_detail.stopScroll();
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
        linear_detail_indicator2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_goods_detail.stopScroll();
                selectIndicatorTab(3);
                // Detaching keeps updateIndicator from re-selecting a tab from intermediate
                // positions while the list jumps to position 3. After 200 ms the listener is
                // reattached and updateTitleBar(1) runs once, so the title matches the new
                // position with dy treated as a downward scroll.
                detachScrollListener();
                layoutManager.scrollToPositionWithOffset(3, detailCutLineHeight);
                recycler_goods_detail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        attachScrollListener();
                        updateTitleBar(1);
                    }
                }, 200L);
            }
        });
        // The tabs start unclickable. updateTitleBar enables them once the title is more than 30%
        // opaque, so at the top of the page taps on the faded tab row do nothing.
        linear_detail_indicator1.setClickable(false);

        linear_detail_indicator2.setClickable(false);

        tv_detail_indicator2.setText("详情");

        // Tabs 3 and 4 and both dividers are hidden here, leaving only tabs 1 and 2.
        linear_detail_indicator3.setVisibility(View.GONE);
        linear_detail_indicator4.setVisibility(View.GONE);
        v_detail_indicator3_cut.setVisibility(View.GONE);
        v_detail_indicator3_cut2.setVisibility(View.GONE);
    }

    /**
     * Removing the listener first means repeated calls still leave exactly one registration, which
     * matters when the tab-2 jump reattaches it. Any exception is swallowed.
     */
    private void attachScrollListener() {
        try {
            // 为了防止重复绑定监听器
            recycler_goods_detail.removeOnScrollListener(scrollListener);
            recycler_goods_detail.addOnScrollListener(scrollListener);
        } catch (Exception ignored) {
        }
    }

    private void detachScrollListener() {
        try {
            recycler_goods_detail.removeOnScrollListener(scrollListener);
        } catch (Exception ignored) {
        }
    }

    /**
     * 根据RecyclerView可见项的位置更新Tab指示器的选中状态
     */
    private void updateIndicator(int dy) {
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int firstCompletelyVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
        // When no item is fully on screen, for example a single tall item filling the list,
        // findFirstCompletelyVisibleItemPosition returns NO_POSITION, and the first partly visible
        // item is used instead.
        int currentVisibleItem = (firstCompletelyVisibleItem == RecyclerView.NO_POSITION ? firstVisibleItem : firstCompletelyVisibleItem);
        // All three branches make the same call, so the scroll direction does not affect which tab
        // is chosen.
        if (dy > 0) {
            selectIndicatorTab(currentVisibleItem);
        } else if (dy < 0) {
            selectIndicatorTab(currentVisibleItem);
        } else {
            selectIndicatorTab(currentVisibleItem);
        }
    }

    private void updateTitleBar(int dy) {
        int offset = computeScrollOffset();
        int offsetTolerance = 600;
        int adjustedOffset = Math.min(Math.max(offset, 0), offsetTolerance);
        // alpha rises linearly over the first 600 px of offset. An offset of 300 gives 0.5, 600 or
        // more gives 1, and anything at or below 0 gives 0.
        float alpha = (float) adjustedOffset / offsetTolerance;

        // Above 0.3, which is an offset over 180 px, the title background and all four tab
        // containers become clickable. At or below 0.3 they are all disabled again.
        if (alpha > 0.3) {
            linearTitleBac.setEnabled(true);
            linearTitleBac.setClickable(true);
            linear_detail_indicator1.setClickable(true);
            linear_detail_indicator2.setClickable(true);
            linear_detail_indicator3.setClickable(true);
            linear_detail_indicator4.setClickable(true);
        } else {
            linearTitleBac.setEnabled(false);
            linearTitleBac.setClickable(false);
            linear_detail_indicator1.setClickable(false);
            linear_detail_indicator2.setClickable(false);
            linear_detail_indicator3.setClickable(false);
            linear_detail_indicator4.setClickable(false);
        }

        setTitleAlpha(alpha);

        int tolerance2 = 350;
        int adjustedOffset2 = Math.min(Math.max(offset, 0), tolerance2);
        float bgAlpha = 1.0f - (float) adjustedOffset2 / tolerance2;
        // The button backgrounds fade the opposite way over 350 px and are capped at 0.3. An
        // offset of 0 gives 0.3, 300 gives 1 - 300/350 ≈ 0.14, and 350 or more gives 0.
        bgAlpha = (float) Math.min(bgAlpha, 0.3);
        viewTitleLeftBac.setAlpha(bgAlpha);
        viewTitleRightBac.setAlpha(bgAlpha);

        // Between 0.4 and 0.6 this picks black icons when dy > 0 and white icons otherwise.
        if (alpha >= 0.4 && alpha <= 0.6) {
            if (dy > 0) {
                imageTitleLeft.setImageResource(R.drawable.icon_norm_back_black);
                imageTitleRight.setImageResource(R.drawable.icon_norm_more_black);
            } else {
                imageTitleLeft.setImageResource(R.drawable.icon_norm_back_white);
                imageTitleRight.setImageResource(R.drawable.icon_norm_more_white);
            }
        }

        // This check runs after the one above in every case and sets the icons again. The drawable
        // left showing therefore depends only on alpha: black from 0.55 upward (an offset of 330
        // px), white below that.
        if (alpha >= 0.55) {
            imageTitleLeft.setImageResource(R.drawable.icon_norm_back_black);
            imageTitleRight.setImageResource(R.drawable.icon_norm_more_black);
        } else {
            imageTitleLeft.setImageResource(R.drawable.icon_norm_back_white);
            imageTitleRight.setImageResource(R.drawable.icon_norm_more_white);
        }

        // The title divider shows only at full opacity, which is an offset of at least 600 px.
        if (alpha >= 1) {
            viewTitleCutLine.setVisibility(View.VISIBLE); // 标题栏底部分割线
        } else {
            viewTitleCutLine.setVisibility(View.GONE);
        }

        // Past 5000 px of offset the back-to-top button appears. Its click listener is set again
        // on each such scroll event and jumps the list to position 0.
        if (offset > 5000) {
            linearFloatBtnToTop.setVisibility(View.VISIBLE);
            linearFloatBtnToTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recycler_goods_detail.stopScroll();
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            });
        } else {
            linearFloatBtnToTop.setVisibility(View.GONE);
        }
    }

    private void setTitleAlpha(@FloatRange(from = 0.0, to = 1.0) float alpha) {
        // Does nothing when linearTitleBac is null, as it is after unbind clears the fields. The
        // status-bar spacer fades together with the title background.
        if (linearTitleBac != null) {
            linearTitleBac.setAlpha(alpha);
            view_title_bar_fix.setAlpha(alpha);
        }
    }

    /**
     * 计算RecyclerView的滚动量
     */
    private int computeScrollOffset() {
        // Estimates the pixels scrolled as pos × itemHeight − top of the first visible view. For
        // example, if item 0 measured 800 px and item 2 is now first with top −100, the result is
        // 2 × 800 + 100 = 1700. The estimate matches the real offset only when the items before
        // pos are as tall as item 0.
        int pos = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleItem = layoutManager.findViewByPosition(pos);
        if (pos == 0) {
            itemHeight = firstVisibleItem.getHeight();
        }
        int firstItemTop = firstVisibleItem.getTop();
        return pos * itemHeight - firstItemTop;
    }

    /**
     * Positions below 3 highlight tab 1 and position 3 highlights tab 2. The highlight is the
     * big-title colour, 15 sp text instead of 14, and the only visible underline. Positions above
     * 3 change nothing, so the last selection stays.
     */
    private void selectIndicatorTab(int position) {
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
            // 详情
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
     * A non-empty picture list shows tab 3 and its divider. An empty one hides them and makes tab
     * 3's label and underline invisible. Tabs 1, 2 and 4 are made visible either way.
     */
    private void updateIndicatorVisibility(List<DetailPicBean> list) {
        if (list.size() > 0) {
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
     * isTmall == 1 gives the platform name "天猫", and any other value gives "淘宝". When the bean has
     * no price type, a matching default is used, so isTmall 0 with an empty type gives "淘宝价".
     */
    private void bindDetailData(GoodsDetailNewBean bean) {
        // Bean数据处理
        int isTmall = bean.getIs_tmall();
        String priceType = bean.getGoods_price_type();

        String platformTemp = "";
        if (isTmall == 1) {
            platformTemp = "天猫";
        } else {
            platformTemp = "淘宝";
        }
        if (TextUtils.isEmpty(priceType)) {
            priceType = isTmall == 1 ? "天猫价" : "淘宝价";
        }

        // 视图数据赋值
        /*-------------------- 头部图片 start --------------------*/
        headerModel = new GoodsDetailHeaderModel();
        String videoUrl = bean.getVideo_url();
        List<String> imgUrlList = bean.getPic_list();
        List<LocalGoodsResourceBean> list = new ArrayList<>();
        // A video entry, paired with the first image URL, is added first only when both a video
        // URL and at least one image exist. Each image then adds a type-1 entry. A video plus 3
        // images gives 4 entries, with the video first; a video without images gives an empty
        // list.
        if (!TextUtils.isEmpty(videoUrl) && imgUrlList != null && !imgUrlList.isEmpty()) {
            list.add(new LocalGoodsResourceBean(LocalGoodsResourceBean.TYPE_VIDEO, imgUrlList.get(0), videoUrl));
        }
        if (imgUrlList != null && !imgUrlList.isEmpty()) {
            for (String item : imgUrlList) {
                list.add(new LocalGoodsResourceBean(1, item));
            }
        }
        headerModel.setResourceList(list);
        headerModel.setTitle(bean.getTitle());
        headerModel.setAllowance(bean.getAllowance()); // 购物津贴
        adapter.setHeaderModel(headerModel);
        /*-------------------- 头部图片 end --------------------*/

        labelModel = new GoodsDetailLabelModel();
        // The id is read from the goodsDetailBean field rather than from the parameter; initView
        // passes that same object.
        labelModel.setId(goodsDetailBean.getId());
        labelModel.setLabel(bean.getLabel());

        adapter.setLabelModel(labelModel);

        infoModel = new GoodsDetailInfoModel();
        infoModel.setGoodsId(channel);
        infoModel.setPlatform(platform);
        infoModel.setIsTmall(isTmall);
        infoModel.setPlatformName(platformTemp);

        infoModel.setTitle(bean.getTitle());
        infoModel.setGoodsPriceText(bean.getGoods_price_text());
        infoModel.setPrice(bean.getPrice());

        infoModel.setGoodsSaleText(bean.getGoods_sale_text()); // 销量文案
        infoModel.setSellNum(bean.getSell_num()); // 销量

        infoModel.setGoodsPriceType(priceType);
        infoModel.setOriginalPrice(bean.getOriginal_price()); // 原价
        List<String> goodsTagList = bean.getGoods_tag();
        infoModel.setGoodsTag(goodsTagList);

        infoModel.setQuanPrice(bean.getQuan_price()); // 赋值优惠券金额

        // Joins the coupon start and end values with "-". Java string concatenation writes a null
        // on either side as the text "null".
        String quan_time_text = bean.getQuan_start_time() + "-" + bean.getQuan_time();
        infoModel.setQuanTime(quan_time_text); // 赋值优惠券期限

        infoModel.setUrl(bean.getUrl());
        infoModel.setStartTime(bean.getStart_time());
        infoModel.setGoodsEndTime(bean.getGoods_end_time()); // 设置售卖期限 结束时间

        // 赋值优惠券文本
        infoModel.setGoodsQuanText(bean.getGoods_quan_text());

        infoModel.setRedPacket(bean.getRed_packet());
        infoModel.setDetails(bean.getDetails());
        infoModel.setShareCount(bean.getShare_count()); //分享数据

        // The rebate fields are set only when rebateStr converts to a number above 0. The text
        // gets a "¥" prefix, so "5.5" becomes "¥5.5"; otherwise all three rebate setters are
        // skipped.
        if (NumberUtil.toDouble(bean.getRebateStr()) > 0) {
            infoModel.setRebateStr("¥" + bean.getRebateStr());
            infoModel.setShowUltimateRebate(bean.getShow_ultimate_rebate());
            infoModel.setUltimateRebate(bean.getUltimate_rebate());
        }

        infoModel.setSpecialText(bean.getSpecial_text());

        adapter.setInfoModel(infoModel);
    }

    @Override
    public void showError(Throwable throwable) {
        // Only passes the error to the base class handling.
        super.showError(throwable);
    }

}
