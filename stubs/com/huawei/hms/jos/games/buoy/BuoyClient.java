// Stand-in for Huawei HMS Core, not the SDK.
package com.huawei.hms.jos.games.buoy;

import android.util.Log;

public class BuoyClient {
    public void showFloatWindow() {
        Log.i("HMS", "buoy shown");
    }

    public void hideFloatWindow() {
        Log.i("HMS", "buoy hidden");
    }
}
