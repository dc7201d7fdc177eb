/*
 * Builds the view for one native ad. It inflates the big-image layout without attaching it, then
 * fills the title and the first image from the ad. Taps on the whole view go to the ad's
 * triggerClick, and so do taps on the download button, which is shown only for app-download ads.
 */
package com.velvadex.spider.robot.web.warrior;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.data.INativeAd;

public class NativeViewFactory {
    /** 应用下载类广告，需要有下载按钮 */
    private static final int CREATIVE_TYPE_APP_DOWNLOAD = 103;

    // 大图文(3)和应用下载类(103)广告的视图
    public static View createBigImgAdView(final INativeAd nativeAd, ViewGroup parent) {
        View adRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.native_big_img_ad, parent, false);
        ((TextView) adRootView.findViewById(R.id.ad_title)).setText(nativeAd.getTitle());
        ((ImageView) adRootView.findViewById(R.id.ad_image))
                .setImageURI(Uri.parse(nativeAd.getImageInfos().get(0).getUrl()));
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeAd.triggerClick(v.getContext(), null);
            }
        };
        adRootView.setOnClickListener(onClick);
        // Any other type leaves the button as the layout has it, which the tests find GONE for
        // type 3.
        if (nativeAd.getCreativeType() == CREATIVE_TYPE_APP_DOWNLOAD) {
            View download = adRootView.findViewById(R.id.ad_download);
            download.setVisibility(View.VISIBLE);
            download.setOnClickListener(onClick);
        }
        return adRootView;
    }
}
