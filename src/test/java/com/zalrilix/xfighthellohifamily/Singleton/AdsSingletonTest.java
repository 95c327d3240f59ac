/*
 * Checks two network paths of AdsSingleton. Configuration loading falls back to the bundled values
 * when no server answers at the link. The store check answers by the HTTP status of the package's
 * store page.
 */
package com.zalrilix.xfighthellohifamily.Singleton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

@RunWith(RobolectricTestRunner.class)
public class AdsSingletonTest {
    @Test
    public void loadDataWithNoServerAtTheLinkLoadsTheBundledConfiguration() {
        AdsSingleton ads = AdsSingleton.getInstance();
        // Seeding old values proves loadData overwrote them.
        ads.setAD_bannerAd("old");
        ads.setPackageNameNextApp("old");

        ads.loadData(RuntimeEnvironment.getApplication());

        assertEquals("admob-banner-id", ads.getAD_bannerAd());
        assertEquals("com.zalrilix.xfighthellohifamily", ads.getPackageNameNextApp());
    }

    @Test
    public void storeCheckAnswersWhetherTheStorePageOfThePackageAnswers200() throws Exception {
        // Port 0 takes any free port; the handler answers 200 only for the listed package's query
        // and 404 otherwise, with no body (length -1).
        HttpServer store = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        store.createContext("/store/apps/details", exchange -> {
            boolean listed = "id=com.zalrilix.xfighthellohifamily".equals(exchange.getRequestURI().getQuery());
            exchange.sendResponseHeaders(listed ? 200 : 404, -1);
            exchange.close();
        });
        store.start();
        int port = store.getAddress().getPort();
        // The store can't be reached here: its https URLs go to the local server instead.
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                // getFile keeps both path and query, so the local handler sees the id=package
                // query.
                return new URL("http", "localhost", port, url.getFile()).openConnection();
            }
        });
        AdsSingleton ads = AdsSingleton.getInstance();
        try {
            ads.setPackageName("com.zalrilix.xfighthellohifamily");
            // Both checks must agree, for a listed package and for an unlisted one.
            assertTrue(ads.availableOnGooglePlay());
            assertTrue(ads.executeReq());
            ads.setPackageName("com.zalrilix.unlisted");
            assertFalse(ads.availableOnGooglePlay());
            assertFalse(ads.executeReq());
        } finally {
            store.stop(0);
        }
    }
}
