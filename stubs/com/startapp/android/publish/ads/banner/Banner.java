// Plain stand-in for the StartApp SDK: no network, only what the app calls.
// The banner that the layout inflates: a plain solid bar until hideBanner() hides it.
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(117, 117, 117));
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
    }

    public void hideBanner() {
        setVisibility(GONE);
    }
}
