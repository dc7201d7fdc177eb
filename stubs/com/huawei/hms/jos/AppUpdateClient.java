// Stand-in for Huawei HMS Core, not the SDK. It plays the app store: the store
// holds the version code named by the system property hms.update.versionCode (default: none).
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    /** Values of the "status" extra. */
    static final int NO_UPDATE = 0, UPDATE_FOUND = 1;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        long installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        int inStore = Integer.getInteger("hms.update.versionCode", 0);
        Log.i("HMS", "checkAppUpdate installed=" + installed + " store=" + inStore);
        Intent result = new Intent();
        if (inStore > installed) {
            result.putExtra("status", UPDATE_FOUND);
            result.putExtra("updatesdk_update_info", new ApkUpgradeInfo(inStore));
        } else {
            result.putExtra("status", NO_UPDATE);
        }
        callBack.onUpdateInfo(result);
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        // Only logs in this stub; the SDK shows the update dialog.
        Log.i("HMS", "showUpdateDialog versionCode=" + info.getVersionCode() + " forced=" + forceUpdate);
    }
}
