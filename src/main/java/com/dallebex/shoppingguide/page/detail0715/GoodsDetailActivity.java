/*
 * Opens with an IntentGoodsDetailBean from the intent, requests the goods' detail by its id, and
 * swaps the matching platform fragment into goods_detail_container. A status text covers the
 * container while loading and turns into a tap-to-retry line on failure. The chosen fragment is
 * kept in page so that Back and the restore check in onCreate can reach it. The pending request is
 * disposed with the activity.
 */
package com.dallebex.shoppingguide.page.detail0715;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dallebex.shoppingguide.constant.ApiStatus;
import com.dallebex.shoppingguide.model.IntentGoodsDetailBean;
import com.dallebex.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.dallebex.shoppingguide.page.detail0715.detailjd.GoodsDetailsJdFragment;
import com.dallebex.shoppingguide.page.detail0715.detailpdd.GoodsDetailsPddFragment;
import com.dallebex.shoppingguide.page.detail0715.detailtb.GoodsDetailsTbFragment;
import com.dallebex.shoppingguide.util.intent.GoodsDetailRouter;
import com.dataoke.shoppingguide.app1380344.R;
import com.dtk.lib_net.api.ApiManager;
import com.dtk.lib_net.request.RequestParams;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The goods detail screen: loads the goods' detail by the id it is opened with, then shows the
 * Taobao/Tmall, JD or PDD page by the goods' platform. Back first closes the page's comments.
 */
public class GoodsDetailActivity extends AppCompatActivity {
    /**
     * May be null when the intent lacks it; the id then goes out empty and the null bean is passed
     * on to the page.
     */
    private IntentGoodsDetailBean intentBean;
    private TextView status;
    /**
     * The current platform page, either restored by the fragment manager or set by showPage.
     */
    private Fragment page;
    private Disposable request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        status = findViewById(R.id.goods_detail_status);
        status.setOnClickListener(v -> loadDetail());
        intentBean = (IntentGoodsDetailBean) getIntent().getSerializableExtra(GoodsDetailRouter.KEY_INTENT_BEAN);
        // After recreation the fragment manager has already restored the page, so it is reused and
        // no new load starts.
        page = getSupportFragmentManager().findFragmentById(R.id.goods_detail_container);
        if (page == null) {
            loadDetail();
        } else {
            status.setVisibility(View.GONE);
        }
    }

    private void loadDetail() {
        status.setVisibility(View.VISIBLE);
        status.setText("加载中...");
        status.setClickable(false);
        Map<String, String> map = new HashMap<>();
        map.put("id", intentBean == null || intentBean.getId() == null ? "" : intentBean.getId());
        // Only the id is sent; the server's platform value, not anything in the intent, decides
        // the page.
        request = ApiManager.INSTANCE.getGoodsDetail(RequestParams.build(map, getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus() == ApiStatus.SUCCESS && result.getData() != null) {
                        showPage(result.getData());
                    } else {
                        // A server failure shows its own message, a thrown error the fixed network
                        // text; both end in the retry hint.
                        showFailure(result.getMsg());
                    }
                }, e -> showFailure("网络异常"));
    }

    /**
     * Leaves the status visible and tappable, and a tap reruns loadDetail.
     */
    private void showFailure(String msg) {
        status.setText(msg + "，点击重试");
        status.setClickable(true);
    }

    /**
     * Platform 2 opens the JD page, 3 the PDD page, and any other value the Taobao/Tmall page.
     */
    private void showPage(GoodsDetailNewBean detail) {
        if (detail.getPlatform() == GoodsDetailNewBean.PLATFORM_JD) {
            page = GoodsDetailsJdFragment.newInstance(intentBean, detail);
        } else if (detail.getPlatform() == GoodsDetailNewBean.PLATFORM_PDD) {
            page = GoodsDetailsPddFragment.newInstance(intentBean, detail);
        } else {
            page = GoodsDetailsTbFragment.newInstance(intentBean, detail);
        }
        // commitAllowingStateLoss lets a result that arrives after the state was saved still show,
        // where commit would throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.goods_detail_container, page).commitAllowingStateLoss();
        status.setVisibility(View.GONE);
    }

    /** The pages' own detail action (the end of the list): leave the detail. */
    public void handleDetailAction() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // && binds before ||, so each pair checks the type and then asks that page; a page
        // returning true has used Back itself.
        if (page instanceof GoodsDetailsTbFragment && ((GoodsDetailsTbFragment) page).handleBackPress()
                || page instanceof GoodsDetailsJdFragment && ((GoodsDetailsJdFragment) page).handleBackPress()
                || page instanceof GoodsDetailsPddFragment && ((GoodsDetailsPddFragment) page).handleBackPress()) {
            return;
        }
        // Otherwise the default Back finishes the activity.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Keeps the detail callback from reaching views after destroy.
        if (request != null) {
            request.dispose();
        }
        super.onDestroy();
    }
}
