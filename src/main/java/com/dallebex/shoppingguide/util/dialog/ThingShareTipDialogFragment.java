/*
 * Shows a centered dialog of share actions for one goods item: poster, multiple pictures, save
 * picture and save video. The item arrives through newInstance as a parcelable under
 * Constants.SHARE_DATA. onCreateView binds the four action layouts to OnTipActionListener and
 * loads the item; onViewCreated then hides or shows actions based on the item's video URL, its
 * share_type and ShareConfig. Clicks are only reported through the listener, and this fragment
 * never calls dismiss itself.
 */
package com.dallebex.shoppingguide.util.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.config.ShareConfig;
import com.dtk.lib_base.Constants;
import com.dtk.lib_base.entity.GoodsThingsBean;

/**
 * 有好货 分享 渠道选择
 */
public class ThingShareTipDialogFragment extends DialogFragment {

    /**
     * These layouts are toggled in onViewCreated, first by the share_type check and then by the
     * ShareConfig check.
     */
    private LinearLayout layoutSharePoster;
    private LinearLayout layoutShareMulPic;
    private LinearLayout layoutShareSavePic;
    private LinearLayout layoutShareSaveVideo;

    /**
     * Set from the Constants.SHARE_DATA argument. onViewCreated dereferences it, so newInstance
     * must receive non-null data.
     */
    private GoodsThingsBean.Data shareData;

    /**
     * The label of the multi-picture action, which onViewCreated sets according to share_type.
     */
    private AppCompatTextView tvShareMul;

    private void init() {
    }

    /**
     * Each click lambda reads this field at click time, so the listener can be set after the
     * dialog is shown.
     */
    private OnTipActionListener actionListener;
    public void setOnTipActionListener(OnTipActionListener actionListener){
        this.actionListener = actionListener;
    }

    /**
     * Forwards to no listener; only the base dismissal runs.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public static ThingShareTipDialogFragment newInstance(GoodsThingsBean.Data data){
        ThingShareTipDialogFragment shareDialogFragment = new ThingShareTipDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.SHARE_DATA,data);
        shareDialogFragment.setArguments(bundle);
        return shareDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_share_things_tips_dialog, container);

        // The fields set here must be assigned before onViewCreated, which runs after onCreateView
        // and uses them.
        bindViews(view);

        // Loading here makes shareData ready for onViewCreated.
        loadArguments(getArguments());
        return view;
    }

    private void loadArguments(Bundle arguments) {
        if (null != arguments){
            shareData = arguments.getParcelable(Constants.SHARE_DATA);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 默认外点击取消弹框
        getDialog().setCanceledOnTouchOutside(true);

        // The save-video action is hidden when the video URL is null or empty; otherwise it keeps
        // the visibility defined by the layout.
        if (TextUtils.isEmpty(shareData.getVideo_url())){
            layoutShareSaveVideo.setVisibility(View.GONE);
        }
        String share_type = shareData.getShare_type();
        // An empty share_type leaves the poster visibility and the label as the layout defines
        // them.
        if (!TextUtils.isEmpty(share_type)){
            // Example: share_type "1" with non-null goods shows the poster and sets the label to
            // 分享多图; share_type "2", or "1" with null goods, hides the poster and sets 分享图片.
            if(TextUtils.equals(share_type,"1")&&shareData.getGoods() != null) {
                layoutSharePoster.setVisibility(View.VISIBLE);
                tvShareMul.setText("分享多图");
            } else {
                layoutSharePoster.setVisibility(View.GONE);
                tvShareMul.setText("分享图片");
            }
        }
        // This check runs last, so it overrides the poster visibility set above. When enabled, the
        // poster shows even for share_type "2"; when disabled, the poster and multi-picture
        // actions are both hidden.
        ShareConfig shareConfig = ShareConfig.getInstance();
        if (shareConfig.isPosterAndMulPicEnabled()){
            layoutSharePoster.setVisibility(View.VISIBLE);
            layoutShareMulPic.setVisibility(View.VISIBLE);
        } else {
            layoutSharePoster.setVisibility(View.GONE);
            layoutShareMulPic.setVisibility(View.GONE);
        }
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
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置遮罩
        params.dimAmount = 0.7f;
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Unlike the channel dialogs in this package, this one is centered rather than anchored to
        // the bottom.
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each listener null-checks actionListener, so taps before a listener is set do nothing.
     */
    private void bindViews(View view) {
        layoutSharePoster = (LinearLayout)view.findViewById(R.id.layout_share_poster);
        layoutSharePoster.setOnClickListener(v -> {
            if (null != actionListener){
                actionListener.onPosterClick();
            }
        });
        layoutShareMulPic = (LinearLayout)view.findViewById(R.id.layout_share_mul_pic);
        layoutShareMulPic.setOnClickListener(v -> {
            if (null != actionListener){
                actionListener.onMulPicClick();
            }
        });
        layoutShareSavePic = (LinearLayout)view.findViewById(R.id.layout_share_save_pic);
        layoutShareSavePic.setOnClickListener(v -> {
            if (null != actionListener){
                actionListener.onSavePicClick();
            }
        });
        layoutShareSaveVideo = (LinearLayout)view.findViewById(R.id.layout_share_save_video);
        layoutShareSaveVideo.setOnClickListener(v -> {
            if (null != actionListener){
                actionListener.onSaveVideoClick();
            }
        });
        // Has no click handler; onViewCreated only changes its text.
        tvShareMul = view.findViewById(R.id.tv_share_mul);
    }

    /**
     * One callback for each of the four action layouts wired in bindViews.
     */
    public interface OnTipActionListener{
        void onPosterClick();

        void onMulPicClick();

        void onSaveVideoClick();

        void onSavePicClick();
    }
}
