/*
 * Holds one shared set of app config strings (app name, package name, AdMob and Facebook ad unit
 * IDs and others) and uses them to show banner and interstitial ads, falling back from one network
 * to another. loadData fills the fields from a JSON array downloaded from R.string.link on a
 * background task, or from the bundled raw resource when the download gives no body, and reads
 * only the first element. showBanner and showInterstitial build their ad objects from whatever IDs
 * are held when called, so loadData or the setters have to run first. Two methods ask over HTTP
 * whether the store page for packageName answers with status 200.
 */
package com.zalrilix.xfighthellohifamily.Singleton;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.zalrilix.xfighthellohifamily.R;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsSingleton extends Activity {
    private final String ADMOB_ADD_NETWORK = "ADMOB";
    private final String FACEBOOK_ADD_NETWORK = "FACEBOOK";
    /**
     * Created once when the class loads. Every caller shares these fields through getInstance.
     */
    public static final AdsSingleton instance = new AdsSingleton();
    private String appName;
    private String packageName;
    private String startApp;
    private String AD_bannerAd;
    private String AD_interstitialAd;
    private String AD_nativeAd;
    private String FB_bannerAd;
    private String FB_interstitialAd;
    private String FB_nativeAd;
    private String packageNameNextApp;
 


    //private constructor.
    private AdsSingleton() {

    }

    public static AdsSingleton getInstance() {

        return instance;

    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Overrides Activity.getPackageName, so callers get the package name from the loaded config,
     * which is null until loadData or setPackageName sets it.
     */
    @Override
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getStartApp() {
        return startApp;
    }

    public void setStartApp(String startApp) {
        this.startApp = startApp;
    }

    public String getAD_bannerAd() {
        return AD_bannerAd;
    }

    public void setAD_bannerAd(String AD_bannerAd) {
        this.AD_bannerAd = AD_bannerAd;
    }

    public String getAD_interstitialAd() {
        return AD_interstitialAd;
    }

    public void setAD_interstitialAd(String AD_interstitialAd) {
        this.AD_interstitialAd = AD_interstitialAd;
    }

    public String getAD_nativeAd() {
        return AD_nativeAd;
    }

    public void setAD_nativeAd(String AD_nativeAd) {
        this.AD_nativeAd = AD_nativeAd;
    }

    public String getFB_bannerAd() {
        return FB_bannerAd;
    }

    public void setFB_bannerAd(String FB_bannerAd) {
        this.FB_bannerAd = FB_bannerAd;
    }

    public String getFB_interstitialAd() {
        return FB_interstitialAd;
    }

    public void setFB_interstitialAd(String FB_interstitialAd) {
        this.FB_interstitialAd = FB_interstitialAd;
    }

    public String getFB_nativeAd() {
        return FB_nativeAd;
    }

    public void setFB_nativeAd(String FB_nativeAd) {
        this.FB_nativeAd = FB_nativeAd;
    }

    public String getPackageNameNextApp() {
        return packageNameNextApp;
    }

    public void setPackageNameNextApp(String packageNameNextApp) {
        this.packageNameNextApp = packageNameNextApp;
    }


    /**
     * Runs the download off the calling thread. The result is the response body or null, and
     * loadData reads it through get().
     */
    private class GetJson extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            return new HttpHandler().getJsonWithUrl(params[0]);
        }
    }

    private class HttpHandler {
        public HttpHandler() {
        }

        /**
         * Returns the full body on status 200 and null on any other status or exception. The
         * finally block disconnects the connection even after the early return.
         */
        public String getJsonWithUrl(String urlString) {
            HttpURLConnection connection = null;
            String result = null;
            try {
                URL url = new URL(urlString);
                connection = (HttpURLConnection) url.openConnection();
                // Any status other than 200 returns null after logging it.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream inputStream = new BufferedInputStream(connection.getInputStream());
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder response = new StringBuilder();

                    int nextChar;
                    // Reads one char at a time. The InputStreamReader decodes with the platform
                    // default charset.
                    while ((nextChar = bufferedReader.read()) != -1) {
                        response.append((char) nextChar);
                    }
                    result = response.toString();

                    return result;
                } else {
                    Log.v("json", "The response code is " +
                            connection.getResponseCode());
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (connection != null) connection.disconnect();
            }

            return result;
        }

    }

    /**
     * Reads the raw resource R.raw.data into a byte array and parses it as a JSON array. On
     * IOException json stays " ", so the JSONArray constructor throws JSONException to the caller.
     */
    public JSONArray loadJSONFromRaw(Context context) throws JSONException {

        String json = " ";
        try {
            InputStream is = context.getResources().openRawResource(R.raw.data);


            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();

        }
        return new JSONArray(json);
    }

    /**
     * Loads the config from the URL in R.string.link and falls back to the bundled raw resource
     * when the task throws or gives no body. Only the first array element is read.
     */
    public void loadData(Context context) {
        JSONArray data;
        JSONObject jsonObject;
        String dataString;
        boolean internet;
        try {


            // An AsyncTask can be executed only once, so each call creates a new task.
            GetJson getJson = new GetJson();
            getJson.execute(context.getResources().getString(R.string.link));
            // get() blocks the calling thread until the download finishes. A null body counts as
            // no internet, so the bundled config is loaded.
            dataString = getJson.get();
            internet = dataString != null;
        } catch (Exception e) {
            e.printStackTrace();
            // This value is never parsed, because internet is false and the raw resource is used
            // instead.
            dataString = "txt";
            internet = false;
        }

        try {
            // A downloaded body that is not a valid JSON array throws into the empty catch below,
            // so the raw resource is not tried and the fields keep their previous values.
            if (internet == true)
                data = new JSONArray(dataString);
            else
                data = loadJSONFromRaw(context);
            // Fields are assigned in order, and a missing key throws at that point. For example,
            // if "startApp" is absent, appName and packageName are updated while the later fields
            // keep their old values.
            jsonObject = new JSONObject(data.getJSONObject(0).toString());
            appName = jsonObject.getString("appName");
            packageName = jsonObject.getString("packageName");
            startApp = jsonObject.getString("startApp");
            AD_bannerAd = jsonObject.getString("AD_bannerAd");
            AD_interstitialAd = jsonObject.getString("AD_interstitialAd");
            AD_nativeAd = jsonObject.getString("AD_nativeAd");
            FB_bannerAd = jsonObject.getString("FB_bannerAd");
            FB_interstitialAd = jsonObject.getString("FB_interstitialAd");
            FB_nativeAd = jsonObject.getString("FB_nativeAd");
            packageNameNextApp = jsonObject.getString("packageNameNextApp");

        } catch (JSONException e) {

        }
    }


    /**
     * Builds fresh ad objects on every call. Facebook is loaded first, AdMob is loaded only on a
     * Facebook error, and StartApp is shown only when AdMob also fails. Whichever ad loads is
     * shown at once.
     */
    public void showInterstitial(Context context) {
        final StartAppAd startAppAd = new StartAppAd(context);
        final InterstitialAd mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(AD_interstitialAd);
        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(context, FB_interstitialAd);
        interstitialAd.loadAd();

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // Reached only after both Facebook and AdMob have failed.
                startAppAd.showAd();
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }
        });

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The only place the AdMob interstitial is loaded, so AdMob is tried only after
                // Facebook reports an error.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });


    }


    /**
     * ctx has to be an Activity whose layout contains admob_banner_container, banner_container and
     * startAppBanner; any other Context fails on the cast. The Facebook banner loads first, AdMob
     * loads only after a Facebook error, and whichever one loads hides the StartApp banner.
     */
    public void showBanner(final Context ctx) {
        final AdView mAdView = new AdView(ctx);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(AD_bannerAd);
        // Built once here and reused by the Facebook error callback below.
        final AdRequest mAddRequest = new AdRequest.Builder().build();

        final LinearLayout layout = ((Activity) ctx).findViewById(R.id.admob_banner_container);
        layout.addView(mAdView);
        mAdView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                Banner startAppBanner = ((Activity) ctx).findViewById(R.id.startAppBanner);
                startAppBanner.hideBanner();

            }

            @Override
            public void onAdClicked() {

            }

            // When AdMob also fails, nothing changes, and the StartApp banner stays visible.
            @Override
            public void onAdFailedToLoad(int i) {


            }

            public void onAdOpened() {

            }

            public void onAdClosed() {

            }

            public void onAdLeftApplication() {
            }
        });


        final com.facebook.ads.AdView fbAdView = new com.facebook.ads.AdView(ctx, FB_bannerAd, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        LinearLayout linearLayout = ((Activity) ctx).findViewById(R.id.banner_container);
        linearLayout.addView(fbAdView);
        fbAdView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Falls back to the AdMob banner already added to admob_banner_container.
                mAdView.loadAd(mAddRequest);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Banner startAppBanner = ((Activity) ctx).findViewById(R.id.startAppBanner);
                // Hiding the StartApp banner leaves the loaded Facebook banner as the visible one.
                startAppBanner.hideBanner();

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // The load starts only after the listener is attached, so no callback is missed.
        fbAdView.loadAd();


    }

    /**
     * Makes a blocking GET to the store page for the configured packageName. Returns true only on
     * status 200, and connection failures propagate as IOException.
     */
    public boolean availableOnGooglePlay() throws IOException {
        URL url = new URL("https://play.google.com/store/apps/details?id=" + packageName);
        HttpURLConnection con = (HttpURLConnection) url
                .openConnection();
        con.setRequestMethod("GET");
        try {
            con.connect();
            return (HttpURLConnection.HTTP_OK == con.getResponseCode());
        } finally {
            con.disconnect();
        }
    }

    /**
     * Same check without an explicit method or connect(). getResponseCode connects on its own,
     * using HttpURLConnection's default GET.
     */
    public boolean executeReq() throws IOException {
        URL url = new URL("https://play.google.com/store/apps/details?id=" + packageName);
        HttpURLConnection con = (HttpURLConnection) url
                .openConnection();
        try {
            return (con.getResponseCode() == HttpURLConnection.HTTP_OK);
        } finally {
            con.disconnect();
        }
    }

    public String getADMOB_ADD_NETWORK() {
        return ADMOB_ADD_NETWORK;
    }


}
