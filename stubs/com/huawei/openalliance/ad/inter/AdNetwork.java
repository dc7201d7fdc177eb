// Stand-in for the Huawei ads SDK, not the SDK. It plays the ad network: a load
// answers later on the main thread with one ad for each slot id, or with the error NO_FILL when the
// system property ads.noFill is true.
package com.huawei.openalliance.ad.inter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.IntConsumer;

final class AdNetwork {
    static final int NO_FILL = 204;

    static <A> void load(String[] adIds, Function<String, A> makeAd, Consumer<Map<String, List<A>>> loaded,
                         IntConsumer failed) {
        Log.i("HiAd", "loadAds " + Arrays.toString(adIds));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (Boolean.getBoolean("ads.noFill")) {
                failed.accept(NO_FILL);
                return;
            }
            Map<String, List<A>> ads = new HashMap<>();
            for (String id : adIds) {
                ads.put(id, Collections.singletonList(makeAd.apply(id)));
            }
            loaded.accept(ads);
        });
    }
}
