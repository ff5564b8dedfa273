/*
 * Shows the banner items of a home pick module in a vertical staggered grid with a configurable
 * column count. setData parses the module's JSON into MTopBannerData and returns early when it
 * holds no items. Otherwise it installs a layout manager, an adapter fed with the raw module, a
 * spacing decoration and a click handler. The click handler logs an analytics click event and
 * routes to the item's target through BrandRouter. The constructors must complete before setData,
 * because init inflates the layout, binds root and recyclerView, and stores both contexts.
 */
package com.dallebex.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.page.index.home.adapter.vh.pick.grid.DetailsStillsAdapter;
import com.dallebex.shoppingguide.page.index.home.adapter.vh.pick.grid.GridSpacingItemDecoration;
import com.dallebex.shoppingguide.page.index.home.obj.HomePickData;
import com.dallebex.shoppingguide.page.index.home.obj.MTopBannerData;
import com.dallebex.shoppingguide.util.router.jump.BrandRouter;
import com.dallebex.shoppingguide.util.analytics.event.tracker.EventParams;
import com.dallebex.shoppingguide.util.analytics.event.tracker.EventTracker;
import com.dtk.lib_base.entity.JumpBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Properties;

/**
 * 功能：拼图样式2
 */
public class JigsawPuzzleStyle2View extends FrameLayout {

  @Bind(R.id.root)
  LinearLayout root;
  @Bind(R.id.recycerview)
  RecyclerView recyclerView;

  private Context context;
  private Activity activity;
  private String jsonStr;
  private HomePickData homePickData;
  private String title;
  private MTopBannerData bannerData;
  private int position;
  /**
   * Created and added only on the first setData call that gets past the empty check, so repeated
   * calls do not stack spacing. Its span count stays the one from that first call.
   */
  private GridSpacingItemDecoration itemDecoration;
  private int spanCount;

  public JigsawPuzzleStyle2View(@NonNull Context context) {
    this(context, null);
  }

  public JigsawPuzzleStyle2View(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public JigsawPuzzleStyle2View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    LayoutInflater.from(getContext())
        .inflate(R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style2_gridview, this, true);
    ButterKnife.bind(this);
    context = getContext().getApplicationContext();
    // Requires an Activity context, since any other context makes this cast throw. The Activity is
    // used only for routing.
    activity = (Activity) getContext();
  }

  public void setData(HomePickData homePickData, int spanCount) {
    this.spanCount = spanCount;
    this.homePickData = homePickData;
    // Any failure here, including a null homePickData or bad JSON, is swallowed. bannerData then
    // keeps the value stored by an earlier call, or stays null on the first call.
    try {
      title = this.homePickData.getModuleTitle();
      jsonStr = this.homePickData.getModuleDataJsonStr();
      bannerData = new Gson().fromJson(jsonStr, new TypeToken<MTopBannerData>() {
      }.getType());
    } catch (Exception ignore) {
    }
    if (bannerData == null || bannerData.getBannerItemList() == null || bannerData
        .getBannerItemList().isEmpty()) {
      return;
    }
    // Each call that passes the check above installs a new layout manager and a new adapter.
    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(this.spanCount,
        StaggeredGridLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    DetailsStillsAdapter adapter = new DetailsStillsAdapter(context);
    recyclerView.setAdapter(adapter);
    if (itemDecoration == null) {
      itemDecoration = new GridSpacingItemDecoration(this.spanCount, 0, true);
      recyclerView.addItemDecoration(itemDecoration);
    }
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.setHasFixedSize(true);
    // The adapter receives the raw module and the span count, not the bannerData parsed above.
    adapter.setData(homePickData, this.spanCount);
    adapter.setOnItemClickListener(new DetailsStillsAdapter.ItemClickListener() {
      @Override
      public void onItemClick(MTopBannerData.BannerItem bannerItem, int position) {
        JumpBean jumpBean = bannerItem.getJumpBean();
        // Items without jump info ignore the click, with neither an event nor navigation.
        if (jumpBean == null) {
          return;
        }
        int jump_type = jumpBean.getJump_type();
        EventParams eventParams = new EventParams();
        eventParams.setEventType("click");
        // Positions start at 0, so the item at position 0 is logged with suffix 1.
        eventParams.setEventName("首页轮播banner" + (position + 1));
        eventParams.setPagePath("首页/首页顶部分类1");
        Properties prop = new Properties();
        // Goods targets record the jump value under gid. Every other jump type lets
        // EventTracker.enablePage fill the properties from the jump bean.
        if (jump_type == BrandRouter.TYPE_GOODS) {
          eventParams.setTargetType("goods");
          prop.put("gid", jumpBean.getJump_value());
        } else {
          eventParams.setTargetType("normal");
          prop = EventTracker.enablePage(prop, jumpBean);
        }
        eventParams.setProperties(prop);
        EventTracker.trackEvent(context,
            eventParams.getEventType()
            , eventParams.getEventName()
            , eventParams.getPagePath()
            , eventParams.getTargetType()
            , eventParams.getProperties());
        // The stat path built from the same page path and event name is passed to the router as
        // the channel.
        String channel = EventTracker.buildStatPath(false,
            eventParams.getPagePath(),
            eventParams.getEventName());
        BrandRouter.jump(activity, jumpBean, channel);
      }
    });
  }

  /**
   * Colors the inflated root layout instead of this FrameLayout.
   */
  @Override
  public void setBackgroundColor(int color) {
    root.setBackgroundColor(color);
  }
}
