// Plain stand-in for the StartApp SDK: no network, only what the app calls.
// showAd() writes one Log line.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public void showAd() {
        Log.i("StartApp", "interstitial shown");
    }
}
