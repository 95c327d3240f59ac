// Plain stand-in for the Google Mobile Ads (AdMob) SDK: no network, only what AdsSingleton calls.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(50);
    final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
