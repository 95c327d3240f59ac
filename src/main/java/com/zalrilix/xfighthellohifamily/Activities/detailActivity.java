/*
 * Shows the entries of a JSON array passed in the launching Intent one at a time, moving forward
 * and back with two arrow images. onCreate parses the "jsonArray" extra, shows entry 0's "detail"
 * text and sets click listeners that keep count between 0 and taille, hiding whichever arrow would
 * step past an end. Screen creation and every arrow tap go through AdsSingleton for a banner and
 * an interstitial, which use the ad unit IDs that AdsSingleton holds at that moment. The options
 * menu opens this app's store page or shares its store link.
 */
package com.zalrilix.xfighthellohifamily.Activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrilix.xfighthellohifamily.R;
import com.zalrilix.xfighthellohifamily.Singleton.AdsSingleton;
import com.jsibbold.zoomage.ZoomageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class detailActivity extends AppCompatActivity {
    /**
     * Starts empty and is replaced by the parsed extra; if parsing fails it stays empty.
     */
    JSONArray jsonArray;
    JSONObject jsonObject;
   
    ImageView leftImageView, rightImageView;
    TextView details;
    ZoomageView zoomageView;
    /**
     * taille is the last valid index, length minus one, and stays 0 when parsing fails, so forward
     * taps then never move count.
     */
    int count = 0, taille = 0;
    private String name;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        leftImageView = (ImageView) findViewById(R.id.leftImaegView);
        rightImageView = (ImageView) findViewById(R.id.rightImageView);
        jsonArray = new JSONArray();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // showBanner looks up its container views in this activity's layout, so it has to run
        // after setContentView.
        AdsSingleton.getInstance().showBanner(this);
        details = (TextView) findViewById(R.id.detail);
        // The caller passes the whole array as one JSON string under the key "jsonArray".
        String data = getIntent().getStringExtra("jsonArray");
        try {
            jsonArray = new JSONArray(data);
            // Example: an array of 4 entries gives taille 3.
            taille = jsonArray.length() - 1;
        } catch (JSONException e) {
            e.printStackTrace();
        }
           try {
            // Index 0 is shown first, and count, the index shown, starts at 0.
            jsonObject = new JSONObject(jsonArray.getJSONObject(0).toString());
            // Each entry needs both "name" and "detail". If "name" is missing, getString throws
            // before the text is set, and the view keeps its layout text.
            name = jsonObject.getString("name");
               details.setText(jsonObject.getString("detail") );

           } catch (JSONException e) {
            e.printStackTrace();
        }

        rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interstitial is requested on every tap, before the bounds check, even when
                // the index cannot move.
                AdsSingleton.getInstance().showInterstitial(detailActivity.this);
                // count is the index shown. With three entries, taille is 2, so taps show indexes
                // 1 and 2, and the tap that shows index 2 hides the arrow.
                if (count < taille) {
                    count = count + 1;
                    // count 1 means the view has just left index 0, so the back arrow becomes
                    // visible.
                    if (count == 1) {
                        leftImageView.setVisibility(View.VISIBLE);
                    }
                    if (count == taille) {
                        rightImageView.setVisibility(View.INVISIBLE);
                    }
                    try {
                        jsonObject = new JSONObject(jsonArray.getJSONObject(count).toString());
                        name = jsonObject.getString("name");
                        details.setText(jsonObject.getString("detail")); 
                    } catch (Exception e) {
                        // A bad entry leaves the previous entry's detail shown.
                        return;
                    }
                } else {
                    // Reached when count is already at taille. For example, with a single entry
                    // taille is 0, so the first tap only hides this arrow.
                    rightImageView.setVisibility(View.INVISIBLE);
                }
            }
        });
        leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsSingleton.getInstance().showInterstitial(detailActivity.this);
                // A left tap moves count back one and shows that entry.
                if (count >= 1) {
                    count = count - 1;
                    // Example with 3 entries: count goes from 2 to 1, and 1 < 2, so the forward
                    // arrow shows again.
                    if (count < jsonArray.length() - 1) {
                        rightImageView.setVisibility(View.VISIBLE);
                    }
                    // At count 0 this tap ends at index 0, so the left arrow is hidden and the
                    // right one is shown again.
                    if (count == 0) {
                        leftImageView.setVisibility(View.INVISIBLE);
                        rightImageView.setVisibility(View.VISIBLE);
                    }
                    try {
                        jsonObject = new JSONObject(jsonArray.getJSONObject(count).toString());
                        name = jsonObject.getString("name");
                        details.setText(jsonObject.getString("detail"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Reached only when count is already 0.
                    leftImageView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The mymenu resource supplies the rateus and share items handled below.
        getMenuInflater().inflate(R.menu.mymenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.rateus) {
            // The market: scheme opens the store app. Without one, nothing handles it and the tap
            // does nothing.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationContext().getPackageName())));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else if (id == R.id.share) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share it NOW ");
            String shareMessage = " https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            // The chooser lets the user pick the app that receives the plain-text link.
            startActivity(Intent.createChooser(shareIntent, "Share via"));
        }
        // Handled items still fall through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like the back button and closes this screen.
        onBackPressed();
        return true;
    }

}
