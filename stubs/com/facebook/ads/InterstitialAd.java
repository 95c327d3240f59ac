// Plain stand-in for the Facebook Audience Network SDK: no network, only what AdsSingleton calls.
// The answer to loadAd is posted to the main looper, so a listener set right after loadAd hears
// it: a null or empty placement id fails, any other loads; show() writes one Log line.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                adListener.onError(this, new AdError());
            } else {
                adListener.onAdLoaded(this);
            }
        });
    }

    public void show() {
        Log.i("Facebook", "interstitial shown: " + placementId);
    }
}
