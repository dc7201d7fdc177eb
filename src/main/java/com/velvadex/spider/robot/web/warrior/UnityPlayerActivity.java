/*
 * Hosts a Unity player as the whole content view and wraps it with Huawei services: service init,
 * an update check, account sign-in, rewarded video ads, and native ads shown inside a dialog that
 * cannot be cancelled. onCreate builds the dialog and its ad container before any native ad can
 * load, starts the first rewarded load, and then runs ad(), either at once or after the
 * phone-state permission answer. Rewarded ads are passed between methods through rewardAd, which
 * loadVideoAd fills and each shown ad clears. ShowAD, GameOver, PlayVideo and ExitGame are the
 * public game-facing methods, and PlayVideo reports rewards back to Unity. Lifecycle, input and
 * memory callbacks are forwarded to the UnityPlayer.
 */
package com.velvadex.spider.robot.web.warrior;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.r.k.d.q;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class UnityPlayerActivity extends Activity {
    /**
     * Minimum gap in milliseconds between accepted calls to isFastClick.
     */
    private static final long CLICK_INTERVAL = 500;
    /**
     * Static, so the 500 ms window is shared by GameOver and PlayVideo. It starts at 0, so the
     * first call always passes.
     */
    private static long mLastClickTime;
    static public String TAG="showad";
    protected UnityPlayer mUnityPlayer;

    //激励视频广告
    private RewardAdLoader rewardAdLoader;
    /**
     * The single rewarded ad ready to show, or null when none is ready. addRewardAdView sets it,
     * and each show's onAdShown clears it.
     */
    public IRewardAd rewardAd;

    /**
     * Lives inside the dialog's inflated layout. It is assigned in onCreate, before any native ad
     * load can reach addNativeAdView.
     */
    public LinearLayout nativeAdContainer;

    /**
     * Static, so each onCreate replaces the dialog used by addNativeAdView, onResume and
     * onDestroy.
     */
    public static AlertDialog dialog;
    public String videoAdId = "q5i1sdk9tj";
    public String curNativeAdId = "g59bqfai9n";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Assigned before the Huawei calls and ad(), because they pass mActivity as their context.
        mActivity = this;
        getWindow().setFormat(PixelFormat.RGBX_8888);
        // The player becomes the entire content view and takes focus, so key and touch input reach
        // it through the overrides at the end of the class.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // 插屏广告布局
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View view = View.inflate(this, R.layout.activity_native_interstitial, null);
        // Built once and reused: addNativeAdView refills nativeAdContainer and shows this same
        // dialog each time.
        dialog = builder.create();
        dialog.setView(view);
        // The player cannot dismiss it with Back. It closes only in onResume after a click on the
        // last ad, when createNativeView returns null, or in onDestroy.
        dialog.setCancelable(false);
        nativeAdContainer = view.findViewById(R.id.native_interstitial_ad_container);

        // huaweiLogin starts a sign-in activity with request code 3000, and its result comes back
        // through onActivityResult.
        huaweiInit();
        huaweiCheckUpd();
        huaweiLogin();

        UMConfigure.init(this, "YOUR_UMENG_APPKEY", "huawei", UMConfigure.DEVICE_TYPE_PHONE, null);

        //激励视频(GameOver)
        loadVideoAd();

        // ad() is called here when the permission is granted, when a rationale should be shown, or
        // below API 26. In the branch that requests the permission, ad() is called from
        // onRequestPermissionsResult once the player answers.
        if (Build.VERSION.SDK_INT >= 26) {
            // 版本大于等于android8.0
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                // 权限没授予
                // 是否应该显示rationale
                if (mActivity.shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                    Log.e("aaaa", "用户彻底拒绝授予权限" );
                    ad();
                    Log.e("进入开关","===========");
                } else {
                    // 进行权限请求
                    requestPermissions(
                            new String[]{Manifest.permission.READ_PHONE_STATE},
                            1);
                    Log.e("aaaa", " 用户未彻底拒绝授予权限" );
                    Log.e("进入开关","===========");
                }
            } else {
                //已经获得权限，可以进行后需操作。
                Log.e("aaaa","已授权..." );
                ad();
                Log.e("进入开关","===========");
            }
        }else {
            Log.e("aaaa", "版本<=8.0");
            ad();
            Log.e("进入开关","===========");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request made in onCreate. grantResults is not read, so ad() runs
        // whether the permission was granted or denied.
        if (requestCode == 1) {
            ad();
        }
    }

    private Timer timer;
    //插屏定时
    public void ad() {
        // This field holds the timer that onDestroy cancels.
        timer = new Timer();
        q.t(mActivity, this, "590575", "2028");
        // When q.Control() returns 0 no timer is scheduled; in that case ShowAD and GameOver load
        // the native ad directly instead.
        if (q.Control() == 0) {
        } else{
            // First run comes after 15000 ms, then repeats every 1000 × q.endsaShow() ms; for
            // example, a return of 30 gives one load every 30 s. Timer.schedule throws
            // IllegalArgumentException if that period is not positive.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's own thread, so the load is posted to the UI
                    // thread, where the dialog and views are touched.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("开关进入插屏","=======");
                            Log.e("aaaa","MainThread"+ q.endsaShow());
                            loadAd();
                        }
                    });
                }
            },1000 * 15,1000 * q.endsaShow());
        }
    }

    // C#调java
    public void ShowAD(){
        Log.e(TAG, "ShowAD: ");
        // 开关
        if (q.Control() == 0) {
            // With any other q.Control() value this method does nothing, because the timer in ad()
            // handles native ads instead.
            loadAd();
        }
    }

    //死亡视频广告
    public void GameOver() {
        Log.e(TAG, "GameOver: ");
        // 开关
        if (q.Control() == 0) {
            loadAd();
        }else {
            // The fast-click window is shared with PlayVideo, so a GameOver followed by PlayVideo
            // within 500 ms drops the second call.
            if (isFastClick()) {
                return;
            }
            // No ad is ready: a load starts and nothing is shown this time. A later call can show
            // the ad once addRewardAdView stores it.
            if (rewardAd == null) {
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        loadVideoAd();
                    }
                });

            } else {
                // The status callbacks only log, except onAdShown, so no reward reaches the game
                // from this path.
                rewardAd.show(this, new IRewardAdStatusListener() {
                    @Override
                    public void onRewarded() {
                        Log.i(TAG, "激励广告任务完成，发放奖励");
                    }

                    @Override
                    public void onAdError(int errorCode, int extra) {
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    // A shown ad is used up, so it is dropped and the next one starts loading; a
                    // later call has one ready once that load succeeds.
                    @Override
                    public void onAdShown() {
                        // 广告内容展示成功后回调
                        rewardAd = null;
                        loadVideoAd();
                    }

                    @Override
                    public void onAdClosed() {
                        // 广告关闭后回调
                        Log.i(TAG, "激励广告任务未完成，不发放奖励");
                    }

                    @Override
                    public void onAdCompleted() {

                    }
                });
            }
        }
    }

    //退出游戏
    public void ExitGame(){
        System.exit(0);
        finish();
    }

    //激励视频点击参数
    public void PlayVideo(final String index){
        // Unity passes index in, and it is echoed back unchanged in PlayVideoSuccess.
        Log.e(TAG, "PlayVideo: ");
        if (isFastClick()) {
            return;
        }

        // The toast is posted to the UI thread, but loadVideoAd runs on the calling thread. The
        // game gets no message in this branch.
        if (rewardAd == null) {
            mActivity.runOnUiThread(new Runnable() {
                public void run() {
                    new ToastUtil().showToast(mActivity, "暂无广告资源");
                }
            });
            loadVideoAd();
        } else {

            rewardAd.show(this, new IRewardAdStatusListener() {
                @Override
                public void onRewarded() {
                    Log.i(TAG, "激励广告任务完成，发放奖励");
                    // The message goes to the Unity object "Level Selection" only in onRewarded;
                    // closing the ad early sends nothing.
                    mUnityPlayer.UnitySendMessage("Level Selection", "PlayVideoSuccess",index);
                }

                @Override
                public void onAdError(int errorCode, int extra) {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdShown() {
                    // 广告内容展示成功后回调
                    rewardAd = null;
                    // rewardAd is cleared as soon as the ad shows, so a second PlayVideo during
                    // playback finds null and gets the no-ad toast.
                    loadVideoAd();
                }

                @Override
                public void onAdClosed() {
                    // 广告关闭后回调
                    Log.i(TAG, "激励广告任务未完成，不发放奖励");
                }

                @Override
                public void onAdCompleted() {

                }
            });
        }
    }

    //激励视频广告初始
    public void loadVideoAd(){
        // Each call builds a fresh loader and listener; the result arrives asynchronously in
        // onAdsLoaded.
        HiAd.getInstance(this).enableUserInfo(true);
        rewardAdLoader = new RewardAdLoader(this, new String[]{videoAdId});
        rewardAdLoader.setListener(new RewardAdListener() {
            @Override
            public void onAdsLoaded(Map<String, List<IRewardAd>> ad) {
                // checkAdMap rejects results that arrive after the activity is finishing or
                // destroyed, and empty or null maps.
                if (!checkAdMap(ad)) {
                    Log.e(TAG, "RewardAdListener.onAdsLoaded, ad.size:" + (ad == null ? null : ad.size()));
                    return;
                }
                // The list is looked up by the same id used in the request; a missing key yields
                // null, which addRewardAdView handles.
                addRewardAdView(ad.get(videoAdId));
            }

            @Override
            public void onAdFailed(int errorCode) {

                // On failure rewardAd keeps whatever value it had, so the next GameOver or
                // PlayVideo with null starts another load.
                Log.e(TAG, "RewardAdListener.onAdFailed, errorCode:" + errorCode);

            }
        });
        rewardAdLoader.loadAds(4, false);
    }

    //激励部分异常处理
    private void addRewardAdView(List<IRewardAd> rewardAdList) {
        if (rewardAdList == null || rewardAdList.isEmpty()) {
            Log.d(TAG, "addRewardAdView, rewardAdList is empty");
            return;
        }

        Log.d(TAG, "addRewardAdView, ad.id:" + videoAdId + ", ad.size:" + rewardAdList.size());

        // Only the first ad of the returned list is kept; the rest are dropped.
        rewardAd = rewardAdList.get(0);
        if (rewardAd == null) {
            return;
        }
        // An expired or invalid ad is discarded, leaving rewardAd null, so the next show attempt
        // triggers a new load instead of showing it.
        if (rewardAd.isExpired() || !rewardAd.isValid()) {
            rewardAd = null;
            return;
        }
        rewardAd.setMute(true);
    }

    /**
     * A rejected call does not update mLastClickTime, so the window is measured from the last
     * accepted call. For example, accepted at 1000 ms, calls at 1300 and 1499 return true, and one
     * at 1500 returns false because 1500 − 1000 = 500 is not below 500.
     */
    protected static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - mLastClickTime) < CLICK_INTERVAL) {
            return true;
        }
        mLastClickTime = currentClickTime;
        return false;
    }

    //插屏广告
    private void loadAd() {
        // A new NativeAdLoader is made per call, whether from the timer, ShowAD or GameOver. Its
        // result flows to addNativeAdView, which shows the dialog.
        HiAd.getInstance(this).enableUserInfo(true);
        NativeAdLoader nativeAdLoader = new NativeAdLoader(this, new String[]{curNativeAdId});
        nativeAdLoader.enableDirectReturnVideoAd(true);
        nativeAdLoader.setListener(new NativeAdListener() {
            @Override
            public void onAdsLoaded(Map<String, List<INativeAd>> ad) {
                if (!checkAdMap(ad)) {
                    Log.e(TAG, "NativeAdListener.onAdsLoaded, ad.size:" + (ad == null ? null : ad.size()));
                    return;
                }
                addNativeAdView(ad.get(curNativeAdId));
            }

            @Override
            public void onAdFailed(int errorCode) {
                Log.e(TAG, "NativeAdListener.onAdFailed, errorCode:" + errorCode);
            }
        });
        nativeAdLoader.loadAds(4, false);
    }

    //插屏异常处理
    private boolean checkAdMap(Map ad) {
        // Destruction is checked before the map, so no view or dialog work happens after teardown
        // even when ads did arrive.
        if (this.isDestroyed() || this.isFinishing()) {
            Log.e(TAG, "checkAdMap failed, activity.isDestoryed:" + this.isDestroyed() + ", activity.isFinishing:" + this.isFinishing());
            return false;
        }
        if (ad == null || ad.isEmpty()) {
            Log.e(TAG, "checkAdMap failed, ad.size:" + (ad == null ? null : ad.size()));
            return false;
        }
        return true;
    }

    /**
     * Static and set before the image check, so onResume may test an ad that was never displayed.
     */
    static INativeAd lastNativeAd;
    //插屏广告
    private void addNativeAdView(List<INativeAd> nativeAdList) {
        if (nativeAdList == null || nativeAdList.isEmpty()) {
            Log.d(TAG, "addNativeAdView, nativeAdList is empty");
            return;
        }

        INativeAd nativeAd = nativeAdList.get(0);
        lastNativeAd = nativeAd;
        Log.d(TAG, "addNativeAdView, ad.id:" + curNativeAdId + ", ad.size:" + (nativeAdList != null? nativeAdList.size():0));

        // Ads without image infos are skipped; the dialog keeps its current state rather than
        // being dismissed.
        if (nativeAd == null || nativeAd.getImageInfos()== null || nativeAd.getImageInfos().isEmpty()) {
            Log.e(TAG, "nativeAd == null || nativeAd.getImageInfos() == null ||");
            return;
        }

        View adRootView = createNativeView(nativeAd);
        Log.d(TAG, "添加view0-----");
        if (adRootView != null){
            Log.e(TAG, "adRootView不为空");
            // Clearing first keeps exactly one ad view in the container when a new ad replaces an
            // old one.
            nativeAdContainer.removeAllViews();
            Log.d(TAG, "添加view1-----" + adRootView);
            nativeAdContainer.addView(adRootView);
            dialog.show();
        } else{
            Log.e(TAG, "adRootView为空");
            // Reached for creative types other than 3 and 103, since createNativeView returns null
            // for them.
            dialog.dismiss();
        }

    }

    private View createNativeView(INativeAd nativeAd) {
        View adRootView = null;
        // 只处理大图文(3)和应用下载类(103)广告
        if (nativeAd.getCreativeType() == 103 || nativeAd.getCreativeType() == 3) {
            Log.e(TAG, "进入/大图文广告，103：应用下载类，需要有下载按钮");
            adRootView = NativeViewFactory.createBigImgAdView(nativeAd, nativeAdContainer);
        }
        return adRootView;
    }

    //华为----------------------------------------------------------
    public ApkUpgradeInfo apkUpgradeInfo;//升级更新版本
    public UnityPlayerActivity mActivity;
    /**
     * Fallback for missing update extras; a logged status or rtnCode of -10000 means the intent
     * lacked that key.
     */
    public final int UPD_DEFAULT_VALUE = -10000;//更新状态默认值

    // 华为初始化
    private void huaweiInit() {
        JosAppsClient appsClient = JosApps.getJosAppsClient(mActivity,null);
        // Called from onCreate before the update check and sign-in.
        appsClient.init();

        Log.i(TAG, "初始化成功 | init success");
    }

    //检查更新
    private void huaweiCheckUpd() {
        AppUpdateClient appUpdateClient = JosApps.getAppUpdateClient(mActivity);
        appUpdateClient.checkAppUpdate(mActivity, new CheckUpdateCallBack() {
            @Override
            public void onUpdateInfo(Intent intent) {
                if (intent != null) {
                    int status = intent.getIntExtra("status", UPD_DEFAULT_VALUE);
                    int rtnCode = intent.getIntExtra("failcause", UPD_DEFAULT_VALUE);
                    String rtnMessage = intent.getStringExtra("failreason");
                    Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                    // A null or other-typed extra fails instanceof, so the callback then only logs
                    // status, code and message.
                    if (info instanceof ApkUpgradeInfo) {
                        Log.i(TAG, "There is a new update");
                        apkUpgradeInfo = (ApkUpgradeInfo)info;

                        AppUpdateClient appUpdateClient = JosApps.getAppUpdateClient(mActivity);
                        // A new client is fetched inside the callback to show the dialog for the
                        // upgrade info just stored in apkUpgradeInfo.
                        appUpdateClient.showUpdateDialog(mActivity, apkUpgradeInfo, true);
                        Log.i(TAG, "checkUpdatePop success");
                    }
                    Log.i(TAG, "onUpdateInfo status: " + status + ", rtnCode: " + rtnCode + ", rtnMessage: " + rtnMessage);
                }
            }

            @Override
            public void onMarketInstallInfo(Intent intent) {
                Log.i(TAG, "onMarketInstallInfo");
            }

            @Override
            public void onMarketStoreError(int errorCode) {
                Log.i(TAG, "onMarketStoreError, errCode = " + errorCode);
            }

            @Override
            public void onUpdateStoreError(int errorCode) {
                Log.i(TAG, "onUpdateStoreError, errCode = " + errorCode);
            }
        });
        Log.i(TAG, "初始化成功 | init success");
    }

    //华为登录
    private void huaweiLogin() {
        Log.i(TAG,"huaweiLogin 开始");
        // Uses the game default auth parameters. Request code 3000 links the result to
        // onActivityResult.
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
        HuaweiIdAuthService authService = HuaweiIdAuthManager.getService(this, authParams);
        startActivityForResult(authService.getSignInIntent(), 3000);
        Log.i(TAG,"huaweiLogin 完成");
    }

    //登录结果处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("登录结果","requestCode = " + requestCode);
        // Any other request code is only logged, including results from activities started
        // elsewhere.
        if (3000 == requestCode) {
            handleSignInResult(data);
        } else {
            Log.e("TAG", "unknown requestCode in onActivityResult");
        }
    }

    private void handleSignInResult(Intent data) {
        // Without a result intent there is nothing to parse, so sign-in is left as is.
        if (data == null) {
            Log.i("TAG", "signIn intent is null");
            return;
        }

        // Parsing completes asynchronously; both listeners only log, and the returned account is
        // not stored.
        Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
        authHuaweiIdTask.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId authHuaweiId) {
                //获取帐号信息成功，接入方可以通过authHuaweiId获取到相关信息
                Log.i("TAG", "sign in success.");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("TAG", "parseAuthResultFromIntent failed");
            }
        });
    }
    //------------------------------------------------------------------------------
    @Override protected void onNewIntent(Intent intent)
    {
        // Replaces the stored intent so later getIntent() calls return the newest one.
        setIntent(intent);


    }
    
    @Override protected void onDestroy ()
    {
        // Unity is shut down, the interstitial timer stopped and the dialog closed before the
        // activity's own teardown.
        mUnityPlayer.quit();
        if (timer != null) {
            timer.cancel();
        }
        dialog.dismiss();
        super.onDestroy();
    }

    @Override protected void onPause()
    {
        super.onPause();
        // Unity is paused after the platform's own pause, and Huawei's floating window is hidden
        // while the game is in the background.
        mUnityPlayer.pause();
        //隐藏浮标
        Games.getBuoyClient(this).hideFloatWindow();
        //友盟-------------------------------
        // 主页统计时长代码
        MobclickAgent.onPause(this);
    }

    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();

        // 主页统计时长代码
        MobclickAgent.onResume(this);
        //----------------------

        //登陆后调用显示浮标
        Games.getBuoyClient(this).showFloatWindow();
        // On return, for example after a click opened the advertiser's page, a clicked last ad
        // closes the non-cancelable dialog and empties its container.
        if (lastNativeAd != null){
            if (lastNativeAd.isClicked()) {
                if (nativeAdContainer != null){
                    dialog.dismiss();
                    nativeAdContainer.removeAllViews();
                }
            }
        }
    }

    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }
    
    @Override public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_RUNNING_CRITICAL is forwarded; every other trim level is ignored here.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
        {
            mUnityPlayer.lowMemory();
        }
    }
    
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only ACTION_MULTIPLE events are injected here; others take normal dispatch, which
        // reaches onKeyDown and onKeyUp below and injects them there.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Touch events that no view consumed are passed to Unity, and its return value is reported as
     * handled or not.
     */
    @Override public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    /*API12*/ @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
 }
