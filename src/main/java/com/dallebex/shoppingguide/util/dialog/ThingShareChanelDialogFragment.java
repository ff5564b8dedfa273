/*
 * Shows a bottom-anchored dialog for one share channel, which newInstance stores as a parcelable
 * argument and onCreateView reads back. onCreateView fills the channel icon and label, then
 * chooses the instruction text by comparing the label with fixed strings, so a label must match
 * one of these literals exactly to get its special text. Taps on the icon or label go to the
 * listener given through setOnClickListener, and a tap on the root layout dismisses the dialog.
 * onCreate sets a no-title full-screen style, and onStart then sizes the window to full width and
 * wrap height, anchored at the bottom with a 0.7 dim.
 */
package com.dallebex.shoppingguide.util.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_base.entity.ShareChanelLocalBean;

/**
 * 有好货 分享 渠道选择
 */
public class ThingShareChanelDialogFragment extends DialogFragment {

    /**
     * Filled from the "data" argument in loadArguments; it stays null when the fragment has no
     * arguments.
     */
    private ShareChanelLocalBean shareChannel;

    private AppCompatImageView shareImage;
    private AppCompatTextView channelDesc;
    private AppCompatTextView successDesc;

    private void init() {
    }

    // 渠道点击
    private View.OnClickListener clickListener;
    /**
     * The listener is attached to the views inside onCreateView, so it must be set before the view
     * is created; a later call does not reach views that already exist.
     */
    public void setOnClickListener(View.OnClickListener clickListener){
        this.clickListener = clickListener;
    }

    private DialogInterface.OnDismissListener onDismissListener;
    /**
     * onDismiss calls this after the base dismissal has run, so the fragment is already dismissed
     * when the listener fires.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener){
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != onDismissListener){
            onDismissListener.onDismiss(dialog);
        }
    }

    /**
     * The bean is stored under the key "data", the same key loadArguments reads, so the channel
     * survives fragment recreation through the arguments Bundle.
     */
    public static ThingShareChanelDialogFragment newInstance(ShareChanelLocalBean chanelLocal){
        ThingShareChanelDialogFragment shareChanelDialogFragment = new ThingShareChanelDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data",chanelLocal);
        shareChanelDialogFragment.setArguments(bundle);
        return shareChanelDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_share_things_chanel_dialog, container);
        // 空白区域关闭
        view.findViewById(R.id.layout).setOnClickListener(v -> dismiss());

        // Must run before the null check below, which reads shareChannel.
        loadArguments(getArguments());
        shareImage = view.findViewById(R.id.img_share_channel);
        channelDesc = view.findViewById(R.id.tv_share_cahnel_desc);
        successDesc = view.findViewById(R.id.tv_share_sucess_desc);
        if (null != shareChannel){
            // getPid is used here as a drawable resource id, so the bean must carry a valid
            // drawable id.
            shareImage.setImageDrawable(getActivity().getResources().getDrawable(shareChannel.getPid()));
            channelDesc.setText(shareChannel.getLabel());
        }
        // For the two save channels the icon and label are hidden, which leaves only the
        // instruction text visible.
        if (TextUtils.equals("保存视频",shareChannel.getLabel())
                ||TextUtils.equals("保存图片",shareChannel.getLabel())){
            shareImage.setVisibility(View.GONE);
            channelDesc.setVisibility(View.GONE);
        }
        // Only the exact label "微信朋友圈" takes this branch.
        if (TextUtils.equals("微信朋友圈",shareChannel.getLabel())){
            // Replaces the icon and label set above with the WeChat icon and an "open WeChat"
            // prompt.
            shareImage.setImageResource(R.drawable.view_things_share_wechat_ic);
            channelDesc.setText("点击打开微信");
            successDesc.setText("请打开微信，粘贴文案，选择素材，发布朋友圈\n        最后记的复制评论回复刚发的朋友圈");
        } else if (TextUtils.equals("保存图片",shareChannel.getLabel())){
            // The label fills %s, so "保存图片" yields "请打开保存图片，粘贴文案，选择图片，...".
            successDesc.setText(String.format("请打开%s，粘贴文案，选择图片，发布内容\n        最后记的复制粘贴评论给用户",shareChannel.getLabel()));
        } else if(TextUtils.equals("保存视频",shareChannel.getLabel())){
            successDesc.setText(String.format("请打开%s，粘贴文案，选择视频，发布内容\n        最后记的复制粘贴评论给用户",shareChannel.getLabel()));
        } else {
            // Any other label falls through to the generic text; for example, "QQ" gives
            // "请打开QQ，粘贴文案，选择素材，...".
            successDesc.setText(String.format("请打开%s，粘贴文案，选择素材，发布内容\n        最后记的复制粘贴评论给用户",shareChannel.getLabel()));
        }
        // Whatever clickListener holds at this moment is attached; if it is null, taps on the icon
        // and label do nothing.
        shareImage.setOnClickListener(clickListener);
        channelDesc.setOnClickListener(clickListener);
        return view;
    }

    /**
     * When arguments is null, shareChannel keeps its previous value.
     */
    private void loadArguments(Bundle arguments) {
        if (null != arguments){
            shareChannel = arguments.getParcelable("data");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 默认外点击取消弹框
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * Takes effect only once the dialog exists; before that the call is ignored, and onViewCreated
     * later sets the value to true anyway.
     */
    public void setOutsideTouchCancelable(boolean isCancelable){
        if (null != getDialog()){
            getDialog().setCanceledOnTouchOutside(isCancelable);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it applies when the dialog is created, which happens
        // later.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window is only available from onStart onward; setAttributes at the end pushes
        // the dim and gravity changes to the window.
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

}
