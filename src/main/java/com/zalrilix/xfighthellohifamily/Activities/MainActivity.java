package com.zalrilix.xfighthellohifamily.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zalrilix.xfighthellohifamily.R;
import com.zalrilix.xfighthellohifamily.Singleton.AdsSingleton;

import java.util.Scanner;

/**
 * The launcher: loads the ad configuration, which the detail screen's ads read, then opens the
 * detail screen with the bundled entries (res/raw/details.json) and finishes.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsSingleton.getInstance().loadData(this);
        // The \A delimiter matches only at the start of input, so next() returns the whole file as
        // one token; an empty file makes next() throw.
        String entries = new Scanner(getResources().openRawResource(R.raw.details), "UTF-8").useDelimiter("\\A").next();
        startActivity(new Intent(this, detailActivity.class).putExtra("jsonArray", entries));
        finish();
    }
}
