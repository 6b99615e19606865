/*
 * Shows a welcome page from a bundled HTML asset, then downloads server data with JsonTask before
 * setting up ads and enabling the continue button. If there is no network connection, or the
 * download leaves Utils.json empty, a non-cancelable dialog closes the activity instead. The step
 * field makes next() advance in two calls: the first shows StartApp and AdMob interstitial ads,
 * and the second opens Step1Activity and finishes this screen.
 */
package com.melletix.brosserchina;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.melletix.brosserchina.utils.Utils;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class WelcomeActivity extends AppCompatActivity {
    private WebView webView;
    private Button button;
    private InterstitialAd mInterstitialAd;
    /**
     * Counts calls to next(); only 0 and any other value are told apart.
     */
    private int step = 0;

    /**
     * These four pieces are joined in order and compared with getPackageName() in onCreate.
     */
    private String packageNameFirst = "com.shi";
    private String packageNameSecond = "op.bros";
    private String packageNameThird = "serch";
    private String packageNameFourth = "ina";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StartAppSDK.init(this, Utils.getValue(this, "start_app_id"), true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // crash on purpose when running under a different package name
        if (!(packageNameFirst + packageNameSecond + packageNameThird + packageNameFourth).equals(getPackageName())) {
            ((String)null).getBytes();
        }
        // When offline, the dialog is the only thing shown, so the web view, the button and the
        // download are never set up.
        if(!Utils.isNetworkAvailable(this)) {

            new AlertDialog.Builder(this)
                    .setMessage(R.string.not_connected_message)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).setCancelable(false).show();
        }
        else {




            webView = findViewById(R.id.web_view);
            // Using the asset folder as the base URL lets relative links in welcome.html resolve
            // to other bundled assets.
            webView.loadDataWithBaseURL("file:///android_asset/", Utils.openAsset(this, "welcome.html"), "text/html", "UTF-8", null);

            button = findViewById(R.id.button2);
            // The button stays disabled until the download callback succeeds, so it cannot be
            // pressed before mInterstitialAd is assigned.
            button.setEnabled(false);

            new JsonTask(new OnFinishedListener() {
                @Override
                void onFinished(String rslt) {
                    // The task may finish after the user has left, so no dialog is shown and no
                    // views are touched on a finishing or destroyed activity.
                    if (isFinishing() || isDestroyed()) return;
                    // if the data could not be downloaded -> tell the user and close
                    if ("".equals(Utils.json)) {
                        new AlertDialog.Builder(WelcomeActivity.this)
                                .setMessage(R.string.failed_to_load_data_from_server)
                                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                }).setCancelable(false).show();
                    } else {
                        // Runs StartApp initialization again with the same key, now that the
                        // download has completed.
                        StartAppSDK.init(WelcomeActivity.this, Utils.getValue(WelcomeActivity.this, "start_app_id"), true);


                        //-----Initialize Admob ------//
                        MobileAds.initialize(WelcomeActivity.this, Utils.getValue(WelcomeActivity.this, "admob_app_id"));

                        //---BANNNER--//
                        AdView mAdView = new AdView(WelcomeActivity.this);
                        mAdView.setAdSize(AdSize.SMART_BANNER);
                        // Each ad unit id is looked up by key through Utils.getValue, so every ad
                        // slot is configured by name.
                        mAdView.setAdUnitId(Utils.getValue(WelcomeActivity.this, "admob_banner_1"));
                        // The banner is created in code and placed into the FrameLayout reserved
                        // for it in the layout.
                        FrameLayout layout = findViewById(R.id.adView);
                        layout.addView(mAdView);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        mAdView.loadAd(adRequest);

                        //---INTERSTITIAL--//
                        mInterstitialAd = new InterstitialAd(WelcomeActivity.this);
                        mInterstitialAd.setAdUnitId(Utils.getValue(WelcomeActivity.this, "admob_interstitial_1"));
                        // Unlike the banner request above, this request registers one device as a
                        // test device.
                        AdRequest adRequest2 = new AdRequest.Builder()
                                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                                .build();

                        mInterstitialAd.loadAd(adRequest2);


                        // The button is enabled only on this success branch.
                        button.setEnabled(true);
                    }
                }
            }, Utils.json_url).execute();
        }
    }

    public void next(View view) {
        // The first call shows both ads without waiting for them to load, then step moves to 1 so
        // that any later call navigates on.
        if (step == 0) {
            StartAppAd.showAd(this);
            mInterstitialAd.show();
            step++;
        } else {
            Intent mainIntent = new Intent(this, Step1Activity.class);
            startActivity(mainIntent);
            // Finishing removes the welcome screen from the back stack, so pressing back in
            // Step1Activity does not return here.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves the welcome screen at any step, including while the download is still pending.
        finish();
    }
}
