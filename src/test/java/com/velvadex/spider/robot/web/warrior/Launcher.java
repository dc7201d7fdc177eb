/*
 * Runs one scripted play session: main runs the play test through JUnit and turns its outcome into
 * the exit status. The session starts the activity and answers its permission request and its
 * sign-in request. It then runs the comma-separated steps in order, draining the main looper and
 * logging what the player sees after each one. Every Log line goes to standard output, which makes
 * that output the session's record.
 */
package com.velvadex.spider.robot.web.warrior;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, not a test: hosts UnityPlayerActivity in Robolectric, which stands in for Android, and
 * plays the host's part (the phone permission, allowed when asked, the account app's sign-in screen)
 * and the game scripts' part (the steps). Settings are the system properties
 * launcher.permissionGranted, launcher.account and launcher.steps (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    public static void main(String[] args) {
        // runClasses prints nothing by itself, so each failure's trace is printed here.
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // The exit status is 0 only if the play test passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        // This is true only when the property is "true". Granting the permission before setup
        // means the activity finds it held and asks nothing.
        if (Boolean.getBoolean("launcher.permissionGranted")) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        }
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();

        // The permission dialog, when the activity asks: the player allows it.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The value is null when nothing was asked. The package grant comes first so that later
        // permission checks agree with the single PERMISSION_GRANTED result sent back.
        if (asked != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }

        // The account app's sign-in screen: signed in as the named account, or backed out.
        ShadowActivity.IntentForResult signIn;
        // Earlier requests, such as the one with code 1, are skipped up to the sign-in request
        // with code 3000. A session needs the activity to have started that request.
        do {
            signIn = shadowOf(activity).getNextStartedActivityForResult();
        } while (signIn.requestCode != 3000);
        String account = System.getProperty("launcher.account");
        Intent data = new Intent();
        if (account != null) {
            data.putExtra("huaweiId", account);
        }
        // Without launcher.account the player backs out, and the activity gets RESULT_CANCELED
        // with an empty intent.
        shadowOf(activity).receiveResult(signIn.intent, account != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        idleAndShow();

        // Steps take four forms: "wait:N" runs the looper for N seconds, "tap" taps the shown ad,
        // "name:arg" calls the activity's public name(String), and "name" calls name(). With no
        // steps, the default "" gives one empty step that only logs and shows.
        for (String step : System.getProperty("launcher.steps", "").split(",")) {
            String[] parts = step.trim().split(":", 2);
            System.out.println("> step " + step.trim());
            if (parts[0].equals("wait")) {
                // The wait uses real time: wait:15 ends 15000 ms later, and the main looper is
                // idled every 100 ms so that due work runs during the wait.
                long end = System.currentTimeMillis() + 1000L * Integer.parseInt(parts[1]);
                while (System.currentTimeMillis() < end) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idle();
                }
            } else if (parts[0].equals("tap")) {
                if (activity.nativeAdContainer.getChildCount() > 0) {
                    activity.nativeAdContainer.getChildAt(0).performClick();
                }
                // Pausing and resuming plays the player coming back from the ad's target, which
                // closes the interstitial.
                controller.pause().resume();
            } else if (parts.length == 2) {
                // getMethod finds public methods only, so an unknown name throws and ends the
                // session as a failure.
                UnityPlayerActivity.class.getMethod(parts[0], String.class).invoke(activity, parts[1]);
            } else if (!parts[0].isEmpty()) {
                UnityPlayerActivity.class.getMethod(parts[0]).invoke(activity);
            }
            idleAndShow();
        }
        // Tears the activity down, which makes Unity quit.
        controller.pause().stop().destroy();
    }

    /** Runs what is due on the main thread, then prints what the player sees. */
    private static void idleAndShow() {
        shadowOf(Looper.getMainLooper()).idle();
        Log.i("Player", "sees toast=" + ShadowToast.getTextOfLatestToast()
                + ", interstitial=" + (UnityPlayerActivity.dialog.isShowing() ? "showing" : "hidden"));
    }
}
