/*
 * Shows a pre-search page with a tag flow of past search keywords and one of hot search words,
 * both filled by a SearchPrePresenter. initView wires the clear and expand buttons, registers on
 * EventBus and marks the view prepared. lazyLoad then asks the presenter once for history and hot
 * words, and the answers arrive through showHistoryList and showHotList. Tapping a history tag, or
 * a hot tag with act 1, asks the parent SearchPreFragment to start a search. A hot tag with act 2
 * is routed by BrandRouter. A history-change event reloads the history list.
 */
package com.dallebex.shoppingguide.page.search0724.searchjd;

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
import com.dallebex.shoppingguide.page.search0724.contract.SearchContract;
import com.dallebex.shoppingguide.page.search0724.presenter.SearchPrePresenter;
import com.dallebex.shoppingguide.util.router.jump.BrandRouter;
import com.dallebex.shoppingguide.util.ui.ColorUtil;
import com.dallebex.shoppingguide.util.screen.ScreenUtil;
import com.dallebex.shoppingguide.widget.c.ToastUtils;
import com.dtk.lib_base.entity.IntentDataBean;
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
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchPreJdFragment extends BaseMvpLazyFragment implements SearchContract.SearchPreView {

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

    /**
     * 导航
     */
    @Bind(R.id.linear_search_banner_base)
    LinearLayout linear_search_banner_base;

    @Bind(R.id.img_search_banner)
    SuperDraweeView img_search_banner;

    /**
     * Lets lazyLoad fetch only on its first passing check. After that, history reloads come only
     * from the history-change event, and hot words only from the one retry in showHotSearch.
     */
    private boolean firstLoad = true;
    /** Set once an empty hot list has asked again, so the same empty answer asks no more. */
    private boolean hotReloaded = false;
    /**
     * Set in initView from getParentFragment(). The cast throws ClassCastException if the parent
     * is a fragment of another type.
     */
    private SearchPreFragment searchPreFragment;

    @Override
    protected MvpPresenter createPresenter() {
        // Delegates to newPresenter so that a subclass can override that method and supply its own
        // SearchPrePresenter, while the base class still sees a plain MvpPresenter.
        return newPresenter();
    }

    public static SearchPreJdFragment newInstance() {
        // The Bundle is empty, and nothing in this class reads the arguments back.
        Bundle args = new Bundle();
        SearchPreJdFragment fragment = new SearchPreJdFragment();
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
    protected void initView(View view) {
        // If getParentFragment() returns null, searchPreFragment stays null, and the history and hot click
        // handlers then do nothing.
        searchPreFragment = (SearchPreFragment) getParentFragment();

        // The check stops register from running twice for the same instance, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Clearing is handed to the presenter with the application context; nothing here hides the
        // history section directly.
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

        initListeners();
        // isPrepared must be set before lazyLoad runs, because lazyLoad fetches only when the view
        // is prepared and the fragment is visible. If the fragment is not yet visible, the fetch
        // waits until lazyLoad runs again.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * 0 until the delayed line check finds the history needs more than two lines. Then 2 means
     * collapsed to two lines and 3 means expanded to three. toggleHistoryExpand ignores clicks
     * while the value is 0.
     */
    private int expandState;

    private void toggleHistoryExpand() {//点击切换展开还是收起
        // Example: in state 2 a click shows three lines, an up arrow and state 3; a second click
        // returns to two lines, a down arrow and state 2. notifyDataChanged follows each
        // setMaxLine so the tags are laid out again under the new limit.
        if (expandState == 2) {
            btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_up);
            flowlayout_search_history.setMaxLine(3);
            historyAdapter.notifyDataChanged();
            expandState = 3;
        } else if (expandState == 3) {
            btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_down);
            flowlayout_search_history.setMaxLine(2);
            historyAdapter.notifyDataChanged();
            expandState = 2;
        }
    }

    /**
     * Kept as a field because the expand toggle and the delayed line check both call
     * notifyDataChanged on the latest history adapter. It stays null until a non-empty history
     * list is shown.
     */
    private TagAdapter historyAdapter = null;

    /**
     * source decides whether the line check runs. histories is captured by the click listener, so
     * a tapped tag's position indexes this exact list.
     */
    private void showHistory(final int source, final List<Goods_Search_History> histories) {
        if (histories == null || histories.isEmpty()) {
            linear_search_history_base.setVisibility(View.GONE);
        } else {
            linear_search_history_base.setVisibility(View.VISIBLE);
            // Starts at three lines each time a list arrives; the delayed check below may then cut
            // it to two.
            flowlayout_search_history.setMaxLine(3);

            // A fresh adapter is built for every list and replaces any earlier one in the flow and
            // in the field.
            historyAdapter = new TagAdapter<Goods_Search_History>(histories) {
                @Override
                public View getView(FlowLayout parent, int position, Goods_Search_History history) {
                    return createHistoryView(history);
                }
            };
            flowlayout_search_history.setAdapter(historyAdapter);
            flowlayout_search_history.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    onHistoryClick(histories.get(position));
                    return true;
                }
            });
            flowlayout_search_history.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {

                }
            });

            // Only -1, passed by showHistoryList, runs the line check; other values leave
            // the button as it is.
            if (source == -1) {
                // 等待布局完成后再判断行数
                flowlayout_search_history.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (source == -1) {
                            // Example: a history that wraps to four lines shows the down-arrow
                            // button with padding, collapses to two lines and sets expandState to
                            // 2. One that fits in two lines removes the button's padding and makes
                            // it INVISIBLE, so it keeps its space.
                            if (flowlayout_search_history.getTotalLine() > 2) {

                                btn_search_history_expand.setPadding(ScreenUtil.dp2px(16.0), ScreenUtil.dp2px(2.0), ScreenUtil.dp2px(16.0), ScreenUtil.dp2px(15.0));
                                btn_search_history_expand.setVisibility(View.VISIBLE);
                                btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_down);
                                expandState = 2;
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

    private View createHistoryView(Goods_Search_History history) {
        // Inflated against the flow layout but not attached (false), so the item gets that
        // parent's layout params while TagFlowLayout adds the view itself.
        RelativeLayout baseView = (RelativeLayout) LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.search_layout_modules_init_item_history, flowlayout_search_history, false);
        LinearLayout backView = baseView.findViewById(R.id.linear_item_search_new_history_text_bac);
        TextView textView = baseView.findViewById(R.id.tv_item_search_new_history_name);
        backView.setBackgroundResource(R.drawable.shape_search_new_flow_item_bg);
        textView.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_title));
        String tagName = history.getKeyword();
        AppLogger.info("GoodsSearchNewAcPresenter--setHistoryFlowView--tagName-->" + tagName);
        textView.setText(tagName);
        return baseView;
    }

    private void onHistoryClick(Goods_Search_History history) {
        if (searchPreFragment != null) {
            // Passes the keyword twice with 0, the same form onHotClick uses for act 1.
            searchPreFragment.startSearch(new SearchBean(history.getKeyword(), history.getKeyword(), 0));
        }
    }

    /**
     * hots arrives already filtered by showHotList. The click listener indexes this filtered list,
     * so positions match the tags drawn.
     */
    private void showHotSearch(final List<Goods_Search_Hot_New> hots) {
        if (hots == null || hots.isEmpty()) {
            // An empty list also arrives when every fetched item has assign 1, so only the first
            // such result triggers another fetch.
            linear_search_new_hot_base.setVisibility(View.GONE);
            if (!hotReloaded) {
                hotReloaded = true;
                ((SearchPrePresenter) getPresenter()).loadHotSearch(getActivity().getApplicationContext());//热搜词为空的时候重新从后台获取
            }
        } else {
            linear_search_new_hot_base.setVisibility(View.VISIBLE);
            flowlayout_search_hot.setAdapter(new TagAdapter<Goods_Search_Hot_New>(hots) {
                @Override
                public View getView(FlowLayout parent, int position, Goods_Search_Hot_New gshn) {
                    return createHotView(gshn);
                }
            });
            flowlayout_search_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    onHotClick(hots.get(position));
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
     * Each color comes from a string on the item and is applied only when non-empty; parsing it is
     * left to ColorUtil.
     */
    private View createHotView(Goods_Search_Hot_New gshn) {
        RelativeLayout baseView = (RelativeLayout) LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.layout_search_modules_init_item_hot, flowlayout_search_hot, false);
        RelativeLayout base = baseView.findViewById(R.id.relative_item_search_new_hot_base);

        LinearLayout textBase = baseView.findViewById(R.id.linear_item_search_new_hot_text_base);
        TextView textView = baseView.findViewById(R.id.tv_item_search_new_hot_name);
        String tagName = gshn.getName();
        textView.setText(tagName);
        String textColor = gshn.getText_color();
        if (!TextUtils.isEmpty(textColor)) {
            textView.setTextColor(ColorUtil.parseColor(textColor));
        }
        LinearLayout backView = baseView.findViewById(R.id.linear_item_search_new_hot_text_bac);
        String backColor = gshn.getBg_color();
        if (!TextUtils.isEmpty(backColor)) {
            ViewCompat.setBackgroundTintList(backView, ColorUtil.toColorStateList(ColorUtil.parseColor(backColor)));
        }

        LinearLayout tagBase = baseView.findViewById(R.id.linear_item_search_new_hot_tag_base);
        // Hidden by default, and shown again only when the item has tag text.
        tagBase.setVisibility(View.GONE);
        TextView tagView = baseView.findViewById(R.id.tv_item_search_new_hot_tag_name);
        String tagText = gshn.getTag();
        // With a tag, the outer view gets 10dp of right padding and the text 16dp, and the tag
        // label shows. Without one, the outer padding is 0 and the text padding 12dp. Both
        // branches set padding explicitly, so an item never keeps whatever padding the layout gave
        // it.
        if (!TextUtils.isEmpty(tagText)) {
            base.setPadding(0, 0, ScreenUtil.dp2px(10.0), 0);
            textBase.setPadding(0, 0, ScreenUtil.dp2px(16.0), 0);
            tagBase.setVisibility(View.VISIBLE);
            tagView.setText(tagText);
            String tagTextColor = gshn.getTag_color();
            if (!TextUtils.isEmpty(tagTextColor)) {
                tagView.setTextColor(ColorUtil.parseColor(tagTextColor));
            }
            String tagBgColor = gshn.getTag_tint();
            if (!TextUtils.isEmpty(tagBgColor)) {
                ViewCompat.setBackgroundTintList(tagBase, ColorUtil.toColorStateList(ColorUtil.parseColor(tagBgColor)));
            }
        } else {
            base.setPadding(0, 0, 0, 0);
            textBase.setPadding(0, 0, ScreenUtil.dp2px(12.0), 0);
            tagBase.setVisibility(View.GONE);
        }
        return baseView;
    }

    private void onHotClick(Goods_Search_Hot_New gshn) {
        // act 1 searches the describe text and also writes that text into name, so the item now
        // carries describe as its name. act 2 opens the item's url through BrandRouter, with name
        // as the title. Any other act does nothing.
        if (gshn.getAct() == 1) {
            gshn.setName(gshn.getDescribe());
            if (searchPreFragment != null) {
                searchPreFragment.startSearch(new SearchBean(gshn.getDescribe(), gshn.getDescribe(), 0));
            }
        } else if (gshn.getAct() == 2) {
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setTitle(gshn.getName());
            intentDataBean.setType(gshn.getType());
            intentDataBean.setUrl(gshn.getUrl());
            BrandRouter.route(intentDataBean, getActivity());
        }
    }

    private void initListeners() {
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
        // All three must hold: visible (from the base class), prepared (set in initView) and
        // firstLoad. The first passing call clears firstLoad, so later calls do nothing.
        if (isFragmentVisible && isPrepared && firstLoad) {
            ((SearchPrePresenter) getPresenter()).loadHistory(getActivity().getApplicationContext());
            ((SearchPrePresenter) getPresenter()).loadHotSearch(getActivity().getApplicationContext());
            firstLoad = false;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void setUserVisibleHint(boolean userVisible) {
        super.setUserVisibleHint(userVisible);
        // Adds a call to onVisible when the fragment becomes visible; what happens on false is
        // left to the superclass.
        if (userVisible) {
            onVisible();
        }
    }

    @Override
    public void showLoading(String s) {
        super.showLoading(s);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showError(Throwable t) {
        super.showError(t);
    }

    @Override
    public void showToast(String msg) {
        // Shown directly as a short toast instead of going through the superclass.
        ToastUtils.showShort(msg);
    }

    @Override
    public void showHistoryList(List<Goods_Search_History> histories) {
        // -1 is the value that makes showHistory run its delayed line check, so each list from the
        // presenter gets the expand button sized to it.
        showHistory(-1, histories);
    }

    @Override
    public void showHotList(List<Goods_Search_Hot_New> hots) {
        // A null or empty list from the presenter is ignored: the hot section keeps what it showed
        // and no refetch starts. Only a non-empty list in which every item is filtered out reaches
        // showHotSearch as empty.
        if (hots == null || hots.isEmpty()) {
        } else {
            List<Goods_Search_Hot_New> shownHots = new ArrayList<>();
            for (Goods_Search_Hot_New hot : hots) {
                // Example: three items with assign 0, 1 and 2 leave the first and third. If all
                // three had assign 1, showHotSearch would get an empty list and fetch once more.
                if (hot.getAssign() != 1) {
                    shownHots.add(hot);
                }
            }
            showHotSearch(shownHots);
        }
    }

    @Override
    public void showBannerList(List<SearchBannerBean> searchBannerBeen) {
        if (searchBannerBeen != null && !searchBannerBeen.isEmpty()) {
        }
    }

    @Override
    public void showRankList(List<SearchRankBean> searchBeanRankList) {
        if (searchBeanRankList != null && !searchBeanRankList.isEmpty()) {
        }
    }

    /**
     * 清除了，更新
     *
     * @param poster
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SearchPreHistoryChangePoster poster) {
        // Runs on the main thread because of ThreadMode.MAIN. A poster whose isChange is false is
        // ignored.
        if (poster.isChange()) {
            ((SearchPrePresenter) getPresenter()).loadHistory(getActivity().getApplicationContext());//更新历史
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super.onDestroyView() runs; the guard mirrors the one around register.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
