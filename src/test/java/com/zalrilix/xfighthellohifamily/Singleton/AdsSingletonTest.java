package com.zalrilix.xfighthellohifamily.Singleton;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsSingletonTest {
    @Test
    public void loadDataWithNoServerAtTheLinkLoadsTheBundledConfiguration() {
        AdsSingleton ads = AdsSingleton.getInstance();
        ads.setAD_bannerAd("old");
        ads.setPackageNameNextApp("old");

        ads.loadData(RuntimeEnvironment.getApplication());

        assertEquals("admob-banner-id", ads.getAD_bannerAd());
        assertEquals("com.zalrilix.xfighthellohifamily", ads.getPackageNameNextApp());
    }
}
