package com.zalrilix.xfighthellohifamily.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrilix.xfighthellohifamily.R;
import com.zalrilix.xfighthellohifamily.Singleton.AdsSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    static detailActivity open(String jsonArray) {
        detailActivity activity = Robolectric.buildActivity(detailActivity.class,
                new Intent().putExtra("jsonArray", jsonArray)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static String shown(detailActivity activity) {
        return ((TextView) activity.findViewById(R.id.detail)).getText().toString();
    }

    @Test
    public void showsFirstEntryAndFacebookBannerHidesStartAppBanner() {
        AdsSingleton.getInstance().setFB_bannerAd("facebook-banner-id");
        detailActivity activity = open("[{name: 'a', detail: 'first'}, {name: 'b', detail: 'second'}]");

        assertEquals("first", shown(activity));
        LinearLayout facebook = (LinearLayout) activity.findViewById(R.id.banner_container);
        LinearLayout admob = (LinearLayout) activity.findViewById(R.id.admob_banner_container);
        assertTrue(facebook.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertTrue(admob.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertTrue(facebook.getChildAt(0).getMinimumHeight() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.startAppBanner).getVisibility());
    }

    static void assertShows(detailActivity activity, String detail, boolean left, boolean right) {
        assertEquals(detail, shown(activity));
        assertEquals(left, activity.findViewById(R.id.leftImaegView).getVisibility() == View.VISIBLE);
        assertEquals(right, activity.findViewById(R.id.rightImageView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void arrowsStepRightToTheLastEntryAndLeftBackToTheFirst() {
        detailActivity activity = open("[{name: 'a', detail: 'zero'}, {name: 'b', detail: 'one'}, {name: 'c', detail: 'two'}]");
        View left = activity.findViewById(R.id.leftImaegView);
        View right = activity.findViewById(R.id.rightImageView);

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
        assertEquals("", shown(open("not json")));
    }
}
