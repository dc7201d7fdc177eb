// Stand-in for the Huawei ads SDK, not the SDK. The ads' creative type is the
// system property ads.nativeType (default 3); their image is a framework drawable.
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;

import java.util.Collections;
import java.util.List;

public class NativeAdLoader {
    private final Context context;
    private final String[] adIds;
    private NativeAdListener listener;

    public NativeAdLoader(Context context, String[] adIds) {
        this.context = context;
        this.adIds = adIds;
    }

    public void enableDirectReturnVideoAd(boolean enable) {
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAds(int deviceType, boolean test) {
        AdNetwork.load(adIds, id -> new NativeAd(id, context.getPackageName()), listener::onAdsLoaded, listener::onAdFailed);
    }

    private static class NativeAd implements INativeAd {
        private final String adId;
        private final String imageUrl;
        private final int creativeType = Integer.getInteger("ads.nativeType", 3);
        private boolean clicked;

        NativeAd(String adId, String packageName) {
            this.adId = adId;
            this.imageUrl = "android.resource://" + packageName + "/" + android.R.drawable.ic_menu_gallery;
        }

        @Override
        public int getCreativeType() {
            return creativeType;
        }

        @Override
        public String getTitle() {
            return "Ad " + adId;
        }

        @Override
        public List<ImageInfo> getImageInfos() {
            return Collections.singletonList(new ImageInfo(imageUrl));
        }

        @Override
        public boolean isClicked() {
            return clicked;
        }

        @Override
        public void triggerClick(Context context, Bundle extraInfo) {
            // Only marks and logs here; the SDK opens the ad's target.
            clicked = true;
            Log.i("HiAd", "native ad " + adId + " clicked: its target opens");
        }
    }
}
