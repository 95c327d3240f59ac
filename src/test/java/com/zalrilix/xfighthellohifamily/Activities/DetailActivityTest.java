/*
 * Robolectric tests that drive the detail screen through its views. Each test builds the screen
 * with a JSON array extra and idles the main looper, so ad load answers posted there arrive. It
 * then checks the shown text, arrow visibility, which ad containers filled and which log lines the
 * interstitials wrote. Ad ids come from the shared AdsSingleton and are set before the screen is
 * built, so each test fixes the ones it depends on.
 */
package com.zalrilix.xfighthellohifamily.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrilix.xfighthellohifamily.R;
import com.zalrilix.xfighthellohifamily.Singleton.AdsSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    /**
     * Three entries whose details are zero, one and two, so the shown text tells which index the
     * screen is on.
     */
    static final String ENTRIES = "[{name: 'a', detail: 'zero'}, {name: 'b', detail: 'one'}, {name: 'c', detail: 'two'}]";

    static detailActivity open(String jsonArray) {
        detailActivity activity = Robolectric.buildActivity(detailActivity.class,
                new Intent().putExtra("jsonArray", jsonArray)).setup().get();
        // Ad views answer loadAd by posting to the main looper; idling runs those posts so banners
        // and interstitials have loaded or failed before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String shown(detailActivity activity) {
        return ((TextView) activity.findViewById(R.id.detail)).getText().toString();
    }

    @Test
    public void showsFirstEntryAndFacebookBannerHidesStartAppBanner() {
        AdsSingleton.getInstance().setFB_bannerAd("facebook-banner-id");
        detailActivity activity = open(ENTRIES);

        assertEquals("zero", shown(activity));
        LinearLayout facebook = (LinearLayout) activity.findViewById(R.id.banner_container);
        LinearLayout admob = (LinearLayout) activity.findViewById(R.id.admob_banner_container);
        assertTrue(facebook.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(admob.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        // A banner gets its minimum height only when its load succeeds, so a height above zero
        // proves the Facebook banner loaded; the StartApp banner is then expected gone.
        assertTrue(facebook.getChildAt(0).getMinimumHeight() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.startAppBanner).getVisibility());
    }

    static void assertShows(detailActivity activity, String detail, boolean left, boolean right) {
        assertEquals(detail, shown(activity));
        // The left arrow is expected only past the first entry, the right arrow only before the
        // last.
        assertEquals(left, activity.findViewById(R.id.leftImaegView).getVisibility() == View.VISIBLE);
        assertEquals(right, activity.findViewById(R.id.rightImageView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void arrowsStepRightToTheLastEntryAndLeftBackToTheFirst() {
        detailActivity activity = open(ENTRIES);
        View left = activity.findViewById(R.id.leftImaegView);
        View right = activity.findViewById(R.id.rightImageView);

        // Over three entries, index 0 shows zero with left hidden, 1 shows both arrows, 2 hides
        // right, and stepping back reverses that.
        assertShows(activity, "zero", false, true);
        right.performClick();
        assertShows(activity, "one", true, true);
        right.performClick();
        assertShows(activity, "two", true, false);
        left.performClick();
        assertShows(activity, "one", true, true);
        left.performClick();
        assertShows(activity, "zero", false, true);
    }

    @Test
    public void extraThatIsNotJsonOpensTheScreenShowingNoEntry() {
        // Text that is not a JSON array must not stop the screen from opening; it shows an empty
        // detail.
        assertEquals("", shown(open("not json")));
    }

    static String interstitialShownOnTap(String facebookId, String admobId) {
        AdsSingleton.getInstance().setFB_interstitialAd(facebookId);
        AdsSingleton.getInstance().setAD_interstitialAd(admobId);
        detailActivity activity = open(ENTRIES);
        // Clearing drops lines logged while the screen opened, so only the tap's interstitial
        // counts.
        ShadowLog.clear();
        activity.findViewById(R.id.rightImageView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder shown = new StringBuilder();
        // Each interstitial writes one line tagged with its network, so the joined tags name what
        // was shown; two shown would give FacebookAdMob and fail the match.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith("interstitial shown")) {
                shown.append(item.tag);
            }
        }
        return shown.toString();
    }

    @Test
    public void arrowTapShowsFacebookThenAdMobThenStartAppInterstitial() {
        // An empty id makes that network's load fail, so the tap falls through: with an empty
        // Facebook id and an AdMob id only AdMob shows, and with both empty StartApp shows.
        assertEquals("Facebook", interstitialShownOnTap("facebook-interstitial-id", "admob-interstitial-id"));
        assertEquals("AdMob", interstitialShownOnTap("", "admob-interstitial-id"));
        assertEquals("StartApp", interstitialShownOnTap("", ""));
    }

    @Test
    public void adMobBannerLoadsWhenFacebookFailsAndStartAppBannerStaysWhenBothFail() {
        AdsSingleton.getInstance().setFB_bannerAd("");
        AdsSingleton.getInstance().setAD_bannerAd("admob-banner-id");
        detailActivity activity = open(ENTRIES);
        assertTrue(((LinearLayout) activity.findViewById(R.id.admob_banner_container)).getChildAt(0).getMinimumHeight() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.startAppBanner).getVisibility());

        // The Facebook id is still empty from above, so both banners fail and the StartApp banner
        // must stay visible.
        AdsSingleton.getInstance().setAD_bannerAd("");
        assertEquals(View.VISIBLE, open(ENTRIES).findViewById(R.id.startAppBanner).getVisibility());
    }

    @Test
    public void menuRatesInTheStoreAndSharesTheStoreLink() {
        detailActivity activity = open(ENTRIES);
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);

        toolbar.getMenu().performIdentifierAction(R.id.rateus, 0);
        // getNextStartedActivity hands back started intents in order, so each menu action is
        // checked right after it fires.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=com.zalrilix.xfighthellohifamily"), rate.getData());

        toolbar.getMenu().performIdentifierAction(R.id.share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share goes through a chooser; the send intent sits in its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.zalrilix.xfighthellohifamily"));
    }

    @Test
    public void upFinishesTheScreen() {
        detailActivity activity = open(ENTRIES);
        assertFalse(activity.isFinishing());
        assertTrue(activity.onSupportNavigateUp());
        assertTrue(activity.isFinishing());
    }
}
