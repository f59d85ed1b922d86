/*
 * Application object that installs multidex, sets up Calligraphy fonts through ViewPump at
 * start-up and keeps one interstitial ad ready for activities. initAds initializes the Mobile Ads
 * SDK, and its completion callback builds a request and loads an interstitial into
 * mInterstitialAd. That field stays null until a load succeeds. It is set back to null when a load
 * fails or when the ad is shown. Other classes reach this state through getInstance: they check
 * isLoaded and call requestNewInterstitial to show the ad.
 */
package com.braberel.mods.creeperpemcpe;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

public class MainApplication extends MultiDexApplication {
    public static MainApplication application;
    /**
     * Set only in onCreate, so getInstance returns null until onCreate has run, while application
     * is already set by the constructor.
     */
    private static MainApplication singleton;
    public AdRequest ins_adRequest;
    public InterstitialAd mInterstitialAd;

    public MainApplication() {
        application = this;

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded by the time
        // onCreate and the ad setup run.
        MultiDex.install(base);
    }

    public static MainApplication getInstance() {
        return singleton;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        singleton = this;
        application = this;
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder().build()))
                .build());
        // Only errors thrown while starting ad setup are caught here, so they don't stop app
        // start-up; load failures arrive later through onAdFailedToLoad.
        try {
            initAds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns true only if an ad was held and show() returned without throwing. On false nothing
     * was shown and the caller must carry on by itself. The field is cleared by the callback from
     * onAdLoaded once the ad shows, not by this method.
     */
    public boolean requestNewInterstitial(Activity activity) {

        try {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(activity);
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }


    /**
     * Same as mInterstitialAd != null: true means an ad has loaded and has not yet been shown.
     */
    public boolean isLoaded() {
        try {
            if (mInterstitialAd != null) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public void initAds() {
        // The load is started from the completion callback, so it runs only after the SDK reports
        // initialization.
        MobileAds.initialize(MainApplication.this, initializationStatus -> {
            createPersonlizedAd();
            Log.d("ad_test", "onInitializationComplete: " + initializationStatus.toString());
        });
    }

    public void createPersonlizedAd() {

        AdRequest request = new AdRequest.Builder().build();
        createInterstitialAd(request);
    }

    private void createInterstitialAd(AdRequest request) {
        // The ad unit id comes from a string resource, and the loaded ad or error arrives
        // asynchronously through this callback.
        InterstitialAd.load(this, getString(R.string.id_get_ads_interstitial), request, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i("ad_count", "onAdLoaded");
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("ad_count", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("ad_count", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        // The reference is cleared so the ad isn't shown a second time.
                        mInterstitialAd = null;
                        Log.d("ad_count", "The ad was shown.");
                    }
                });

            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.i("inter_ad", loadAdError.getMessage());
                // With the field cleared, isLoaded turns false, so the next Share.loadGoogleAds
                // call starts initAds again.
                mInterstitialAd = null;
            }
        });
    }

}
