// Stand-in for the Huawei ads SDK, not the SDK. Showing an ad plays it to the end.
package com.huawei.openalliance.ad.inter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

public class RewardAdLoader {
    private final String[] adIds;
    private RewardAdListener listener;

    public RewardAdLoader(Context context, String[] adIds) {
        this.adIds = adIds;
    }

    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAds(int deviceType, boolean test) {
        AdNetwork.load(adIds, RewardAd::new, listener::onAdsLoaded, listener::onAdFailed);
    }

    private static class RewardAd implements IRewardAd {
        private final String adId;

        RewardAd(String adId) {
            this.adId = adId;
        }

        @Override
        public void show(Activity activity, IRewardAdStatusListener status) {
            // Runs every event at once here; the SDK shows the ad and reports each event as it
            // happens.
            Log.i("HiAd", "reward ad " + adId + " played");
            status.onAdShown();
            status.onRewarded();
            status.onAdCompleted();
            status.onAdClosed();
        }

        @Override
        public boolean isExpired() {
            // Fixed in this stub, whereas SDK ads expire.
            return false;
        }

        @Override
        public boolean isValid() {
            return true;
        }

        @Override
        public void setMute(boolean mute) {
        }
    }
}
