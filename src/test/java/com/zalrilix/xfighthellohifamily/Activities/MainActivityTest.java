/*
 * Runs the launcher end to end against a local HTTP server on port 8717 that serves one
 * configuration record at /data.json. It then checks that the served ids reached AdsSingleton,
 * that the launcher finished, and that the detail screen it started shows the first bundled entry.
 */
package com.zalrilix.xfighthellohifamily.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.zalrilix.xfighthellohifamily.Singleton.AdsSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherLoadsTheServedConfigurationAndOpensTheDetailScreen() throws Exception {
        byte[] config = ("[{appName: 'served', packageName: 'served.app', startApp: 's', AD_bannerAd: 'served-banner',"
                + " AD_interstitialAd: 'i', AD_nativeAd: 'n', FB_bannerAd: 'fb', FB_interstitialAd: 'fbi',"
                + " FB_nativeAd: 'fbn', packageNameNextApp: 'served.next'}]").getBytes("UTF-8");
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8717), 0);
        server.createContext("/data.json", exchange -> {
            exchange.sendResponseHeaders(200, config.length);
            exchange.getResponseBody().write(config);
            exchange.close();
        });
        server.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zalrilix.xfighthellohifamily");
        // The manifest's launch intent must resolve to MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main;
        try {
            // The server stops in finally even if setup throws, freeing the fixed port; the served
            // values are checked afterwards, so loading must have finished inside setup.
            main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        } finally {
            server.stop(0);
        }

        AdsSingleton ads = AdsSingleton.getInstance();
        assertEquals("served-banner", ads.getAD_bannerAd());
        assertEquals("served.next", ads.getPackageNameNextApp());
        assertTrue(main.isFinishing());
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(detailActivity.class.getName(), detail.getComponent().getClassName());
        detailActivity screen = Robolectric.buildActivity(detailActivity.class, detail).setup().get();
        // The expected text is the first detail of the bundled res/raw/details.json that the
        // launcher passes on.
        assertEquals("Welcome to the family: tap the right arrow for the next entry.", DetailActivityTest.shown(screen));
    }
}
