/*
 * Shows a bottom sheet of share targets in a grid and reports the chosen item's type number
 * through ShareTypeListener. The WeChat, QQ and Weibo entries depend on ShareConfig flags, and a
 * 复制链接 entry is always added last. onCreate sets the no-title style, onCreateView fills the grid,
 * onViewCreated allows cancelling by an outside touch, and onStart pins the full-width window to
 * the bottom over a dimmed background. Dismissal of any kind is forwarded to the optional
 * OnDismissListener.
 */
package com.dallebex.shoppingguide.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.config.ShareConfig;
import com.dallebex.shoppingguide.widget.popshare.PopShareAdapter;
import com.dallebex.shoppingguide.widget.popshare.bean.PopShareBean;

import java.util.ArrayList;
import java.util.List;

public class CommonShareDialogFragment1 extends DialogFragment {

    private LinearLayout titleLayout;
    private TextView titleView;
    private GridView gridView;
    private LinearLayout cancelLayout;

    private void noOp() {

    }

    private DialogInterface.OnDismissListener dismissListener;

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base handling runs first, and then the caller's listener receives the same
        // DialogInterface.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public static CommonShareDialogFragment1 newInstance() {
        return new CommonShareDialogFragment1();
    }

    public static CommonShareDialogFragment1 newInstance(boolean isShowCopyLink) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("showcopy", isShowCopyLink);
        CommonShareDialogFragment1 dialogFra = new CommonShareDialogFragment1();
        dialogFra.setArguments(bundle);
        return dialogFra;
    }


    /**
     * Read only when an item is tapped, so it may be set after newInstance. While it is null, taps
     * are ignored.
     */
    ShareTypeListener shareListener;

    public void setShareListener(ShareTypeListener shareListener) {
        this.shareListener = shareListener;
    }

    public interface ShareTypeListener {
        void onShareTypeSelected(int shareType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.layout_common_pop_share, container);
        titleLayout = mRootView.findViewById(R.id.linear_pop_share_title_base);
        titleView = mRootView.findViewById(R.id.tv_pop_share_title);
        gridView = mRootView.findViewById(R.id.grid_pop_share);
        cancelLayout = mRootView.findViewById(R.id.linear_pop_share_cancel);
        // The cancel row closes the sheet through dismiss(), which reaches onDismiss.
        cancelLayout.setOnClickListener(v -> dismiss());
        // The order and type codes are 微信好友 2, 朋友圈 7, QQ 1, 微博 3, then copy 4. The listener
        // receives these codes rather than grid positions.
        List<PopShareBean> itemData = new ArrayList<>();
        PopShareBean shareBean = new PopShareBean();
        ShareConfig shareConfig = ShareConfig.getInstance();
        //判断是否显示微信
        if (shareConfig.isWechatEnabled()) {
            shareBean = new PopShareBean();
            shareBean.setItemName("微信好友");
            shareBean.setItemType(2);
            shareBean.setItemIcon(R.drawable.share_weixin);
            itemData.add(shareBean);

            shareBean = new PopShareBean();
            shareBean.setItemName("朋友圈");
            shareBean.setItemType(7);
            shareBean.setItemIcon(R.drawable.share_circle);
            itemData.add(shareBean);
        }

        //qq
        if (shareConfig.isQqEnabled()) {
            shareBean = new PopShareBean();
            shareBean.setItemName("QQ");
            // Only the QQ item sets this visibility flag, and the other items keep whatever the
            // bean holds by default.
            shareBean.setIsVisible(1);
            shareBean.setItemType(1);
            shareBean.setItemIcon(R.drawable.share_qq);
            itemData.add(shareBean);
        }
        //weibo
        if (shareConfig.isWeiboEnabled()) {
            shareBean = new PopShareBean();
            shareBean.setItemName("微博");
            shareBean.setItemType(3);
            shareBean.setItemIcon(R.drawable.share_weibo);
            itemData.add(shareBean);
        }
        //copy
        shareBean = new PopShareBean();
        // The copy entry is added unconditionally, so the grid always has at least one item.
        shareBean.setItemName("复制链接");
        shareBean.setItemType(4);
        shareBean.setItemIcon(R.drawable.share_copy_link);
        itemData.add(shareBean);

        // The column count equals the item count, so everything fits in one row. With all three
        // services on, that gives 5 items and 5 columns.
        gridView.setNumColumns(itemData.size());
        PopShareAdapter adapter = new PopShareAdapter(getActivity(), itemData);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((adapterView, view, index, l) -> {
            if (shareListener != null) {
                // The index is mapped back to its bean through the adapter. The sheet stays open
                // after a selection unless the listener dismisses it.
                shareListener.onShareTypeSelected(adapter.getShareBean(index).getItemType());
            }
        });
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDialog() can be used here because the dialog already exists once the view has been
        // created.
        getDialog().setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Called in onCreate so the style and the no-title flag are in place before the dialog is
        // created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The attributes object belongs to the window, so the full width and wrapped height from
        // setLayout persist through setAttributes, together with the 0.7 dim and the bottom
        // gravity.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.7f;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
