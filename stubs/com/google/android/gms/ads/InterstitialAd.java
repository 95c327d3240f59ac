// Plain stand-in for the Google Mobile Ads (AdMob) SDK: no network, only what AdsSingleton calls.
// The answer to loadAd is posted to the main looper: a null or empty ad unit id fails, any other
// loads; show() writes one Log line.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                adListener.onAdFailedToLoad(0);
            } else {
                adListener.onAdLoaded();
            }
        });
    }

    public void show() {
        Log.i("AdMob", "interstitial shown: " + adUnitId);
    }
}
