/*
 * Shows a four-column grid of poster-share channels in a bottom dialog, keeping only the channels
 * that ShareConfig reports as enabled. onCreateView rebuilds the channel list from parallel name
 * and icon arrays each time the view is created, and routes the adapter's item clicks to
 * OnPosterChannelSelectedListener. The remaining lifecycle methods set the no-title full-screen
 * style, turn on outside-touch cancel, and make the window full width, bottom-anchored, with a 0.7
 * dim.
 */
package com.dallebex.shoppingguide.util.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.adapter.ShareChanelAdapter;
import com.dallebex.shoppingguide.config.ShareConfig;
import com.dtk.lib_base.entity.ShareChanelLocalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 有好货 分享 渠道选择
 */
public class ThingSharePosterDialogFragment extends DialogFragment {

    private RecyclerView recyclerView;
    private ShareChanelAdapter adapter;

    /**
     * The filter in onCreateView relies on this index order: 0 and 1 are WeChat, 2 is QQ and 3 is
     * Weibo. The icon array must keep the same length and order.
     */
    private String[] shareNames = {"微信好友","微信朋友圈","QQ","微博"};
    private int[] shareIcons = {R.drawable.view_things_share_wechat_ic,R.drawable.view_things_share_circle_ic
            ,R.drawable.view_things_share_qq_ic,R.drawable.view_things_share_sina_ic};

    private void init() {
    }

    private DialogInterface.OnDismissListener dismissListener;
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener){
        this.dismissListener = dismissListener;
    }

    private OnPosterChannelSelectedListener channelListener;
    public void setOnChannelSelectedListener(OnPosterChannelSelectedListener channelListener){
        this.channelListener = channelListener;
    }

    /**
     * Cleared at the start of each onCreateView, so it holds only the channels enabled when the
     * view was last built.
     */
    private List<ShareChanelLocalBean> channels = new ArrayList<>();

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != dismissListener){
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * No arguments are needed, but an empty Bundle is still passed to setArguments.
     */
    public static ThingSharePosterDialogFragment newInstance(){
        ThingSharePosterDialogFragment shareDialogFragment = new ThingSharePosterDialogFragment();
        Bundle bundle = new Bundle();
        shareDialogFragment.setArguments(bundle);
        return shareDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_common_share_things_dialog1, container);
        recyclerView = view.findViewById(R.id.recycler);
        // 空白区域关闭
        view.findViewById(R.id.layout).setOnClickListener(v -> dismiss());

        // Prevents duplicate entries when the view is recreated.
        channels.clear();
        // loadArguments has an empty body, so the empty Bundle from newInstance is never read.
        loadArguments(getArguments());
        ShareConfig shareConfig = ShareConfig.getInstance();
        for (int i = 0; i < shareNames.length; i++){
            // Example: with WeChat and Weibo enabled and QQ disabled, the list holds 微信好友 (type
            // 0), 微信朋友圈 (type 1) and 微博 (type 3), so Weibo sits at position 2 but keeps type 3.
            // With nothing enabled, the grid is empty.
            if ((shareConfig.isWechatEnabled()&&i<2)||(shareConfig.isQqEnabled()&&i==2)||(shareConfig.isWeiboEnabled()&&i==3)){
                ShareChanelLocalBean chanelLocalBean = new ShareChanelLocalBean();
                chanelLocalBean.setLabel(shareNames[i]);
                chanelLocalBean.setPid(shareIcons[i]);
                chanelLocalBean.setType(i);
                channels.add(chanelLocalBean);
            }
        }

        // Four columns fit all four channels in a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),4));
        adapter = new ShareChanelAdapter(channels);
        // The item-click lambda reads channelListener at click time, and getItem maps the tapped
        // position back to its bean.
        adapter.setOnItemClickListener(((adapter1, view1, position) -> {
            if (null != channelListener){
                channelListener.onChannelSelected(adapter.getItem(position));
            }
        }));
        recyclerView.setAdapter(adapter);
        return view;
    }

    private void loadArguments(Bundle arguments) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 默认外点击取消弹框
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * Takes effect only once the dialog exists; before that the call is ignored.
     */
    public void setOutsideTouchCancelable(boolean isCancelable){
        if (null != getDialog()){
            getDialog().setCanceledOnTouchOutside(isCancelable);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        // setAttributes applies the dim and the bottom gravity to the window, which exists by
        // onStart.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置遮罩
        params.dimAmount = 0.7f;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Receives the tapped bean, whose type is its index in shareNames, not its position in the
     * grid.
     */
    public interface OnPosterChannelSelectedListener {

        void onChannelSelected(ShareChanelLocalBean shareChanelLocal);
    }
}
