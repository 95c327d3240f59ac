// Plain stand-in for the Google Mobile Ads (AdMob) SDK: no network, only what AdsSingleton calls.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
