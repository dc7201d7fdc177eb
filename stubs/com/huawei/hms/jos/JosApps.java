// Stand-in for Huawei HMS Core, not the SDK.
package com.huawei.hms.jos;

import android.app.Activity;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

/**
 * Both factories ignore their arguments and return a new client, unlike the SDK, which builds each
 * client from the activity.
 */
public final class JosApps {
    public static JosAppsClient getJosAppsClient(Activity activity, AuthHuaweiId account) {
        return new JosAppsClient();
    }

    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new AppUpdateClient();
    }
}
