/*
 * Shows a list of PersonalTkConfigBean cells as a fixed, non-scrolling grid, each cell an image
 * and a label, with one column per item. The constructors run init, which sets the background,
 * spacing, grid layout manager and adapter. setNewData and setData then replace the adapter's
 * items and reset the span count together. setData also stores a lock flag, and while it is true
 * every later setNewData call is dropped until setData is called again with false.
 */
package com.dallebex.shoppingguide.page.index.personal.components;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.dtk.lib_base.util.StringUtil;
import com.dtk.lib_view.rv.ScrollerGridLayoutManager;
import com.dtk.lib_view.rv.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HotProxyAreaView extends RecyclerView {

  public HotProxyAreaView(Context context) {
    this(context, null);
  }

  public HotProxyAreaView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HotProxyAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    setBackgroundResource(R.drawable.shape_personal_list_bac);
    addItemDecoration(new SpacesItemDecoration(5, false));
    layoutManager = new ScrollerGridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
    layoutManager.setScrollEnabled(false);/**不可滚动*/
    // Lets an enclosing scroll container handle the scroll gestures, since this grid never scrolls
    // itself.
    setNestedScrollingEnabled(false);
    setLayoutManager(layoutManager);
    // The adapter field is already set here, because field initializers run right after super
    // returns and before init is called.
    setAdapter(adapter);
  }

  public static class MineProxyGridAdapter
      extends BaseQuickAdapter<PersonalTkConfigBean, BaseViewHolder> {

    public MineProxyGridAdapter(@Nullable ArrayList<PersonalTkConfigBean> data) {
      super(R.layout.layout_cell_mine_proxy_area, data);
    }

    /**
     * A non-empty image URL is loaded with Glide. Otherwise any pending Glide request on this
     * recycled view is cleared first, so it cannot overwrite the local drawable that is set as the
     * background. The label uses text when present and falls back to name.
     */
    protected void bindItem(BaseViewHolder helper, PersonalTkConfigBean item) {
      AppCompatImageView imageView = helper.getView(R.id.imageView);
      if (!StringUtil.isEmpty(item.getImg())) {
        Glide.with(imageView.getContext()).load(item.getImg()).into(imageView);
      } else {
        Glide.clear(imageView);
        imageView.setBackgroundResource(item.getImgResourceId());
      }
      if (StringUtil.isEmpty(item.getText())) {
        helper.setText(R.id.tv_label, item.getName());
      } else {
        helper.setText(R.id.tv_label, item.getText());
      }
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PersonalTkConfigBean personal) {
      bindItem(baseViewHolder, personal);
    }
  }

  private MineProxyGridAdapter adapter = new MineProxyGridAdapter(null);
  private ScrollerGridLayoutManager layoutManager;

  public void setOnItemClickListener(@Nullable BaseQuickAdapter.OnItemClickListener listener) {
    adapter.setOnItemClickListener(listener);
  }

  public PersonalTkConfigBean getItem(int position) {
    return adapter.getItem(position);
  }

  /**
   * This is ignored while lockData is set. data must not be null. The span count equals the size,
   * so 4 items give one row of 4 columns; an empty list keeps one column.
   */
  public void setNewData(List<PersonalTkConfigBean> data) {
    if (!lockData) {
      adapter.setNewData(data);
      setSpanCount(data.size());
    }
  }

  private boolean lockData = false;

  /**
   * Always applies the data, whatever the current lock, and replaces the lock with the given flag.
   * data must not be null.
   */
  public void setData(List<PersonalTkConfigBean> data, boolean lockData) {
    this.lockData = lockData;
    adapter.setNewData(data);
    setSpanCount(data.size());
  }

  /**
   * Values below 1 are raised to 1, so 0 gives 1 column and 5 stays 5.
   */
  public void setSpanCount(int spanCount) {
    layoutManager.setSpanCount(Math.max(1, spanCount));
  }
}
