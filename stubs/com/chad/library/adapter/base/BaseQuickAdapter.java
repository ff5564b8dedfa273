// Stand-in for com.chad.library.adapter.base.BaseQuickAdapter (CymChad BaseRecyclerViewAdapterHelper 2.x,
// served only by JitPack; this app's copy adds loadMoreEnd(String)), written from this app's calls: rows
// of one layout filled by convert(), header views above them, a load-more footer below them, item and
// child click listeners.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int TYPE_HEADER = 0x7ff00111;
    private static final int TYPE_FOOTER = 0x7ff00222;
    /** Footer states: DEFAULT asks for more when the footer is shown. */
    private static final int LOAD_DEFAULT = 0, LOAD_LOADING = 1, LOAD_FAIL = 2, LOAD_END = 3;
    private static final String LOAD_FAIL_TEXT = "加载失败，点击重试";

    /** The context of the list, set when the first row is made. */
    protected Context mContext;
    protected List<T> mData;
    private final int layoutResId;
    private LinearLayout headerLayout;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private int loadStatus = LOAD_DEFAULT;
    private String endText = "";

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    /** Fills one row with its item. */
    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /** The item at a data position (header not counted), or null outside the data. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Replaces the rows (null means none) and lets the footer ask for more again. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loadStatus = LOAD_DEFAULT;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header);
        notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 1) {
            headerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    /** 1 while there are header views (they share one row), else 0. */
    public int getHeaderLayoutCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /**
     * Adds the footer below non-empty data: each time it comes into view in the default state it
     * calls the listener once. The footer finds its list itself, so recyclerView is not needed.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadStatus = LOAD_DEFAULT;
        notifyDataSetChanged();
    }

    /** The page asked for has arrived: the footer may ask for the next one. */
    public void loadMoreComplete() {
        setLoadStatus(LOAD_DEFAULT, endText);
    }

    /** The page asked for failed: the footer offers a retry. */
    public void loadMoreFail() {
        setLoadStatus(LOAD_FAIL, endText);
    }

    /** No more pages: the footer stops asking and shows no text. */
    public void loadMoreEnd() {
        setLoadStatus(LOAD_END, "");
    }

    /** No more pages: the footer stops asking and shows the given text. */
    public void loadMoreEnd(String text) {
        setLoadStatus(LOAD_END, text);
    }

    private void setLoadStatus(int status, String text) {
        loadStatus = status;
        endText = text;
        if (getFooterCount() == 1) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    private int getFooterCount() {
        return loadMoreListener != null && !mData.isEmpty() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        int index = position - getHeaderLayoutCount();
        if (index < 0) {
            return TYPE_HEADER;
        }
        return index < mData.size() ? getDefItemViewType(index) : TYPE_FOOTER;
    }

    /** The row type of a data position; one type here. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** The layout of a row type. */
    protected int getItemLayoutId(int viewType) {
        return layoutResId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == TYPE_HEADER) {
            if (headerLayout.getParent() != null) {
                ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
            }
            view = headerLayout;
        } else if (viewType == TYPE_FOOTER) {
            view = createFooter(mContext);
        } else {
            view = LayoutInflater.from(mContext).inflate(getItemLayoutId(viewType), parent, false);
        }
        // Holders are plain BaseViewHolders; K only names them for convert().
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        if (viewType != TYPE_HEADER && viewType != TYPE_FOOTER) {
            view.setOnClickListener(v -> {
                int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                if (onItemClickListener != null && position >= 0) {
                    onItemClickListener.onItemClick(this, v, position);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_FOOTER) {
            bindFooter((ViewGroup) holder.itemView);
        } else if (type != TYPE_HEADER) {
            convert(holder, mData.get(position - getHeaderLayoutCount()));
        }
    }

    /** A child registered with BaseViewHolder.addOnClickListener was clicked. */
    void onChildClick(View view, int adapterPosition) {
        int position = adapterPosition - getHeaderLayoutCount();
        if (onItemChildClickListener != null && position >= 0) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    private View createFooter(Context context) {
        LinearLayout footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
        footer.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        footer.addView(new TextView(context));
        footer.setOnClickListener(v -> {
            if (loadStatus == LOAD_FAIL) {
                setLoadStatus(LOAD_DEFAULT, endText);
            }
        });
        return footer;
    }

    private void bindFooter(ViewGroup footer) {
        boolean loading = loadStatus == LOAD_DEFAULT || loadStatus == LOAD_LOADING;
        footer.getChildAt(0).setVisibility(loading ? View.VISIBLE : View.GONE);
        TextView text = (TextView) footer.getChildAt(1);
        text.setVisibility(loading ? View.GONE : View.VISIBLE);
        text.setText(loadStatus == LOAD_FAIL ? LOAD_FAIL_TEXT : endText);
        if (loadStatus == LOAD_DEFAULT) {
            loadStatus = LOAD_LOADING;
            // Asked after the layout pass, so the listener may change the data at once.
            footer.post(() -> {
                if (loadMoreListener != null && loadStatus == LOAD_LOADING) {
                    loadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
