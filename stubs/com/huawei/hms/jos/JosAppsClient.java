// Stand-in for Huawei HMS Core, not the SDK.
package com.huawei.hms.jos;

import android.util.Log;

public class JosAppsClient {
    public void init() {
        Log.i("HMS", "JosAppsClient.init");
    }
}
