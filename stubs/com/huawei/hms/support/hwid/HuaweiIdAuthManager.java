// Stand-in for Huawei HMS Core, not the SDK. The account app's result carries
// the signed-in account's name in the extra "huaweiId".
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public final class HuaweiIdAuthManager {
    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService();
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        String name = data.getStringExtra("huaweiId");
        Log.i("HMS", "sign-in result account=" + name);
        if (name == null) {
            return new Task<>(null, new IllegalStateException("no account in the sign-in result"));
        }
        return new Task<>(new AuthHuaweiId(), null);
    }
}
