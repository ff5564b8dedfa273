/*
 * Shows the pre-search screen inside a parent SearchPreFragment: a history tag cloud and a
 * hot-word tag cloud, filled by SearchPrePresenter through the SearchPreView callbacks. initView
 * wires the click listeners, registers with EventBus and marks the fragment prepared. lazyLoad
 * then asks the presenter for history and hot words once, when the fragment is both visible and
 * prepared. Tapping a history tag, or a hot tag with act 1, starts a search in the parent
 * fragment, and a hot tag with act 2 goes through BrandRouter. A history-change event reloads
 * history, and onDestroyView unregisters from EventBus.
 */
package com.dallebex.shoppingguide.page.search0724.searchpdd;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageButton;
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
import com.dallebex.shoppingguide.page.search0724.contract.SearchContract.SearchPreView;
import com.dallebex.shoppingguide.page.search0724.presenter.SearchPrePresenter;
import com.dallebex.shoppingguide.util.ui.ColorUtil;
import com.dallebex.shoppingguide.util.screen.ScreenUtil;
import com.dallebex.shoppingguide.util.router.jump.BrandRouter;
import com.dallebex.shoppingguide.widget.c.ToastUtils;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.SearchBannerBean;
import com.dtk.lib_base.entity.SearchBean;
import com.dtk.lib_base.entity.SearchPreHistoryChangePoster;
import com.dtk.lib_base.entity.SearchRankBean;
import com.dtk.lib_base.log.AppLogger;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_view.flowview.FlowLayout;
import com.dtk.lib_view.flowview.TagAdapter;
import com.dtk.lib_view.flowview.TagFlowLayout;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功    能：搜索 - 搜索前
 * 
 */

public class SearchPrePddFragment extends BaseMvpLazyFragment<SearchPreView, SearchPrePresenter> implements SearchPreView {

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads it.
     */
    public static SearchPrePddFragment newInstance() {
        Bundle args = new Bundle();
        SearchPrePddFragment fragment = new SearchPrePddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called by the MVP base to make the presenter that getPresenter returns in the methods below.
     */
    @Override
    protected SearchPrePresenter createPresenter() {
        return new SearchPrePresenter();
    }

    @Bind(R.id.linear_search_history_base)
    LinearLayout linear_search_history_base;
    @Bind(R.id.linear_search_clear_history)
    LinearLayout linear_search_clear_history;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayout_search_history;
    @Bind(R.id.btn_search_history_expand)
    AppCompatImageButton btn_search_history_expand;
    /**
     * Stays 0 until showHistory finds more than two rows of history. After that, 2 means collapsed
     * to two rows with a down arrow and 3 means expanded to three rows with an up arrow.
     * toggleHistoryExpand only acts in states 2 and 3.
     */
    private int historyExpandState; // 历史记录展开状态

    @Bind(R.id.linear_search_new_hot_base)
    LinearLayout linear_search_new_hot_base;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayout_search_hot;


    @Bind(R.id.linear_search_banner_base)
    LinearLayout linear_search_banner_base;
    @Bind(R.id.img_search_banner)
    SuperDraweeView img_search_banner;

    /**
     * Set in initView from getParentFragment; with no parent fragment it is null, and taps that
     * would start a search are ignored.
     */
    private SearchPreFragment searchFragment;

    /**
     * Cleared by lazyLoad after its first load, so becoming visible again does not reload history
     * and hot words. Later history reloads come only from the EventBus event.
     */
    private boolean needsDataLoad = true;
    /** Set once an empty hot list has asked again, so the same empty answer asks no more. */
    private boolean hotReloaded = false;

    /**
     * Adapter for the current history list. It is replaced on each showHistory call with a
     * non-empty list, and the expand toggle uses it to redraw the tags after changing the line
     * limit.
     */
    private TagAdapter<Goods_Search_History> historyAdapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragemnt_search_pre_tb;
    }

    @Override
    protected void initView(View rootView) {
        searchFragment = (SearchPreFragment) getParentFragment();
        // The isRegistered check keeps a repeated initView from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        linear_search_clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing is left to the presenter; the screen changes only when the presenter
                // reports back through this view.
                getPresenter().clearHistory(getActivity().getApplicationContext());
            }
        });
        btn_search_history_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleHistoryExpand();
            }
        });
        setupViews();
        // isPrepared must be set before lazyLoad is called, because lazyLoad loads nothing until
        // both it and isFragmentVisible are true.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * Example: in state 2 with five rows of history, a tap sets the limit to three rows and moves
     * to state 3, and a second tap returns to two rows and state 2. In state 0 nothing happens,
     * which also keeps historyAdapter from being used before showHistory has created it.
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
     * index -1 is the value showHistoryList passes, and only that case decides whether the expand
     * button is shown. A null or empty list hides the whole history section and leaves the
     * previous adapter in place.
     */
    private void showHistory(final int index, final List<Goods_Search_History> histories) {
        if (histories == null || histories.isEmpty()) {
            linear_search_history_base.setVisibility(View.GONE);
        } else {
            linear_search_history_base.setVisibility(View.VISIBLE);


            // Each new list starts at three lines, so the row count is taken before the collapse
            // below.
            flowlayout_search_history.setMaxLine(3);
            historyAdapter = new TagAdapter<Goods_Search_History>(histories) {
                @Override
                public View getView(FlowLayout parent, int position, Goods_Search_History searchHistory) {
                    return createHistoryItemView(searchHistory);
                }
            };
            flowlayout_search_history.setAdapter(historyAdapter);
            flowlayout_search_history.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The list passed to this method is captured here, so a tapped position
                    // indexes the same list the adapter shows.
                    onHistoryItemClick(histories.get(position));
                    return true;
                }
            });
            flowlayout_search_history.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                }
            });

            if (index == -1) {
                // The row count is read after a 10 ms delay instead of at once, which gives the
                // flow layout time to lay out the tags just set.
                flowlayout_search_history.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (index == -1) {
                            // With more than two rows, the layout collapses to two, shows a down
                            // arrow and enters state 2 so that a later tap can expand it.
                            // Otherwise the button loses its padding and becomes INVISIBLE, so it
                            // still takes space in the layout.
                            if (flowlayout_search_history.getTotalLine() > 2) {
                                btn_search_history_expand.setPadding(ScreenUtil.dp2px(16), ScreenUtil.dp2px(2), ScreenUtil
                                        .dp2px(16), ScreenUtil.dp2px(15));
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
    }

    /**
     * Inflates one history tag, using the flow layout for layout parameters without attaching the
     * view. It shows the item's keyword with a fixed background and the title color.
     */
    private View createHistoryItemView(Goods_Search_History searchHistory) {
        RelativeLayout relative_item_base = (RelativeLayout) LayoutInflater.from(getActivity()
                .getApplicationContext()).inflate(
                R.layout.search_layout_modules_init_item_history, flowlayout_search_history, false);
        LinearLayout linear_item_search_new_history_text_bac = relative_item_base.findViewById(R.id
                .linear_item_search_new_history_text_bac);
        TextView tv_item_search_new_history_name = relative_item_base.findViewById(R.id
                .tv_item_search_new_history_name);
        linear_item_search_new_history_text_bac.setBackgroundResource(R.drawable.shape_search_new_flow_item_bg);
        tv_item_search_new_history_name.setTextColor(getActivity().getApplicationContext().getResources()
                .getColor(R.color.color_title));
        String tagName = searchHistory.getKeyword();

        AppLogger.info("GoodsSearchNewAcPresenter--setHistoryFlowView--tagName-->" + tagName);

        tv_item_search_new_history_name.setText(tagName);
        return relative_item_base;
    }

    private void onHistoryItemClick(Goods_Search_History searchHistory) {
        if (searchFragment != null) {
            // The history keyword fills both SearchBean strings, with 0 as the third argument.
            searchFragment.startSearch(new SearchBean(searchHistory.getKeyword(), searchHistory.getKeyword(), 0));
        }
    }

    /**
     * An empty list, including one emptied by the assign filter in showHotList, hides the
     * section; the first one also requests hot words again.
     */
    private void showHotSearch(final List<Goods_Search_Hot_New> hotList) {
        if (hotList == null || hotList.isEmpty()) {
            linear_search_new_hot_base.setVisibility(View.GONE);
            if (!hotReloaded) {
                hotReloaded = true;
                getPresenter().loadHotSearch(getActivity().getApplicationContext());
            }
        } else {
            linear_search_new_hot_base.setVisibility(View.VISIBLE);
            // A new adapter is built for each list, and the click listener below captures the same
            // list, so tag positions index into it.
            flowlayout_search_hot.setAdapter(new TagAdapter<Goods_Search_Hot_New>(hotList) {
                @Override
                public View getView(FlowLayout parent, int position, Goods_Search_Hot_New gshn) {
                    return createHotItemView(gshn);
                }
            });
            flowlayout_search_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    onHotItemClick(hotList.get(position));
                    return true;
                }
            });
            flowlayout_search_hot.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                }
            });
        }
    }

    /**
     * Inflates one hot tag and styles it from the item: text color, background tint and an
     * optional side tag. Each color is applied only when its string is non-empty and is parsed by
     * ColorUtil; otherwise the layout's own colors stay.
     */
    private View createHotItemView(Goods_Search_Hot_New gshn) {
        RelativeLayout relative_item_base = (RelativeLayout) LayoutInflater.from(getActivity().getApplicationContext()).inflate(R
                .layout.layout_search_modules_init_item_hot, flowlayout_search_hot, false);
        RelativeLayout relative_item_search_new_hot_base = relative_item_base.findViewById(R.id
                .relative_item_search_new_hot_base);
        LinearLayout linear_item_search_new_hot_text_base = relative_item_base.findViewById(R.id
                .linear_item_search_new_hot_text_base);


        //设置主名称
        TextView tv_item_search_new_hot_name = relative_item_base.findViewById(R.id.tv_item_search_new_hot_name);
        tv_item_search_new_hot_name.setText(gshn.getName());
        String text_color = gshn.getText_color();
        if (!TextUtils.isEmpty(text_color)) {
            tv_item_search_new_hot_name.setTextColor(ColorUtil.parseColor(text_color));
        }

        //设置背景色
        LinearLayout linear_item_search_new_hot_text_bac = relative_item_base.findViewById(R.id
                .linear_item_search_new_hot_text_bac);
        String bg_color = gshn.getBg_color();
        if (!TextUtils.isEmpty(bg_color)) {
            ViewCompat.setBackgroundTintList(linear_item_search_new_hot_text_bac, ColorUtil.toColorStateList(ColorUtil.parseColor(bg_color)));
        }

        //设置标签tag
        LinearLayout linear_item_search_new_hot_tag_base = relative_item_base.findViewById(R.id
                .linear_item_search_new_hot_tag_base);
        // The side tag starts hidden and is shown only when the item has a non-empty tag.
        linear_item_search_new_hot_tag_base.setVisibility(View.GONE);
        TextView tv_item_search_new_hot_tag_name = relative_item_base.findViewById(R.id
                .tv_item_search_new_hot_tag_name);
        String tag = gshn.getTag();
        if (!TextUtils.isEmpty(tag)) {
            // With a tag, the outer view gets 10dp of right padding and the text block 16dp.
            // Without one, the outer view gets no padding and the text block gets 12dp.
            relative_item_search_new_hot_base.setPadding(0, 0, ScreenUtil.dp2px(10), 0);
            linear_item_search_new_hot_text_base.setPadding(0,0,ScreenUtil.dp2px(16),0);
            linear_item_search_new_hot_tag_base.setVisibility(View.VISIBLE);
            tv_item_search_new_hot_tag_name.setText(tag);
            String tag_color = gshn.getTag_color();
            if (!TextUtils.isEmpty(tag_color)) {
                tv_item_search_new_hot_tag_name.setTextColor(ColorUtil.parseColor(tag_color));
            }

            String tag_tint = gshn.getTag_tint();
            if (!TextUtils.isEmpty(tag_tint)) {
                ViewCompat.setBackgroundTintList(linear_item_search_new_hot_tag_base, ColorUtil.toColorStateList(ColorUtil.parseColor(tag_tint)));
            }
        } else {
            relative_item_search_new_hot_base.setPadding(0, 0, 0, 0);
            linear_item_search_new_hot_text_base.setPadding(0,0,ScreenUtil.dp2px(12),0);
            linear_item_search_new_hot_tag_base.setVisibility(View.GONE);
        }
        return relative_item_base;
    }

    /**
     * act 1 searches for the describe text and also writes it into name, which changes the item in
     * the shown list. act 2 builds an IntentDataBean from name, type and url and passes it to
     * BrandRouter. Any other act does nothing.
     */
    private void onHotItemClick(Goods_Search_Hot_New gshn) {
        if (gshn.getAct() == 1) {
            gshn.setName(gshn.getDescribe());
            if (searchFragment != null) {
                searchFragment.startSearch(new SearchBean(gshn.getDescribe(), gshn.getDescribe(), 0));
            }
        } else if (gshn.getAct() == 2) {
            IntentDataBean intentData = new IntentDataBean();
            intentData.setTitle(gshn.getName());
            intentData.setType(gshn.getType());
            intentData.setUrl(gshn.getUrl());
            BrandRouter.route(intentData, getActivity());
        }
    }

    private void setupViews() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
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

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    protected void lazyLoad() {
        // All three flags must hold: the fragment is visible, initView has bound the views, and
        // nothing has loaded yet. Example: if initView runs while the fragment is hidden, nothing
        // loads until a later call finds it visible.
        if (isFragmentVisible && isPrepared && needsDataLoad) {
            getPresenter().loadHistory(getActivity().getApplicationContext());
            getPresenter().loadHotSearch(getActivity().getApplicationContext());
            needsDataLoad = false;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void setUserVisibleHint(boolean show) {
        super.setUserVisibleHint(show);
        // Only a true hint calls onVisible here; a false hint goes only to super.
        if (show) {
            onVisible();
        }
    }

    //      ========================MVP View start====================================

    @Override
    public void showLoading(String msg) {
        super.showLoading(msg);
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
        // Shows the message as a short toast through ToastUtils, not through the base class.
        ToastUtils.showShort(message);
    }

    @Override
    public void showHistoryList(List<Goods_Search_History> histories) {
        // Always passes -1, so every history list delivered here reruns the row count and the
        // expand-button setup.
        showHistory(-1, histories);
    }

    @Override
    public void showHotList(List<Goods_Search_Hot_New> hotList) {
        // A null or empty answer leaves the screen unchanged and asks for no reload. showHotSearch
        // receives an empty list only when the filter below removes every item.
        if (hotList == null || hotList.isEmpty()) {
            return;
        } else {
            List<Goods_Search_Hot_New> shownHots = new ArrayList<>();
            for (Goods_Search_Hot_New gshn : hotList) {
                // Items with assign 1 are left out. For example, three items with assign 1, 0 and
                // 2 show only the second and third.
                if (gshn.getAssign() != 1) {
                    shownHots.add(gshn);
                }
            }
            showHotSearch(shownHots);
        }

    }

    @Override
    public void showBannerList(List<SearchBannerBean> banners) {
        if (banners == null || banners.isEmpty()) {
            return;
        }
    }

    @Override
    public void showRankList(List<SearchRankBean> ranks) {
        if (ranks == null || ranks.isEmpty()) {
            return;
        }
    }

    //      ========================MVP View end======================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SearchPreHistoryChangePoster event) {
        // Only events flagged as changed ask the presenter to load history again.
        if (event.isChange()) {
            getPresenter().loadHistory(getActivity().getApplicationContext());
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the registration in initView, so no history event reaches
        // this fragment after its views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

}
