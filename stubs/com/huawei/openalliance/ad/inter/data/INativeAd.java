// Stand-in for the Huawei ads SDK, not the SDK.
package com.huawei.openalliance.ad.inter.data;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

public interface INativeAd {
    int getCreativeType();

    String getTitle();

    List<ImageInfo> getImageInfos();

    boolean isClicked();

    /** Reports a tap on the ad: it is marked clicked and its target opens. */
    void triggerClick(Context context, Bundle extraInfo);
}
