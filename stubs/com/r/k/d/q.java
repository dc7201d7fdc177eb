// Stand-in for the ad switch SDK (a remote switch for the ads): not the SDK. Its answers come from
// the system properties adswitch.control (default 1) and adswitch.period (seconds, default 30).
package com.r.k.d;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class q {
    public static void t(Activity activity, Context context, String appId, String channel) {
        Log.i("AdSwitch", "init appId=" + appId + " channel=" + channel);
    }

    public static int Control() {
        return Integer.getInteger("adswitch.control", 1);
    }

    public static int endsaShow() {
        return Integer.getInteger("adswitch.period", 30);
    }
}
