/*
 * Builds a horizontal list of share channels from two parallel arrays and shows it in a bottom
 * dialog; tapping a channel hands its bean to OnChannelSelectedListener. newInstance stores
 * whether the video-save entry should appear, loadArguments reads that flag back in onCreateView,
 * and the build loop skips "保存视频" when the flag is false. Each bean's type is its array index, so
 * when the video entry is hidden the list positions shift by one while the types stay 1 to 5.
 * Dismiss forwarding, outside-touch cancel and the window styling in onStart follow the same
 * pattern as the other share dialogs in this package.
 */
package com.dallebex.shoppingguide.util.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dataoke.shoppingguide.app1380344.R;
import com.dallebex.shoppingguide.adapter.ShareChanelAdapter;
import com.dtk.lib_base.entity.ShareChanelLocalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 有好货 分享 渠道选择
 */
public class ThingShareDialogFragment extends DialogFragment {

    private RecyclerView recyclerView;
    private ShareChanelAdapter adapter;

    /**
     * shareNames and shareIcons are parallel arrays. Index i pairs a label with its drawable and
     * also becomes the channel type, so both arrays must keep the same length and order. "微信" and
     * "微信朋友圈" share one icon.
     */
    private String[] shareNames = {"保存视频","保存图片","微信","微信朋友圈","微博","QQ"};
    private int[] shareIcons = {R.drawable.ic_share_download,R.drawable.share_pic,R.drawable.share_weixin
            ,R.drawable.share_weixin,R.drawable.share_weibo,R.drawable.share_qq};

    /**
     * Read from the arguments each time the view is created; it is false when the fragment has no
     * arguments.
     */
    private boolean showVideo;

    private void init() {
    }

    private DialogInterface.OnDismissListener dismissListener;
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener){
        this.dismissListener = dismissListener;
    }

    /**
     * The item-click lambda reads this field at click time, so the listener can be set any time
     * before a tap; with no listener, taps do nothing.
     */
    private OnChannelSelectedListener channelListener;
    public void setOnChannelSelectedListener(OnChannelSelectedListener channelListener){
        this.channelListener = channelListener;
    }

    /**
     * Kept for the fragment's whole life and cleared at the start of onCreateView.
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
     * Stored under the key "showVideo", which loadArguments reads.
     */
    public static ThingShareDialogFragment newInstance(boolean showVideo){
        ThingShareDialogFragment shareDialogFragment = new ThingShareDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("showVideo",showVideo);
        shareDialogFragment.setArguments(bundle);
        return shareDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_common_share_things_dialog, container);
        recyclerView = view.findViewById(R.id.recycler);
        // 空白区域关闭
        view.findViewById(R.id.layout).setOnClickListener(v -> dismiss());

        // Without this clear, recreating the view would append a second copy of every channel.
        channels.clear();
        // Must run before the loop below, which reads showVideo.
        loadArguments(getArguments());
        for (int i = 0; i < shareNames.length; i++){
            ShareChanelLocalBean chanelLocalBean = new ShareChanelLocalBean();
            // With showVideo false the list has five entries, 保存图片 through QQ, with types 1 to 5;
            // with showVideo true it has six entries with types 0 to 5.
            if (TextUtils.equals(shareNames[i],"保存视频")){
                if (showVideo){
                    chanelLocalBean.setLabel(shareNames[i]);
                    chanelLocalBean.setPid(shareIcons[i]);
                    chanelLocalBean.setType(i);
                    channels.add(chanelLocalBean);
                }
            } else {
                chanelLocalBean.setLabel(shareNames[i]);
                chanelLocalBean.setPid(shareIcons[i]);
                chanelLocalBean.setType(i);
                channels.add(chanelLocalBean);
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false));
        adapter = new ShareChanelAdapter(channels);
        // getItem(position) returns the bean at the tapped list position, so the listener receives
        // the right index-based type even when the video entry is missing.
        adapter.setOnItemClickListener(((adapter1, view1, position) -> {
            if (null != channelListener){
                channelListener.onChannelSelected(adapter.getItem(position));
            }
        }));
        recyclerView.setAdapter(adapter);
        return view;
    }

    private void loadArguments(Bundle arguments) {
        if (null != arguments){
            showVideo = arguments.getBoolean("showVideo");
        }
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
        // The window exists only from onStart onward; setAttributes applies the dim and bottom
        // gravity.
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
     * Receives the tapped bean, including its label, drawable id and array-index type.
     */
    public interface OnChannelSelectedListener {

        void onChannelSelected(ShareChanelLocalBean shareChanelLocal);
    }
}
