// Stand-in for the Huawei ads SDK, not the SDK.
package com.huawei.openalliance.ad.inter.listeners;

public interface IRewardAdStatusListener {
    void onAdShown();

    void onAdClicked();

    void onAdCompleted();

    void onAdClosed();

    void onAdError(int code, int extra);

    void onRewarded();
}
