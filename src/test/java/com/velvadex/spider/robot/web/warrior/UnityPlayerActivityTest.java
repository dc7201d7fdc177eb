/*
 * Checks UnityPlayerActivity under Robolectric by counting log lines by tag and message prefix,
 * and by reading Robolectric's records of started activities, permission requests, toasts and
 * views. start() sets system properties that the SDK classes read on each call, so a property set
 * mid-test changes only the calls after it. Logs gather across every start() within one test, so
 * counts after a second start include the first activity's lines. GameOver and PlayVideo calls
 * must be at least 500 ms apart, hence the sleeps before them.
 */
package com.velvadex.spider.robot.web.warrior;

import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * Lists every property a test may set; one missing here would stay set in the JVM for later
     * tests.
     */
    private static final String[] SETTINGS = {"adswitch.control", "adswitch.period", "ads.noFill", "ads.nativeType",
            "hms.update.versionCode"};
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @After
    public void clearSettings() {
        for (String setting : SETTINGS) {
            System.clearProperty(setting);
        }
    }

    /** Applies the stand-ins' settings ("name=value"), then starts the activity as Android does. */
    private void start(String... settings) throws InterruptedException {
        // Each setting must be one name=value pair: the value is the second piece of split("="),
        // so "a=b=c" sets a to b.
        for (String setting : settings) {
            String[] pair = setting.split("=");
            System.setProperty(pair[0], pair[1]);
        }
        // setup() brings the activity to resumed and visible.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
        // Ad loads answer through the main looper, so idling lets them arrive before the test
        // acts.
        idle();
        // GameOver and PlayVideo share one static 500 ms window across activities.
        Thread.sleep(500);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The match is by prefix, so "init" also counts "init appId=... channel=...".
     */
    private static int count(String tag, String messagePrefix) {
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.startsWith(messagePrefix)).count();
    }

    @Test
    public void startShowsUnityStartsEachPartAndAsksForThePermission() throws Exception {
        start();
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
        assertEquals(1, count("HMS", "JosAppsClient.init"));
        assertNotNull(activity.rewardAd);
        // The activity starts a request with code 1 before the sign-in request with code 3000, in
        // that order.
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertEquals(3000, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertArrayEquals(new String[]{READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // The ad switch waits for the permission answer, and a refusal starts it too, so the count
        // goes from 0 to 1.
        assertEquals(0, count("AdSwitch", "init"));
        activity.onRequestPermissionsResult(1, new String[]{READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(1, count("AdSwitch", "init"));
    }

    @Test
    public void permissionGrantedOrRefusedBeforeStartsTheAdSwitch() throws Exception {
        // With a rationale due, the activity asks nothing and starts the ad switch straight away.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(READ_PHONE_STATE, true);
        start("adswitch.control=0");
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(1, count("AdSwitch", "init appId=590575 channel=2028"));

        // Holding the permission beforehand also means no request; the second start's init adds to
        // the first one's, giving 2.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE);
        start();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(2, count("AdSwitch", "init"));
    }

    @Test
    public void lifecycleAndInputReachUnity() throws Exception {
        start();
        // Each resume shows the buoy: once from setup and once from this resume.
        controller.pause().resume();
        assertEquals(2, count("HMS", "buoy shown"));
        // Exactly two of these three calls must reach Unity as lowMemory, so one of the two trim
        // levels is not passed on.
        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertEquals(2, count("Unity", "lowMemory"));
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // ORIENTATION_LANDSCAPE is 2, so this checks that the new orientation reached Unity.
        assertEquals(1, count("Unity", "configurationChanged 2"));
        controller.windowFocusChanged(false);
        assertEquals(1, count("Unity", "windowFocusChanged false"));

        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        // A KeyEvent built from a string is an ACTION_MULTIPLE event, and like the back key
        // presses it must reach Unity and be reported handled.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0)));
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        assertTrue(activity.onTouchEvent(touch));
        assertTrue(activity.onGenericMotionEvent(touch));
        // Two back events, the string event, the touch and the generic motion make 5.
        assertEquals(5, count("Unity", "injectEvent"));

        Intent intent = new Intent("next");
        // newIntent must replace the activity's intent, which getIntent then returns.
        controller.newIntent(intent);
        assertSame(intent, activity.getIntent());
        controller.pause().stop().destroy();
        assertEquals(1, count("Unity", "quit"));
    }

    @Test
    public void updateDialogOnlyWhenTheStoreHoldsANewerVersion() throws Exception {
        start();
        // With no version in the store, status 0 is logged and no dialog is asked for.
        assertEquals(1, count("showad", "onUpdateInfo status: 0"));
        assertEquals(0, count("HMS", "showUpdateDialog"));
        // The store now holds version code 2, above the installed code, so the activity asks for a
        // forced update dialog.
        start("hms.update.versionCode=2");
        assertEquals(1, count("HMS", "showUpdateDialog versionCode=2 forced=true"));
    }

    @Test
    public void signInSucceedsWithAnAccountAndFailsWithout() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE);
        start("adswitch.control=0");
        // With the permission already held, the sign-in is the first request started; no code 1
        // request comes before it.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The result carries an account, so parsing succeeds and the success line is logged before
        // receiveResult returns.
        shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("huaweiId", "alice"));
        assertEquals(1, count("TAG", "sign in success."));
        // An intent with no account fails to parse whatever the result code is, and the failure
        // listener logs it.
        activity.onActivityResult(3000, Activity.RESULT_CANCELED, new Intent());
        assertEquals(1, count("TAG", "parseAuthResultFromIntent failed"));
    }

    @Test
    public void signInResultWithoutDataOrForAnotherRequestIsNotParsed() throws Exception {
        start();
        // Null data is logged and never parsed.
        activity.onActivityResult(3000, Activity.RESULT_CANCELED, null);
        assertEquals(1, count("TAG", "signIn intent is null"));
        // Any code other than 3000 only logs unknown requestCode.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent());
        assertEquals(1, count("TAG", "unknown requestCode"));
    }

    @Test
    public void playVideoRewardsTheLevelWithItsIndexAndShowsEachAdOnce() throws Exception {
        start();
        // The ad from start is already loaded, so noFill only makes later loads fail.
        System.setProperty("ads.noFill", "true");
        // The ad plays to its end and rewards, so Unity gets PlayVideoSuccess with the index
        // passed in, here 3.
        activity.PlayVideo("3");
        idle();
        assertEquals(1, count("Unity", "UnitySendMessage Level Selection.PlayVideoSuccess(3)"));
        // Waits out the 500 ms window so that the next call is not dropped.
        Thread.sleep(500);
        // No ad is held now, so nothing is sent and the count stays at 1.
        activity.PlayVideo("7");
        idle();
        assertEquals(1, count("Unity", "UnitySendMessage"));
    }

    @Test
    public void aSecondCallWithin500MillisecondsIsIgnored() throws Exception {
        start();
        activity.PlayVideo("3");
        // This call comes within 500 ms of the first, so it is dropped.
        activity.PlayVideo("7");
        idle();
        assertEquals(1, count("Unity", "UnitySendMessage"));
    }

    @Test
    public void withoutAnAdPlayVideoToastsAndGameOverOnlyStartsALoad() throws Exception {
        start("ads.noFill=true");
        activity.PlayVideo("1");
        idle();
        // With no ad to show, PlayVideo shows a toast instead of playing.
        assertEquals("暂无广告资源", ShadowToast.getTextOfLatestToast());
        Thread.sleep(500);
        activity.GameOver();
        idle();
        // Three loads are logged in all, since each call without an ad leads to another load, and
        // none is ever filled.
        assertEquals(3, count("HiAd", "loadAds [q5i1sdk9tj]"));
        assertEquals(0, count("HiAd", "reward ad"));
    }

    @Test
    public void gameOverShowsTheRewardAdWithoutRewardOrTheInterstitialWhenSwitchedOff() throws Exception {
        start();
        System.setProperty("ads.noFill", "true");
        activity.GameOver();
        idle();
        // GameOver plays the ad from start but sends Unity no reward message.
        assertEquals(1, count("HiAd", "reward ad"));
        assertEquals(0, count("Unity", "UnitySendMessage"));
        Thread.sleep(500);
        activity.GameOver();
        idle();
        // No ad is held any more under noFill, so the second GameOver plays nothing.
        assertEquals(1, count("HiAd", "reward ad"));
        Thread.sleep(500);
        System.clearProperty("ads.noFill");
        // With fill back and adswitch.control at 0, GameOver shows the interstitial.
        System.setProperty("adswitch.control", "0");
        activity.GameOver();
        idle();
        assertTrue(UnityPlayerActivity.dialog.isShowing());
    }

    @Test
    public void showAdShowsTheInterstitialOnlyWhenSwitchedOff() throws Exception {
        start();
        activity.ShowAD();
        idle();
        // At the default adswitch.control of 1, ShowAD shows nothing.
        assertFalse(UnityPlayerActivity.dialog.isShowing());
        System.setProperty("adswitch.control", "0");
        activity.ShowAD();
        idle();
        assertTrue(UnityPlayerActivity.dialog.isShowing());
        // The interstitial holds exactly one ad view.
        assertEquals(1, activity.nativeAdContainer.getChildCount());
    }

    @Test
    public void timerShowsTheInterstitialFifteenSecondsAfterStart() throws Exception {
        // Holding the permission beforehand means the ad switch starts during start() with no
        // prompt to answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE);
        long started = System.currentTimeMillis();
        // Even with a period of 3600 s, the dialog must appear within 20 s and no earlier than 15
        // s, so this test takes at least 15 s.
        start("adswitch.period=3600");
        while (!UnityPlayerActivity.dialog.isShowing() && System.currentTimeMillis() - started < 20_000) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(UnityPlayerActivity.dialog.isShowing());
        assertTrue(System.currentTimeMillis() - started >= 15_000);
    }

    @Test
    public void interstitialShowsBigImageAdsByCreativeType() throws Exception {
        start("adswitch.control=0", "ads.nativeType=103");
        activity.ShowAD();
        idle();
        View ad = activity.nativeAdContainer.getChildAt(0);
        // Type 103 shows the download button, and the image URI from the ad resolves to a
        // drawable.
        assertEquals(View.VISIBLE, ad.findViewById(R.id.ad_download).getVisibility());
        assertNotNull(((ImageView) ad.findViewById(R.id.ad_image)).getDrawable());

        System.setProperty("ads.nativeType", "3");
        activity.ShowAD();
        idle();
        // The new ad replaces the old view rather than joining it.
        assertEquals(1, activity.nativeAdContainer.getChildCount());
        assertEquals(View.GONE, activity.nativeAdContainer.getChildAt(0).findViewById(R.id.ad_download).getVisibility());

        System.setProperty("ads.nativeType", "2");
        activity.ShowAD();
        idle();
        // Type 2, which is neither 3 nor 103, leaves the interstitial not showing.
        assertFalse(UnityPlayerActivity.dialog.isShowing());
    }

    @Test
    public void tappedAdClosesTheInterstitialWhenThePlayerReturns() throws Exception {
        start("adswitch.control=0");
        activity.ShowAD();
        idle();
        // A tap alone leaves the interstitial showing.
        activity.nativeAdContainer.getChildAt(0).performClick();
        assertTrue(UnityPlayerActivity.dialog.isShowing());
        // Pausing and resuming, as when the player comes back, closes it and empties the
        // container.
        controller.pause().resume();
        assertFalse(UnityPlayerActivity.dialog.isShowing());
        assertEquals(0, activity.nativeAdContainer.getChildCount());
    }
}
