// Plain stand-in for the Google Mobile Ads (AdMob) SDK: no network, only what AdsSingleton calls.
// The answer to loadAd is posted to the main looper: a null or empty ad unit id fails, any other
// loads and shows a plain solid bar as high as the ad size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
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
                return;
            }
            setBackgroundColor(Color.rgb(251, 140, 0));
            setMinimumHeight((int) (adSize.heightDp * getResources().getDisplayMetrics().density));
            adListener.onAdLoaded();
        });
    }
}
