/*
 * Shows a Taobao or Tmall goods detail page as one vertical RecyclerView, driven by a
 * DetailPresenter through the DetailContract.DetailView callbacks. initView builds the adapter
 * around empty section models, then reads the goods beans from the arguments. It fills the header,
 * label and price sections right away and asks the presenter for comments, shop, detail pictures,
 * recommendations and, for the "dtk" origin, others-bought items. Each bind* callback replaces one
 * section model and pushes it into the adapter. As the list scrolls, a shared listener fades in
 * the title bar, switches icon colours and highlights one of four tab indicators. Tapping a tab
 * jumps to a fixed adapter position with the listener briefly removed.
 */
package com.dallebex.shoppingguide.page.detail0715.detailtb;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.FloatRange;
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
import com.dallebex.shoppingguide.page.detail.bean.RecommendHotBean;
import com.dallebex.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.dallebex.shoppingguide.page.detail0715.contract.DetailContract;
import com.dallebex.shoppingguide.page.detail0715.adapter.RecGoodDetailNewAdapter;
import com.dallebex.shoppingguide.page.detail0715.model.DetailPicModel;
import com.dallebex.shoppingguide.page.detail0715.model.GoodsDetailCouponModel;
import com.dallebex.shoppingguide.page.detail0715.model.GoodsDetailFooterModel;
import com.dallebex.shoppingguide.page.detail0715.model.GoodsDetailHeaderModel;
import com.dallebex.shoppingguide.page.detail0715.model.GoodsDetailInfoModel;
import com.dallebex.shoppingguide.page.detail0715.model.GoodsDetailLabelModel;
import com.dallebex.shoppingguide.page.detail0715.presenter.DetailPresenter;
import com.dallebex.shoppingguide.util.screen.ScreenUtil;
import com.dallebex.shoppingguide.util.route.page.PageRouter;
import com.dallebex.shoppingguide.widget.popmore.GoodsDetailMorePopup;
import com.dallebex.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;
import com.dtk.lib_base.entity.ShopInfoResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_base.utinity.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields below are filled by the ViewBinder in this package and are left package-visible so
 * that it can assign them directly.
 */
public class GoodsDetailsTbFragment extends BaseMvpFragment implements DetailContract.DetailView {
    @Bind(R.id.image_title_left)
    ImageView imageTitleLeft;
    @Bind(R.id.view_title_left_bac)
    View viewTitleLeftBac;
    @Bind(R.id.image_title_right)
    ImageView imageTitleRight;
    @Bind(R.id.view_title_right_bac)
    View viewTitleRightBac;
    @Bind(R.id.view_title_cut_line)
    View viewTitleCutLine;
    @Bind(R.id.linear_title_bac)
    LinearLayout linearTitleBac;
    @Bind(R.id.linear_float_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.recycler_goods_detail)
    BetterRecyclerView recycler_goods_detail;
    @Bind(R.id.view_title_bar_fix)
    View view_title_bar_fix;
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
    @Bind(R.id.v_detail_indicator3_cut)
    View v_detail_indicator3_cut;
    @Bind(R.id.linear_detail_indicator4)
    LinearLayout linear_detail_indicator4;
    @Bind(R.id.tv_detail_indicator4)
    TextView tv_detail_indicator4;
    @Bind(R.id.view_detail_indicator4)
    View view_detail_indicator4;
    @Bind(R.id.relative_title_back)
    RelativeLayout relative_title_back;
    @Bind(R.id.relative_goods_detail_top_base)
    RelativeLayout relative_goods_detail_top_base;
    @Bind(R.id.relative_title_more)
    RelativeLayout relative_title_more;
    @Bind(R.id.detail_fg_content)
    FrameLayout detailFgContent;
    /**
     * Set from the "intentBean" argument. Also passed to the more-options popup, so it is null if
     * the arguments carried no such bean.
     */
    private IntentGoodsDetailBean intentGoodsDetail;
    private GoodsDetailNewBean goodsDetailData;
    /**
     * goodsId, relationId and origin keep these defaults unless loadArguments finds an
     * IntentGoodsDetailBean. origin also stays "dtk" when that bean's origin is null.
     */
    private String goodsId = "";
    private String relationId = "";
    private String origin = "dtk";
    private String eventRoute;
    // 商品头部:图片、视频和标题
    private GoodsDetailHeaderModel goodsInfo;
    // 标签
    private GoodsDetailLabelModel labelInfo;
    // 优惠信息
    private GoodsDetailInfoModel priceInfo;
    // 店铺信息
    private GoodsDetailCouponModel shopInfo;
    // 评论信息
    private CommentIntroResponse commentIntro;
    // 详情图片
    private DetailPicModel picInfo;
    /**
     * Shared with picInfo in initAdapter, but bindPics replaces this reference with the list it
     * receives. selectIndicator reads it to decide whether the pictures tab is shown.
     */
    private List<DetailPicBean> picList;
    // 热销推荐
    private GoodsDetailFooterModel salesInfo;
    // 适配器
    private RecGoodDetailNewAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Height in pixels of adapter position 0, measured whenever that item is the first visible
     * one. computeScrollOffset uses it to estimate the distance scrolled.
     */
    private int itemHeight = 0;
    /**
     * A single listener instance, so that registerScrollListener and unregisterScrollListener add
     * and remove the same object.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * True while the comments overlay is visible. handleBackPress uses it to hide the overlay
     * instead of letting the activity handle the back press.
     */
    private boolean commentsShown = false;
    /**
     * Stays null when the host activity is not a GoodsDetailActivity. In that case the adapter's
     * detail action does nothing.
     */
    private GoodsDetailActivity goodsDetailActivity;
    @Override
    protected MvpPresenter createPresenter() {
        // Delegates to the protected newPresenter so that a subclass can supply its own
        // DetailPresenter.
        return newPresenter();
    }
    /**
     * The two beans travel as Serializable extras under the keys "intentBean" and
     * "intent_data_goods_detail". loadArguments reads them back under the same keys, so the key
     * strings must stay in step.
     */
    public static GoodsDetailsTbFragment newInstance(IntentGoodsDetailBean intentGoodsDetailBean, GoodsDetailNewBean goodsDetailNewBean) {
        final GoodsDetailsTbFragment fragment = new GoodsDetailsTbFragment();
        final Bundle args = new Bundle();
        args.putSerializable("intentBean", intentGoodsDetailBean);
        args.putSerializable("intent_data_goods_detail", goodsDetailNewBean);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Returns true only when the comments overlay was open and has just been hidden. Otherwise it
     * returns false, leaving the back press to the caller.
     */
    public boolean handleBackPress() {
        boolean handled = false;
        if (commentsShown) {
            setCommentsVisible(false);
            handled = true;
        }
        return handled;
    }
    private void restoreArguments(Bundle arguments) {
    }
    protected DetailPresenter newPresenter() {
        return new DetailPresenter();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail_tb;
    }
    /**
     * initAdapter must run before loadArguments, because bindGoodsDetail pushes the header, label
     * and price models into the adapter it creates.
     */
    @Override
    protected void initView(View view) {
        if (getActivity()instanceof GoodsDetailActivity) {
            goodsDetailActivity = (GoodsDetailActivity) getActivity();
        }

        // Sizes the spacer view to the status bar height so the title row sits below it.
        int statusBarHeight = ScreenUtil.getStatusBarHeight();
        // Assumes the spacer's parent is a RelativeLayout. The cast fails if the layout places it
        // elsewhere.
        RelativeLayout.LayoutParams view_title_bar_fix_Params = (RelativeLayout.LayoutParams) view_title_bar_fix.getLayoutParams();
        view_title_bar_fix_Params.height = statusBarHeight;
        view_title_bar_fix_Params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        view_title_bar_fix.setLayoutParams(view_title_bar_fix_Params);

        // titlebar设置
        relative_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        relative_title_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup receives intentGoodsDetail as it is at click time, which is after
                // loadArguments has run.
                GoodsDetailMorePopup.show(getActivity(), intentGoodsDetail, relative_title_more);
            }
        });
        // 初始化适配器
        initAdapter();
        // 读取参数
        loadArguments(getArguments());
    }
    /**
     * With a null bundle nothing is loaded, and the list keeps the empty models from initAdapter.
     */
    private void loadArguments(Bundle bundle) {
        if (bundle != null) {
            intentGoodsDetail = (IntentGoodsDetailBean) bundle.getSerializable("intentBean");
            if (intentGoodsDetail != null) {
                eventRoute = intentGoodsDetail.getEventRoute();
                goodsId = intentGoodsDetail.getId();
                relationId = intentGoodsDetail.getRelationId();
                origin = intentGoodsDetail.getOrigin() == null ? origin : intentGoodsDetail.getOrigin();
            }
            goodsDetailData = (GoodsDetailNewBean) bundle.getSerializable("intent_data_goods_detail");
            // The presenter requests are all keyed on the detail bean's goods_id, except the
            // recommendation and others-bought requests, which also or instead use goodsId from
            // the intent bean. Their results come back through the bind* methods below.
            if (goodsDetailData != null) {
                ((DetailPresenter) getPresenter()).loadCommentIntro(getActivity().getApplicationContext(), goodsDetailData.getGoods_id());
                ((DetailPresenter) getPresenter()).loadShopInfo(getActivity().getApplicationContext(), goodsDetailData.getGoods_id());
                ((DetailPresenter) getPresenter()).loadDetailPics(getActivity().getApplicationContext(), goodsDetailData.getGoods_id());
                ((DetailPresenter) getPresenter()).loadRecommendHot(getActivity().getApplicationContext(), goodsId, goodsDetailData.getGoods_id(),origin);
                bindGoodsDetail(goodsDetailData);
                // The others-bought section is requested only for the default "dtk" origin.
                if (origin.equals("dtk")) {
                    ((DetailPresenter) getPresenter()).loadOthersBuy(getActivity().getApplicationContext(), goodsId);
                }
            }
        }
    }

    /**
     * Opening replaces whatever fragment is in detail_fg_content with a fresh comments fragment
     * for the current goods_id, so goodsDetailData must already be set. Closing only hides the
     * container; the child fragment stays attached until the next replace.
     */
    public void setCommentsVisible(boolean visible) {
        commentsShown = visible;
        if (visible) {
            detailFgContent.setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.detail_fg_content, GoodsDetailsTbCommentsFragment.newInstance(goodsDetailData.getGoods_id()))
                    .commit();
        } else {
            detailFgContent.setVisibility(View.GONE);
        }
    }

    /**
     * Every section model starts as an empty instance, so the adapter has a non-null object for
     * each section before any data arrives. The bind* methods later swap in filled instances
     * through the adapter's setters.
     */
    private void initAdapter() {
        goodsInfo = new GoodsDetailHeaderModel();
        labelInfo = new GoodsDetailLabelModel();
        priceInfo = new GoodsDetailInfoModel();
        shopInfo = new GoodsDetailCouponModel();
        commentIntro = new CommentIntroResponse();
        picInfo = new DetailPicModel();
        picList = new ArrayList<>();
        picInfo.setPicList(picList);
        salesInfo = new GoodsDetailFooterModel();
        adapter = new RecGoodDetailNewAdapter(
                getActivity(),
                goodsInfo,
                labelInfo,
                priceInfo,
                shopInfo,
                commentIntro,
                picInfo,
                salesInfo
        );
        // Opens comments only when the loaded goods has a non-empty goods_id, which is the id the
        // comments fragment is created with.
        adapter.setOnCommentsClickListener(() -> {
            if (!TextUtils.isEmpty(goodsDetailData.getGoods_id())) {
                setCommentsVisible(true);
            }
        });
        adapter.setOnDetailActionListener(new RecGoodDetailNewAdapter.OnDetailActionListener() {
            @Override
            public void onDetailAction() {
                if (goodsDetailActivity != null) {
                    goodsDetailActivity.handleDetailAction();
                }

            }
        });

        // Opens the privilege page URL from AppConfig in a web page titled "权益特权".
        adapter.setOnPrivilegeClickListener(new RecGoodDetailNewAdapter.OnPrivilegeClickListener() {
            @Override
            public void onPrivilegeClick() {
                IntentDataBean intentDataBean = new IntentDataBean();
                intentDataBean.setUrl(AppConfig.getInstance().getPrivilegeUrl());
                intentDataBean.setTitle("权益特权");
                PageRouter.openWebPage(getActivity(), true, null, intentDataBean);
            }
        });
        // setHasFixedSize tells the RecyclerView that content changes do not alter its own size,
        // so it can skip re-measuring itself on adapter updates.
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
                // The title bar is updated before the indicator on every scroll step.
                updateTitleBarOnScroll(dy);
                syncIndicator(dy);
            }

        };
        registerScrollListener();

        // 状态栏加标题栏的高度,跳转时作为偏移量
        final int indicatorOffset = ScreenUtil.getStatusBarHeight() + ScreenUtil.dp2px(48d);
        // The first tab scrolls to position 0 with no offset and keeps the scroll listener
        // attached, unlike the other tabs.
        linear_detail_indicator1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectIndicator(0);
                recycler_goods_detail.stopScroll();
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
        linear_detail_indicator2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab click stops any fling and selects its tab first. It then removes the
                // listener so that the jump's own onScrolled calls cannot run syncIndicator and
                // select a different tab. For example, if the item that ends up first visible is
                // position 3, syncIndicator would select tab 1. The listener is re-added 200 ms
                // later, and the title bar is refreshed once with a positive dy.
                recycler_goods_detail.stopScroll();
                selectIndicator(4);
                unregisterScrollListener();
                layoutManager.scrollToPositionWithOffset(4, indicatorOffset);
                recycler_goods_detail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        registerScrollListener();
                        updateTitleBarOnScroll(1);
                    }
                }, 200);
            }
        });
        linear_detail_indicator3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_goods_detail.stopScroll();
                selectIndicator(5);
                unregisterScrollListener();
                layoutManager.scrollToPositionWithOffset(5, indicatorOffset);
                recycler_goods_detail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        registerScrollListener();
                        updateTitleBarOnScroll(1);
                    }
                }, 200);
            }
        });
        linear_detail_indicator4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_goods_detail.stopScroll();
                // The last tab's first position is the adapter's data-list size plus 6. For
                // example, 10 entries give position 16, the lowest index that selectIndicator maps
                // to tab 4.
                int index = adapter.getDataList().size() + 6;
                selectIndicator(index);
                unregisterScrollListener();
                layoutManager.scrollToPositionWithOffset(index, indicatorOffset);
                // The alpha is computed from the current scroll offset, not from this argument,
                // which only acts as the dy passed through. The call refreshes the title bar
                // straight after the jump.
                updateTitleBarOnScroll(610);
                recycler_goods_detail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        registerScrollListener();
                        updateTitleBarOnScroll(1);
                    }
                }, 200);
            }
        });
        // All tabs start unclickable. updateTitleBarOnScroll enables them only once the title
        // alpha passes 0.3.
        linear_detail_indicator1.setClickable(false);
        linear_detail_indicator2.setClickable(false);
        linear_detail_indicator3.setClickable(false);
        linear_detail_indicator4.setClickable(false);
    }

    /**
     * Removing the listener before adding it keeps it registered at most once, even if the delayed
     * re-registrations overlap.
     */
    private void registerScrollListener() {
        try {
            recycler_goods_detail.removeOnScrollListener(scrollListener);
            recycler_goods_detail.addOnScrollListener(scrollListener);
        } catch (Exception e) {
        }
    }

    private void unregisterScrollListener() {
        try {
            recycler_goods_detail.removeOnScrollListener(scrollListener);
        } catch (Exception e) {
        }
    }

    /**
     * Prefers the first completely visible position and falls back to the first partially visible
     * one when no item is fully on screen. Whatever the sign of dy, the tab follows that position.
     */
    private void syncIndicator(int dy) {
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int firstCompleteVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
        firstVisibleItem = firstCompleteVisibleItem != RecyclerView.NO_POSITION ? firstCompleteVisibleItem : firstVisibleItem;
        if (dy > 0) {
            selectIndicator(firstVisibleItem);
        } else if (dy < 0) {
            selectIndicator(firstVisibleItem);
        } else {
            selectIndicator(firstVisibleItem);
        }
    }

    /**
     * Maps the estimated scroll offset to the title state. The background alpha is offset/600,
     * clamped to 0–1. For example, an offset of 300 gives 0.5: tabs become clickable (above 0.3),
     * icons stay white (below 0.55) and the cut line stays hidden (below 1). The tabs turn
     * clickable past 180px, because 0.3 × 600 = 180.
     */
    private void updateTitleBarOnScroll(int dy) {
        final int scrollOffset = computeScrollOffset();
        float alpha = Math.min(Math.max(scrollOffset, 0), 600) / 600f;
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
        // 设置主背景透明度
        setTitleAlpha(alpha);
        // 更新左右按钮背景
        float bacAlpha = (float) Math.min(1f - Math.min(Math.max(scrollOffset, 0), 350) / 350f, 0.3);
        viewTitleLeftBac.setAlpha(bacAlpha);
        viewTitleRightBac.setAlpha(bacAlpha);
        // 改变按钮颜色
        if (alpha >= 0.4 && alpha <= 0.6) {
            if (dy > 0) {
                imageTitleLeft.setImageResource(R.drawable.icon_norm_back_black);
                imageTitleRight.setImageResource(R.drawable.icon_norm_more_black);
            } else {
                imageTitleLeft.setImageResource(R.drawable.icon_norm_back_white);
                imageTitleRight.setImageResource(R.drawable.icon_norm_more_white);
            }
        }
        // This threshold sets the final icon colour on every call: black from an alpha of 0.55 (an
        // offset of 330px) and white below it.
        if (alpha >= 0.55) {
            imageTitleLeft.setImageResource(R.drawable.icon_norm_back_black);
            imageTitleRight.setImageResource(R.drawable.icon_norm_more_black);
        } else {
            imageTitleLeft.setImageResource(R.drawable.icon_norm_back_white);
            imageTitleRight.setImageResource(R.drawable.icon_norm_more_white);
        }
        if (alpha >= 1) {
            viewTitleCutLine.setVisibility(View.VISIBLE);
        } else {
            viewTitleCutLine.setVisibility(View.GONE);
        }
        // The back-to-top button appears only past an estimated 5000px. Its click listener is set
        // again on each scroll update while it is shown.
        if (scrollOffset > 5000) {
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

    /**
     * The status-bar spacer fades together with the title background. Both are skipped when
     * linearTitleBac is null.
     */
    private void setTitleAlpha(@FloatRange(from = 0.0, to = 1.0) final float alpha) {
        if (linearTitleBac != null) {
            linearTitleBac.setAlpha(alpha);
            view_title_bar_fix.setAlpha(alpha);
        }
    }

    // 以第一项的高度估算列表的滚动距离
    private int computeScrollOffset() {
        // The estimate is firstPosition × itemHeight − top of that item's view, which assumes
        // every item is as tall as position 0. For example, position 3 with itemHeight 800 and top
        // −120 gives 3 × 800 + 120 = 2520.
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleItemView = layoutManager.findViewByPosition(firstVisibleItem);
        if (firstVisibleItem == 0) {
            itemHeight = firstVisibleItemView.getHeight();
        }
        return firstVisibleItem * itemHeight - firstVisibleItemView.getTop();
    }

    /**
     * Position ranges map to tabs: 0–3 to tab 1, 4 to tab 2, 5 up to the data-list size plus 5 to
     * tab 3, and from size plus 6 on to tab 4. A negative index, such as RecyclerView.NO_POSITION,
     * matches no branch and leaves the highlight unchanged. On every call, tab 3 and its divider
     * are shown only when picList is non-empty.
     */
    private void selectIndicator(int index) {
        // bindPics can set picList to null, so it is replaced with an empty list before its size
        // is read.
        if (picList == null) {
            picList = new ArrayList<>();
        }
        if (picList.size() > 0) {
            linear_detail_indicator3.setVisibility(View.VISIBLE);
            v_detail_indicator3_cut.setVisibility(View.VISIBLE);
        } else {
            linear_detail_indicator3.setVisibility(View.GONE);
            v_detail_indicator3_cut.setVisibility(View.GONE);
        }
        if (index >= 0 && index < 4) {
            tv_detail_indicator1.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_big_title));
            tv_detail_indicator2.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator3.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator4.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator1.setTextSize(15f);
            tv_detail_indicator2.setTextSize(14f);
            tv_detail_indicator3.setTextSize(14f);
            tv_detail_indicator4.setTextSize(14f);
            tv_detail_indicator1.setVisibility(View.VISIBLE);
            tv_detail_indicator3.setVisibility(View.VISIBLE);
            tv_detail_indicator4.setVisibility(View.VISIBLE);
            view_detail_indicator1.setVisibility(View.VISIBLE);
            view_detail_indicator2.setVisibility(View.INVISIBLE);
            view_detail_indicator3.setVisibility(View.INVISIBLE);
            view_detail_indicator4.setVisibility(View.INVISIBLE);
        } else if (4 == index) {
            tv_detail_indicator1.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator2.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_big_title));
            tv_detail_indicator3.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator4.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator1.setTextSize(14f);
            tv_detail_indicator2.setTextSize(15f);
            tv_detail_indicator3.setTextSize(14f);
            tv_detail_indicator4.setTextSize(14f);
            view_detail_indicator1.setVisibility(View.INVISIBLE);
            view_detail_indicator2.setVisibility(View.VISIBLE);
            view_detail_indicator3.setVisibility(View.INVISIBLE);
            view_detail_indicator4.setVisibility(View.INVISIBLE);
        } else if (5 <= index && index < adapter.getDataList().size() + 6) {
            tv_detail_indicator1.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator2.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator3.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_big_title));
            tv_detail_indicator4.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator1.setTextSize(14f);
            tv_detail_indicator2.setTextSize(14f);
            tv_detail_indicator3.setTextSize(15f);
            tv_detail_indicator4.setTextSize(14f);
            view_detail_indicator1.setVisibility(View.INVISIBLE);
            view_detail_indicator2.setVisibility(View.INVISIBLE);
            view_detail_indicator3.setVisibility(View.VISIBLE);
            view_detail_indicator4.setVisibility(View.INVISIBLE);
        } else if (index >= adapter.getDataList().size() + 6) {
            tv_detail_indicator1.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator2.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator3.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator4.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_big_title));
            tv_detail_indicator1.setTextSize(14f);
            tv_detail_indicator2.setTextSize(14f);
            tv_detail_indicator3.setTextSize(14f);
            tv_detail_indicator4.setTextSize(15f);
            view_detail_indicator1.setVisibility(View.INVISIBLE);
            view_detail_indicator2.setVisibility(View.INVISIBLE);
            view_detail_indicator3.setVisibility(View.INVISIBLE);
            view_detail_indicator4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tab 3 and its divider are shown only when detail pictures exist. Tabs 1, 2 and 4 are made
     * visible every time.
     */
    private void updateIndicatorVisibility(List<DetailPicBean> goodsDetailPics) {
        if (goodsDetailPics.size() > 0) {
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
     * Builds the header, label and price section models from the detail bean and pushes each into
     * the adapter. The local picList here holds image URLs and is separate from the field of the
     * same name.
     */
    private void bindGoodsDetail(GoodsDetailNewBean goodsDetailData) {
        // 是否天猫
        int is_tmall = goodsDetailData.getIs_tmall();
        // 价格类型
        String priceType = goodsDetailData.getGoods_price_type();
        // 电商平台
        String platformName;
        // An is_tmall value of 1 means Tmall. Any other value falls back to Taobao, both for the
        // platform name and for the default price label.
        if (is_tmall == 1) {
            platformName = "天猫";
        } else {
            platformName = "淘宝";
        }
        if (TextUtils.isEmpty(priceType)) {
            priceType = is_tmall == 1 ? "天猫价" : "淘宝价";
        }
        // 商品头部
        goodsInfo = new GoodsDetailHeaderModel();
        // 视频和图片资源
        String videoUrl = goodsDetailData.getVideo_url();
        List<String> picList = goodsDetailData.getPic_list();
        List<LocalGoodsResourceBean> resourceBeanList = new ArrayList<>();
        // The video entry uses the first picture as its cover and is added only when there is both
        // a video URL and at least one picture. It always comes before the pictures. For example,
        // a video and 3 pictures give 4 resources, with the video first.
        if (!TextUtils.isEmpty(videoUrl)) {
            if (picList != null && !picList.isEmpty()) {
                LocalGoodsResourceBean videoBean = new LocalGoodsResourceBean(LocalGoodsResourceBean.TYPE_VIDEO, picList.get(0), videoUrl);
                resourceBeanList.add(videoBean);
            }
        }
        if (picList != null && !picList.isEmpty()) {
            for (String picUrl : picList) {
                LocalGoodsResourceBean pictureBean = new LocalGoodsResourceBean(1, picUrl);
                resourceBeanList.add(pictureBean);
            }
        }
        goodsInfo.setResourceList(resourceBeanList);
        goodsInfo.setTitle(goodsDetailData.getTitle());
        goodsInfo.setAllowance(goodsDetailData.getAllowance());
        adapter.setHeaderModel(goodsInfo);
        // 标签
        labelInfo = new GoodsDetailLabelModel();
        // Reads the id from the goodsDetailData field, which loadArguments sets to the same bean
        // passed in here.
        labelInfo.setId(this.goodsDetailData.getId());
        labelInfo.setLabel(goodsDetailData.getLabel());
        adapter.setLabelModel(labelInfo);
        // 优惠信息
        priceInfo = new GoodsDetailInfoModel();
        priceInfo.setGoodsId(goodsId);
        priceInfo.setPlatform(origin);
        priceInfo.setIsTmall(is_tmall);
        priceInfo.setPlatformName(platformName);
        priceInfo.setTitle(goodsDetailData.getTitle());
        priceInfo.setGoodsPriceText(goodsDetailData.getGoods_price_text());
        priceInfo.setPrice(goodsDetailData.getPrice());
        priceInfo.setGoodsSaleText(goodsDetailData.getGoods_sale_text());
        priceInfo.setSellNum(goodsDetailData.getSell_num());
        priceInfo.setGoodsPriceType(priceType);
        priceInfo.setOriginalPrice(goodsDetailData.getOriginal_price());
        final List<String> goodsTagText = goodsDetailData.getGoods_tag();
        priceInfo.setGoodsTag(goodsTagText);
        priceInfo.setQuanPrice(goodsDetailData.getQuan_price());
        // The coupon period is the start and end values joined with "-" as plain strings, with no
        // date formatting.
        String time = goodsDetailData.getQuan_start_time() + "-" + goodsDetailData.getQuan_time();
        priceInfo.setQuanTime(time);
        priceInfo.setUrl(goodsDetailData.getUrl());
        priceInfo.setStartTime(goodsDetailData.getStart_time());
        priceInfo.setGoodsEndTime(goodsDetailData.getGoods_end_time());
        priceInfo.setGoodsQuanText(goodsDetailData.getGoods_quan_text());
        priceInfo.setRedPacket(goodsDetailData.getRed_packet());
        priceInfo.setDetails(goodsDetailData.getDetails());
        priceInfo.setShareCount(goodsDetailData.getShare_count());
        // The rebate fields are set only when the rebate string parses to a number above 0. The
        // string is then prefixed with "¥". Otherwise the new priceInfo keeps its defaults for
        // these fields.
        if (NumberUtil.toDouble(goodsDetailData.getRebateStr()) > 0d) {
            priceInfo.setRebateStr("¥" + goodsDetailData.getRebateStr());
            priceInfo.setShowUltimateRebate(goodsDetailData.getShow_ultimate_rebate());
            priceInfo.setUltimateRebate(goodsDetailData.getUltimate_rebate());
        }
        priceInfo.setSpecialText(goodsDetailData.getSpecial_text());
        adapter.setInfoModel(priceInfo);
    }
    @Override
    public void showError(Throwable throwable) {
        super.showError(throwable);
    }
    @Override
    public void bindComments(CommentIntroResponse commentIntroResponse) {
        commentIntro = commentIntroResponse;
        if (commentIntro == null || commentIntro.getTotalCount() == 0) {
            adapter.setCommentIntro(null);
        } else {
            adapter.setCommentIntro(commentIntro);
        }
    }
    @Override
    public void bindShopInfo(ShopInfoResponse.Shop shop) {
        if (shop != null) {
            shopInfo = new GoodsDetailCouponModel();
            shopInfo.setShop(shop);
            adapter.setShopModel(shopInfo);
        }
    }
    @Override
    public void bindPics(List<DetailPicBean> picList) {
        this.picList = picList;
        updateIndicatorVisibility(picList);
        if (picList != null && !picList.isEmpty()) {
            picInfo.setPicList(picList);
            adapter.setPicModel(picInfo);
            // Resets the title background and status-bar spacer to fully transparent after the
            // section is updated. The next scroll update recomputes the alpha from the offset.
            setTitleAlpha(0);
        }
    }
    @Override
    public void bindRecommend(RecommendHotBean recommendHotBean) {
        if (recommendHotBean != null) {
            salesInfo = new GoodsDetailFooterModel();
            salesInfo.setSales(recommendHotBean.getSales());
            adapter.setFooterModel(salesInfo);
            setTitleAlpha(0);
        }
    }

    @Override
    public void bindOthersBuy(List<DetailOthersBuyBean> list) {
        if (list != null && !list.isEmpty() && goodsInfo != null) {
            goodsInfo.setOthersBuyList(list);
            adapter.setHeaderModel(goodsInfo);
        }
    }
}
