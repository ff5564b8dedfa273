/*
 * Runs the screen shown before a search, with four sections: past search tags, hot tags, a banner
 * and a rank list. Each section is hidden when its data is empty. initView wires listeners and the
 * rank adapter, marks the fragment prepared and calls lazyLoad. lazyLoad asks the presenter once
 * for all four data sets, and the SearchPreView callbacks showHistoryList, showHotList,
 * showBannerList and showRankList fill the sections. Taps on history tags, act 1 hot tags and rank
 * rows hand a SearchBean to the parent SearchPreFragment's startSearch. Act 2 hot tags and banner
 * taps go through BrandRouter instead. An EventBus subscription, registered in initView and
 * removed in onDestroyView, reloads history when a change poster arrives.
 */
package com.dallebex.shoppingguide.page.search0724.searchtb;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.model.db.Goods_Search_History;
import com.dallebex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dallebex.shoppingguide.page.search0724.SearchPreFragment;
import com.dallebex.shoppingguide.page.search0724.adapter.SearchRankListAdapter;
import com.dallebex.shoppingguide.page.search0724.contract.SearchContract.SearchPreView;
import com.dallebex.shoppingguide.page.search0724.presenter.SearchPrePresenter;
import com.dallebex.shoppingguide.page.search0724.util.NoAutoSlideScrollView;
import com.dallebex.shoppingguide.util.router.jump.BrandRouter;
import com.dallebex.shoppingguide.util.ui.ColorUtil;
import com.dallebex.shoppingguide.util.screen.ScreenUtil;
import com.dallebex.shoppingguide.widget.c.ToastUtils;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.entity.SearchBannerBean;
import com.dtk.lib_base.entity.SearchBean;
import com.dtk.lib_base.entity.SearchPreHistoryChangePoster;
import com.dtk.lib_base.entity.SearchRankBean;
import com.dtk.lib_base.log.AppLogger;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_base.mvp.MvpPresenter;
import com.dtk.lib_view.flowview.FlowLayout;
import com.dtk.lib_view.flowview.TagAdapter;
import com.dtk.lib_view.flowview.TagFlowLayout;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchPreTbFragment extends BaseMvpLazyFragment implements SearchPreView {
    /**
     * These views are filled by the generated binder and set back to null by its unbind. They stay
     * package-visible because that binder assigns them directly.
     */
    @Bind(R.id.scroll_search_hot_history_rank)
    NoAutoSlideScrollView scroll_search_hot_history_rank;
    @Bind(R.id.linear_search_pre_tb_example)
    LinearLayout linear_search_pre_tb_example;
    @Bind(R.id.linear_search_history_base)
    LinearLayout linear_search_history_base;
    @Bind(R.id.linear_search_clear_history)
    LinearLayout linear_search_clear_history;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayout_search_history;
    @Bind(R.id.btn_search_history_expand)
    AppCompatImageButton btn_search_history_expand;
    @Bind(R.id.linear_search_new_hot_base)
    LinearLayout linear_search_new_hot_base;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayout_search_hot;
    @Bind(R.id.linear_search_banner_base)
    LinearLayout linear_search_banner_base;
    @Bind(R.id.img_search_banner)
    SuperDraweeView img_search_banner;
    @Bind(R.id.linear_search_rank_base)
    LinearLayout linear_search_rank_base;
    @Bind({R.id.list_search_rank})
    RecyclerView list_search_rank;
    private SearchRankListAdapter rankAdapter;
    /**
     * Taken from getParentFragment in initView. Every click path checks it for null before
     * starting a search.
     */
    private SearchPreFragment searchPreFragment;
    /**
     * Holds 0 until the first history check runs. After that it is 2 when collapsed to two lines
     * or 3 when expanded. toggleHistoryExpand ignores any other value, so the arrow does nothing
     * before showHistory's delayed check sets 2.
     */
    private int historyExpandState;
    /**
     * Stays true until lazyLoad has sent its four requests once. Nothing in this class sets it
     * back to true.
     */
    boolean needLoad = true;
    /** Set once an empty hot list has asked again, so the same empty answer asks no more. */
    private boolean hotReloaded = false;

    @Override
    protected MvpPresenter createPresenter() {
        // Goes through the protected newPresenter, so a subclass can supply a different
        // SearchPrePresenter.
        return newPresenter();
    }

    public static SearchPreTbFragment newInstance() {
        Bundle args = new Bundle();
        SearchPreTbFragment fragment = new SearchPreTbFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected SearchPrePresenter newPresenter() {
        return new SearchPrePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragemnt_search_pre_tb;
    }

    @Override
    protected void initView(View rootView) {
        // The cast fails if the parent is some other fragment type. The result is null when this
        // fragment is not nested.
        searchPreFragment = (SearchPreFragment) getParentFragment();
        // EventBus refuses to register the same subscriber twice, so this guard lets initView run
        // again without an error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        linear_search_clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SearchPrePresenter) getPresenter()).clearHistory(getActivity().getApplicationContext());
            }
        });
        btn_search_history_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleHistoryExpand();
            }
        });
        linear_search_pre_tb_example.setVisibility(View.VISIBLE);
        // Together with canScrollVertically returning false, this makes the rank list lay out all
        // its rows. The outer NoAutoSlideScrollView then scrolls the whole screen as one piece.
        list_search_rank.setNestedScrollingEnabled(false);
        list_search_rank.setHasFixedSize(true);
        setupRankView();
        list_search_rank.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL,
                false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Starts empty. fillRankList replaces the data once the rank callback arrives.
        rankAdapter = new SearchRankListAdapter(getActivity().getApplicationContext(), new ArrayList<SearchRankBean>());
        list_search_rank.setAdapter(rankAdapter);
        rankAdapter.setOnItemClickListener(new SearchRankListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onRankClick(rankAdapter.getItem(position));
            }
        });
        // Set only after rankAdapter exists, because the presenter callbacks fill it. If the
        // fragment is not yet visible, lazyLoad does nothing here and needLoad stays true.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * Switches between states 2 and 3. In state 2 it shows the up arrow and allows three lines; in
     * state 3 it shows the down arrow and goes back to two lines. notifyDataChanged re-lays the
     * tags under the new limit. For example, a history of four lines is first cut to two, and one
     * tap shows three.
     */
    private void toggleHistoryExpand() {
        if (historyExpandState == 2) {
            btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_up);
            flowlayout_search_history.setMaxLine(3);
            historyAdapter.notifyDataChanged();
            historyExpandState = 3;
        } else if (historyExpandState == 3) {
            btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_down);
            flowlayout_search_history.setMaxLine(2);
            historyAdapter.notifyDataChanged();
            historyExpandState = 2;
        }
    }

    /**
     * Replaced on each non-empty history list. toggleHistoryExpand uses the latest one, which
     * always exists by the time the state becomes 2 or 3.
     */
    private TagAdapter<Goods_Search_History> historyAdapter = null;

    /**
     * showHistoryList always passes -1. Only that value runs the line-count check that decides
     * whether the expand arrow appears. The getView parameter of the same name shadows this one.
     */
    private void showHistory(final int position, final List<Goods_Search_History> list) {
        if (list == null || list.isEmpty()) {
            linear_search_history_base.setVisibility(View.GONE);
            return;
        }
        linear_search_history_base.setVisibility(View.VISIBLE);
        // Each new list starts with a three-line limit. The delayed check below may lower it to
        // two.
        flowlayout_search_history.setMaxLine(3);
        historyAdapter = new TagAdapter<Goods_Search_History>(list) {
            @Override
            public View getView(FlowLayout parent, int position, Goods_Search_History history) {
                return createHistoryView(history);
            }
        };
        flowlayout_search_history.setAdapter(historyAdapter);
        flowlayout_search_history.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Reads from the captured list, so the tap position must match the adapter built
                // from that same list.
                onHistoryClick(list.get(position));
                return true;
            }
        });
        flowlayout_search_history.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });
        if (position == -1) {
            // Reading getTotalLine 10 ms later gives the layout a chance to place the new tags
            // first.
            flowlayout_search_history.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (position == -1) {
                        // With more than two lines, the list collapses to two and shows the down
                        // arrow with its padding. Otherwise the button becomes invisible with zero
                        // padding, and historyExpandState keeps whatever value it had.
                        if (flowlayout_search_history.getTotalLine() > 2) {
                            btn_search_history_expand.setPadding(ScreenUtil.dp2px(16d), ScreenUtil.dp2px(2d),
                                    ScreenUtil.dp2px(16d), ScreenUtil.dp2px(15d));
                            btn_search_history_expand.setVisibility(View.VISIBLE);
                            btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_down);
                            historyExpandState = 2;
                            flowlayout_search_history.setMaxLine(2);
                            historyAdapter.notifyDataChanged();
                        } else {
                            btn_search_history_expand.setPadding(0, 0, 0, 0);
                            btn_search_history_expand.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }, 10);
        }
    }

    private View createHistoryView(Goods_Search_History history) {
        // attachToRoot is false, so the tag layout adds the returned view itself.
        RelativeLayout item = (RelativeLayout) LayoutInflater.from(getActivity().getApplicationContext())
                .inflate(R.layout.search_layout_modules_init_item_history, flowlayout_search_history, false);
        LinearLayout tv_name_base = item.findViewById(R.id.linear_item_search_new_history_text_bac);
        TextView tv_name = item.findViewById(R.id.tv_item_search_new_history_name);
        tv_name_base.setBackgroundResource(R.drawable.shape_search_new_flow_item_bg);
        tv_name.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_title));
        String keyword = history.getKeyword();
        AppLogger.info("GoodsSearchNewAcPresenter--setHistoryFlowView--tagName-->" + keyword);
        tv_name.setText(keyword);
        return item;
    }

    private void onHistoryClick(Goods_Search_History history) {
        if (searchPreFragment != null) {
            // The keyword fills both text arguments of SearchBean.
            searchPreFragment.startSearch(new SearchBean(history.getKeyword(), history.getKeyword(), 0));
        }
    }

    /**
     * An empty list hides the section, and the first one asks for hot tags again. That includes a
     * list left empty after showHotList filters out every assign == 1 item, so the same answer
     * does not ask again without end.
     */
    private void showHotTags(final List<Goods_Search_Hot_New> list) {
        if (list == null || list.isEmpty()) {
            linear_search_new_hot_base.setVisibility(View.GONE);
            // hotReloaded is never cleared, so this path sends at most one extra hot request per
            // fragment instance.
            if (!hotReloaded) {
                hotReloaded = true;
                ((SearchPrePresenter) getPresenter()).loadHotSearch(getActivity().getApplicationContext());
            }
            return;
        }
        linear_search_new_hot_base.setVisibility(View.VISIBLE);
        flowlayout_search_hot.setAdapter(new TagAdapter<Goods_Search_Hot_New>(list) {
            @Override
            public View getView(FlowLayout parent, int position, Goods_Search_Hot_New hot) {
                return createHotView(hot);
            }
        });
        flowlayout_search_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                onHotClick(list.get(position));
                return true;
            }
        });
        flowlayout_search_hot.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });
    }

    /**
     * Builds one hot tag. Its text and background colors come from optional strings, and the
     * layout's defaults stay when those are null or empty. The small tag badge shows only when
     * getTag is non-empty. With a badge, the outer right padding is 10dp and the name's right
     * padding is 16dp. Without one, they are 0 and 12dp.
     */
    private View createHotView(Goods_Search_Hot_New bean) {
        RelativeLayout item = (RelativeLayout) LayoutInflater.from(getActivity().getApplicationContext())
                .inflate(R.layout.layout_search_modules_init_item_hot, flowlayout_search_hot, false);
        RelativeLayout outBase = item.findViewById(R.id.relative_item_search_new_hot_base);
        LinearLayout tv_name_base = item.findViewById(R.id.linear_item_search_new_hot_text_base);
        TextView tv_name = item.findViewById(R.id.tv_item_search_new_hot_name);
        tv_name.setText(bean.getName());
        String textColor = bean.getText_color();
        if (!TextUtils.isEmpty(textColor)) {
            tv_name.setTextColor(ColorUtil.parseColor(textColor));
        }
        LinearLayout nameBackground = item.findViewById(R.id.linear_item_search_new_hot_text_bac);
        String bg_color = bean.getBg_color();
        if (!TextUtils.isEmpty(bg_color)) {
            ViewCompat.setBackgroundTintList(nameBackground, ColorUtil.toColorStateList(ColorUtil.parseColor(bg_color)));
        }
        LinearLayout tv_tag_base = item.findViewById(R.id.linear_item_search_new_hot_tag_base);
        // Hidden first, so a view whose bean has no tag always ends with the badge gone.
        tv_tag_base.setVisibility(View.GONE);
        TextView tv_tag = item.findViewById(R.id.tv_item_search_new_hot_tag_name);
        String tag = bean.getTag();
        if (!TextUtils.isEmpty(tag)) {
            outBase.setPadding(0, 0, ScreenUtil.dp2px(10d), 0);
            tv_name_base.setPadding(0, 0, ScreenUtil.dp2px(16d), 0);
            tv_tag_base.setVisibility(View.VISIBLE);
            tv_tag.setText(tag);
            String tag_color = bean.getTag_color();
            if (!TextUtils.isEmpty(tag_color)) {
                tv_tag.setTextColor(ColorUtil.parseColor(tag_color));
            }
            String tag_tint = bean.getTag_tint();
            if (!TextUtils.isEmpty(tag_tint)) {
                ViewCompat.setBackgroundTintList(tv_tag_base, ColorUtil.toColorStateList(ColorUtil.parseColor(tag_tint)));
            }
        } else {
            outBase.setPadding(0, 0, 0, 0);
            tv_name_base.setPadding(0, 0, ScreenUtil.dp2px(12d), 0);
            tv_tag_base.setVisibility(View.GONE);
        }
        return item;
    }

    /**
     * act 1 copies describe into the bean's name and searches for describe. act 2 routes by the
     * bean's title, type and url. Any other act value does nothing on tap.
     */
    private void onHotClick(Goods_Search_Hot_New bean) {
        int act = bean.getAct();
        if (act == 1) {
            bean.setName(bean.getDescribe());
            if (searchPreFragment != null) {
                searchPreFragment.startSearch(new SearchBean(bean.getDescribe(), bean.getDescribe(), 0));
            }
        } else if (act == 2) {
            IntentDataBean intentData = new IntentDataBean();
            intentData.setTitle(bean.getName());
            intentData.setType(bean.getType());
            intentData.setUrl(bean.getUrl());
            BrandRouter.route(intentData, getActivity());
        }
    }

    private void bindBanner(final SearchBannerBean banner) {
        // A null first banner hides the section and asks the presenter for banners again.
        if (banner == null) {
            linear_search_banner_base.setVisibility(View.GONE);
            ((SearchPrePresenter) getPresenter()).loadBanner(getActivity().getApplicationContext());
            return;
        }
        String pic = banner.getPic();
        if (!TextUtils.isEmpty(pic)) {
            // The banner fills the screen width and keeps its aspect ratio. For example, a 750x300
            // banner gives a ratio of 2.5. On a 1080px-wide screen that is 1080 / 2.5 + 0.5 =
            // 432.5, which rounds to a height of 433.
            double ratio = banner.getWidth() * 1d / banner.getHeight() * 1d;
            int width = ScreenUtil.getScreenWidth();
            int height = (int) Math.round((width / ratio) + 0.5D);
            setBannerSize(width, height);
            ImageLoader.getInstance(getActivity().getApplicationContext()).loadImage(pic, img_search_banner, 0.0F);
            // A banner without a jump still takes the tap but goes nowhere.
            linear_search_banner_base.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpBean jump = banner.getJump();
                    if (jump != null) {
                        BrandRouter.jump(getActivity(), jump, "");
                    }
                }
            });
            linear_search_banner_base.setVisibility(View.VISIBLE);
        } else {
            // A banner with an empty picture is hidden without another request.
            linear_search_banner_base.setVisibility(View.GONE);
        }
    }

    private void setBannerSize(int width, int height) {
        // This assumes the image sits in a LinearLayout; other layout params would fail this cast.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img_search_banner.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        img_search_banner.setLayoutParams(layoutParams);
    }

    private void setupRankView() {
    }

    private void fillRankList(List<SearchRankBean> list) {
        // An empty or null list hides the rank section. A non-empty one replaces the adapter's
        // rows.
        if (list == null || list.isEmpty()) {
            linear_search_rank_base.setVisibility(View.GONE);
            return;
        }
        linear_search_rank_base.setVisibility(View.VISIBLE);
        rankAdapter.setData(list);
    }

    private void onRankClick(SearchRankBean bean) {
        if (searchPreFragment != null) {
            // Rank searches also pass the entry's id and rank word type to SearchBean.
            searchPreFragment.startSearch(new SearchBean(bean.getWord(), bean.getWord(), bean.getId(), bean.getRankWordType(), 0));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, final Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Scrolls back to the top when hidden, so the screen reopens at its first section.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        scroll_search_hot_history_rank.scrollTo(0, 0);
    }

    @Override
    protected void lazyLoad() {
        // All three must hold: the fragment is visible, initView has finished, and nothing has
        // loaded yet. A call that fails any of them does nothing and leaves needLoad true.
        if (isFragmentVisible && isPrepared && needLoad) {
            //初始化后,第1次请求数据
            scroll_search_hot_history_rank.scrollTo(0, 0);
            ((SearchPrePresenter) getPresenter()).loadHistory(getActivity().getApplicationContext());
            ((SearchPrePresenter) getPresenter()).loadHotSearch(getActivity().getApplicationContext());
            ((SearchPrePresenter) getPresenter()).loadBanner(getActivity().getApplicationContext());
            ((SearchPrePresenter) getPresenter()).loadRank(getActivity().getApplicationContext());
            needLoad = false;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    /**
     * Only a change to visible is forwarded to onVisible.
     */
    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        if (isVisible) {
            onVisible();
        }
    }

    @Override
    public void showMessage(String msg) {
        super.showMessage(msg);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showError(Throwable throwable) {
        super.showError(throwable);
    }

    @Override
    public void showToast(String message) {
        // Shown through ToastUtils.showShort instead of the base class behaviour.
        ToastUtils.showShort(message);
    }

    @Override
    public void showHistoryList(List<Goods_Search_History> list) {
        // Passing -1 makes showHistory check the line count and set up the expand arrow.
        showHistory(-1, list);
    }

    @Override
    public void showHotList(List<Goods_Search_Hot_New> list) {
        // A null or empty list is ignored, and the hot section keeps its current state. Items with
        // assign == 1 are dropped. For example, [a(assign 0), b(assign 1)] shows only a. If every
        // item is dropped, showHotTags gets an empty list.
        if (list != null && !list.isEmpty()) {
            List<Goods_Search_Hot_New> shownHots = new ArrayList<>();
            for (Goods_Search_Hot_New hot : list) {
                if (hot.getAssign() != 1) {
                    shownHots.add(hot);
                }
            }
            showHotTags(shownHots);
        }
    }

    @Override
    public void showBannerList(List<SearchBannerBean> list) {
        // Only the first banner is used. An empty list leaves the banner section as it was.
        if (list != null && !list.isEmpty()) {
            bindBanner(list.get(0));
        }
    }

    @Override
    public void showRankList(List<SearchRankBean> list) {
        // An empty or null rank list is ignored here, so fillRankList's empty branch is not
        // reached from this callback.
        if (list != null && !list.isEmpty()) {
            fillRankList(list);
        }
    }

    /**
     * Delivered on the main thread, so the reload can follow from the view safely. History reloads
     * only when the poster reports a change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SearchPreHistoryChangePoster poster) {
        if (poster.isChange()) {
            ((SearchPrePresenter) getPresenter()).loadHistory(getActivity().getApplicationContext());
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the views are torn down, so later posters no longer trigger a history
        // reload.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
