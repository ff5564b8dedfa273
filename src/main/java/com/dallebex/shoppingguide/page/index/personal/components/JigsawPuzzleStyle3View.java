/*
 * Shows up to three banner items of a home pick module in three fixed, clickable image slots.
 * setData parses the module's JSON into MTopBannerData and returns when there are no items.
 * Otherwise it loads each item's image into its slot and attaches a listener that logs an
 * analytics click and routes through BrandRouter. The constructors must finish first, because init
 * inflates the layout, binds the slots and stores both contexts.
 */
package com.dallebex.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.page.index.home.obj.HomePickData;
import com.dallebex.shoppingguide.page.index.home.obj.MTopBannerData;
import com.dallebex.shoppingguide.util.analytics.event.tracker.EventParams;
import com.dallebex.shoppingguide.util.analytics.event.tracker.EventTracker;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 功 能：专题模块 三张图片
 */
public class JigsawPuzzleStyle3View extends FrameLayout {

  @Bind(R.id.root)
  LinearLayout root;
  @Bind(R.id.img1)
  SuperDraweeView img1;
  @Bind(R.id.img2)
  SuperDraweeView img2;
  @Bind(R.id.img3)
  SuperDraweeView img3;

  private Context context;
  private Activity activity;
  private String jsonStr;
  private HomePickData homePickData;
  private String title;
  private MTopBannerData bannerData;
  private int position;

  public JigsawPuzzleStyle3View(@NonNull Context context) {
    this(context, null);
  }

  public JigsawPuzzleStyle3View(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public JigsawPuzzleStyle3View(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    LayoutInflater.from(getContext())
        .inflate(R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style3, this, true);
    ButterKnife.bind(this);
    context = getContext().getApplicationContext();
    // Throws on a non-Activity context. The Activity is used only for routing, while image loading
    // and events use the application context.
    activity = (Activity) getContext();
  }

  public void setData(HomePickData homePickData, int position) {
    this.position = position;
    this.homePickData = homePickData;
    // Parse or null failures are ignored, which leaves bannerData as an earlier call set it, or
    // null on the first call.
    try {
      title = this.homePickData.getModuleTitle();
      jsonStr = this.homePickData.getModuleDataJsonStr();
      bannerData = new Gson().fromJson(jsonStr, new TypeToken<MTopBannerData>() {
      }.getType());
    } catch (Exception ignore) {
    }
    if (bannerData == null
        || bannerData.getBannerItemList() == null
        || bannerData.getBannerItemList().isEmpty()) {
      return;
    }

    // The list order fixes the mapping: item 0 goes to img1, item 1 to img2 and item 2 to img3.
    List<SuperDraweeView> imgs = new ArrayList<>();
    imgs.add(img1);
    imgs.add(img2);
    imgs.add(img3);

    for (int i = 0; i < bannerData.getBannerItemList().size(); i++) {
      // Extra items are skipped and missing ones leave their slots untouched. With five items,
      // items 3 and 4 are ignored. With two items, img3 keeps its earlier image and listener.
      if (i < imgs.size()) {
        MTopBannerData.BannerItem bannerItem = bannerData.getBannerItemList().get(i);
        ImageLoader.getInstance(context).loadImage(bannerItem.getBannerImgUrl(), imgs.get(i), 0.0F);
        // This copy is needed because the lambda can only capture an effectively final value, and
        // i keeps changing.
        int finalI = i;
        imgs.get(i).setOnClickListener(v -> {
          JumpBean jumpBean = bannerItem.getJumpBean();
          // A slot whose item has no jump info ignores taps.
          if (jumpBean == null) {
            return;
          }
          int jump_type = jumpBean.getJump_type();
          EventParams eventParams = new EventParams();
          eventParams.setEventType("click");
          // The suffix is the 1-based slot number, so img1 logs suffix 1.
          eventParams.setEventName("首页轮播banner" + (finalI + 1));
          eventParams.setPagePath("首页/首页顶部分类1");
          Properties prop = new Properties();
          // Goods targets record the jump value under gid. Other types get their properties from
          // EventTracker.enablePage.
          if (jump_type == com.dallebex.shoppingguide.util.router.jump.BrandRouter.TYPE_GOODS) {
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
          // The channel passed to the router is built from the same page path and event name that
          // were logged.
          String channel = EventTracker.buildStatPath(false,
              eventParams.getPagePath(),
              eventParams.getEventName());
          com.dallebex.shoppingguide.util.router.jump.BrandRouter.jump(activity, jumpBean, channel);
        });
      }
    }
  }

  @Override
  public void setBackgroundColor(int color) {
    // Tints the inflated root layout, not this FrameLayout.
    root.setBackgroundColor(color);
  }
}
