// Plain stand-in for the Facebook Audience Network SDK: no network, only what AdsSingleton calls.
// The answer to loadAd is posted to the main looper: a null or empty placement id fails, any
// other loads and shows a plain solid bar as high as the ad size.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                adListener.onError(this, new AdError());
                return;
            }
            setBackgroundColor(Color.rgb(94, 53, 177));
            setMinimumHeight((int) (adSize.heightDp * getResources().getDisplayMetrics().density));
            adListener.onAdLoaded(this);
        });
    }
}
