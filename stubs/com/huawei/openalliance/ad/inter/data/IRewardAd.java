// Stand-in for the Huawei ads SDK, not the SDK.
package com.huawei.openalliance.ad.inter.data;

import android.app.Activity;

import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;

public interface IRewardAd {
    void show(Activity activity, IRewardAdStatusListener listener);

    boolean isExpired();

    boolean isValid();

    void setMute(boolean mute);
}
