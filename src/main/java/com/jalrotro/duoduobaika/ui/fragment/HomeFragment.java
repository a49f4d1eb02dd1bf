/*
 * Home screen with a banner carousel and a scrolling order list, both loaded on pull-to-refresh,
 * plus a limit block that reloads on every resume. The sell button runs a chain of checks, and
 * each check starts from the previous step's success. The order is login, profile completeness,
 * the server's borrow check, making sure a limit is loaded, location permission and GPS, and
 * finally the submit-order page with the current limit's id. bannerList and indexLimit hold the
 * latest server data; the banner click handler and openSubmitOrder read them later.
 */
package com.jalrotro.duoduobaika.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.jalrotro.duoduobaika.R;
import com.jalrotro.duoduobaika.databinding.HomeBinding;
import com.jalrotro.duoduobaika.app.App;
import com.jalrotro.duoduobaika.base.BaseFragment;
import com.jalrotro.duoduobaika.callback.PermissionCallback;
import com.jalrotro.duoduobaika.util.DialogUtil;
import com.jalrotro.duoduobaika.util.NetworkUtil;
import com.jalrotro.duoduobaika.util.ToastUtil;
import com.jalrotro.duoduobaika.http.HttpManager;
import com.jalrotro.duoduobaika.http.HttpSubscriber;
import com.jalrotro.duoduobaika.ui.activity.ContainerActivity;
import com.jalrotro.duoduobaika.ui.activity.ContainerFullActivity;
import com.jalrotro.duoduobaika.vo.BannerVo;
import com.jalrotro.duoduobaika.vo.HomeInfoVo;
import com.jalrotro.duoduobaika.vo.IndexLimit;
import com.jalrotro.duoduobaika.vo.PerfectInfoStatusVo;
import com.jalrotro.duoduobaika.vo.ResultList;
import com.jalrotro.duoduobaika.widgets.GlideImageLoader;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomeBinding>
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Replaced by each successful home load; banner positions index into it, so it must match the
     * URLs given to the banner.
     */
    private List<BannerVo> bannerList;
    /**
     * Holds the first entry of the last non-empty limit response; it is null until one arrives,
     * and openSubmitOrder reads its id.
     */
    private IndexLimit indexLimit;

    /**
     * 经度
     */
    private String longitude = "0.0";
    /**
     * 纬度
     */
    private String latitude = "0.0";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
        binding.setFragment(this);//不要忘了给binding设置fragment
        activity.adjustStatusBar(binding.banner, true);
        initBanner();
        initRefresh();
        autoRefresh();
    }

    private void initBanner() {
        // Configured and started once; later home loads only pass new URLs through update.
        binding.banner.setImageLoader(new GlideImageLoader())
                // 指示器样式
                .setIndicatorGravity(6)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Banners with no redirect URL do nothing on click; the others open the
                        // web page, using the banner title as the page title.
                        if (!TextUtils.isEmpty(bannerList.get(position).getReurl())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("page_title", bannerList.get(position).getTitle());
                            bundle.putString("page_name", "WebPageFragment");
                            bundle.putString("url", bannerList.get(position).getReurl());
                            openActivity(ContainerFullActivity.class, bundle);
                        }
                    }
                }).start();
    }

    private void initRefresh() {
        binding.refreshLayout.setOnRefreshListener(this);
    }

    private void autoRefresh() {
        binding.refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                binding.refreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads banners and orders only; the limit is refreshed on resume.
        loadHomeInfo();
    }

    private void loadHomeInfo() {
        HttpManager.getApi().requestHomeInfo()
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<HomeInfoVo>() {
                    @Override
                    protected void onSuccess(HomeInfoVo result) {
                        showHomeInfo(result);
                    }

                    protected void showHomeInfo(HomeInfoVo resultVo) {
                        // The spinner is stopped here and in onFailure, so it stops whether the
                        // request succeeds or fails.
                        binding.refreshLayout.setRefreshing(false);
                        bannerList = resultVo.getBannerList();
                        //展示订单滚动信息
                        binding.rollView.setContent(resultVo.getBorrowOrderList());
                        //展示轮播图
                        List<String> urls = new ArrayList<>();
                        // URLs are collected in list order, so banner position n maps back to
                        // bannerList entry n in the click handler.
                        for (BannerVo bannerVo : bannerList) {
                            urls.add(bannerVo.getUrl());
                        }
                        binding.banner.update(urls);
                    }

                    @Override
                    protected void onFailure(String msg) {
                        super.onFailure(msg);
                        binding.refreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with stop in onPause, while the banner's autoplay is paired with onStart and
        // onStop.
        binding.rollView.play();//滚动信息开始滚动
        // Reloaded each time the screen becomes visible, without moving on to the order flow.
        refreshIndexLimit();//刷新可用额度信息
    }

    /**
     * 刷新首页额度信息
     */
    private void refreshIndexLimit() {
        loadIndexLimit(false);
    }

    /**
     * With forward true, the sell flow goes on to the location step once a limit arrives; an empty
     * list leaves indexLimit and the binding unchanged and stops the flow.
     */
    private void loadIndexLimit(final boolean forward) {
        HttpManager.getApi().indexLimit()//首页额度信息
                .compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<ResultList<IndexLimit>>(activity) {

                    @Override
                    protected void onSuccess(ResultList<IndexLimit> result) {
                        showIndexLimit(result);
                    }

                    protected void showIndexLimit(ResultList<IndexLimit> result) {
                        if (result.getData().size() > 0) {
                            indexLimit = result.getData().get(0);
                            binding.setIndexLimit(indexLimit);
                            if (forward) {
                                // Reached only after indexLimit has been set, which
                                // openSubmitOrder relies on.
                                requestLocationPermission();
                            }
                        }
                    }
                });
    }

    private void openSubmitOrder() {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", "SubmitOrderFragment");
        // indexLimit is non-null here, because every path into this method goes through
        // requestLocationPermission, and that runs only after a limit is set.
        bundle.putString("deviceId", indexLimit.getLimitId());//把当前指定的档次(手机)传过去
        openActivity(ContainerFullActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sell:
                // Logged-out users are sent to the phone check page instead, and nothing here
                // resumes the sell flow when they return.
                if (App.instance.isLoggedIn()) {
                    checkPerfectInfo();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("page_title", getString(R.string.app_name));
                    bundle.putString("page_name", "CheckPhoneFragment");
                    openActivity(ContainerActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检查完善资料的状态
     */
    private void checkPerfectInfo() {
        HttpManager.getApi().queryPerfectInfo().compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<PerfectInfoStatusVo>(activity) {
                    @Override
                    protected void onSuccess(PerfectInfoStatusVo result) {
                        handlePerfectInfo(result);
                    }

                    protected void handlePerfectInfo(PerfectInfoStatusVo result) {
                        //判断完善的状态
                        if (result.getIsVerified() == 0 || result.getIsPhone() == 0 || result
                                .getIsOperator() == 0 || result.getIsCard() == 0 || result
                                .getIsZhima() == 0) {
                            ToastUtil.showOnAnyThread("请先完善资料");
                            Bundle bundle = new Bundle();
                            bundle.putString("page_title", "完善资料");
                            bundle.putString("page_name", "PerfectInfoFragment");
                            openActivity(ContainerActivity.class, bundle);
                        } else {
                            verifyBorrow();
                        }
                    }
                });
    }

    /**
     * 检查当前是否可以借款
     */
    private void verifyBorrow() {
        HttpManager.getApi().checkBorrow().compose(HttpManager.handleObservable(this))
                .subscribe(new HttpSubscriber<Object>(activity) {
                    @Override
                    protected void onSuccess(Object result) {
                        // A limit still missing, because the resume load has not finished or
                        // returned an empty list, is fetched now, and the flow continues from its
                        // callback.
                        if (indexLimit == null) {//额度信息尚未加载
                            loadIndexLimit(true);
                        } else {//提交借款页面
                            requestLocationPermission();
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        // Overrides the inherited failure handling without calling it, and shows
                        // the server message in a dialog instead.
                        DialogUtil.showMessage(activity, msg);
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        binding.banner.startAutoPlay();//开始轮播
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.rollView.stop();//停止首页信息滚动
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.banner.stopAutoPlay();//停止轮播
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void requestLocationPermission() {
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        checkPermissions(permissions, new PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                checkGpsAndLocate();
            }

            @Override
            public void onPermissionsDenied(List<String> deniedPermissions, boolean neverAsked) {
                // Without neverAsked, a denial shows nothing and the flow just stops; with it, a
                // dialog says that location is blocked.
                if (neverAsked) {
                    activity.showPermissionDialog("定位权限已被禁止", false);
                }
            }
        });
    }

    /**
     * 检测GPS，然后获取位置
     */
    private void checkGpsAndLocate() {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        boolean enable = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // With GPS off, the flow pauses on a dialog the user cannot cancel. Cancel opens the order
        // page with whatever coordinates are stored, and Open goes to the system location
        // settings.
        if (!enable) {
            new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert)
                    .setTitle("温馨提示：")
                    .setMessage("为了更好的为您服务，请打开您的GPS")
                    .setCancelable(false)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            openSubmitOrder();
                        }
                    })
                    .setPositiveButton("打开", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Request code 100 is matched in onActivityResult.
                            startActivityForResult(intent, 100);
                            dialog.dismiss();
                        }
                    }).show();
            return;
        }
        // When GPS is on but there is no last known fix, a toast is shown and the order page is
        // not opened.
        Location location = NetworkUtil.getLastKnownLocation(activity);
        if (location == null) {
            ToastUtil.showOnAnyThread("定位失败，请检查手机位置信息是否打开");
            return;
        }
        // Coordinates are stored as decimal text by joining each double with an empty string.
        longitude = location.getLongitude() + "";
        latitude = location.getLatitude() + "";
        openSubmitOrder();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Coming back from settings updates the stored coordinates when a fix exists but does not
        // open the order page; it runs for any result code.
        if (requestCode == 100) {
            Location location = NetworkUtil.getLastKnownLocation(activity);
            if (location == null) {
                ToastUtil.showOnAnyThread("定位失败，请检查手机位置信息是否打开");
                return;
            }
            longitude = location.getLongitude() + "";
            latitude = location.getLatitude() + "";
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
