/*
 * Static holder for mod lists shared between screens, plus helpers that put an interstitial in
 * front of navigation. loadGoogleInterstitial shows the ad held by MainApplication and holds back
 * the navigation until the ad is dismissed. When no ad can be shown, it navigates at once.
 * loadGoogleAds starts a new ad load when none is held.
 */
package com.braberel.mods.creeperpemcpe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.braberel.mods.creeperpemcpe.model.modes;

import java.util.ArrayList;
import java.util.List;

public class Share {
    public static List<modes> main_category_list_data = new ArrayList<>();
    /**
     * ModsAdapter.filter searches this list, so it must hold the full unfiltered set for an empty
     * query to bring back every item.
     */
    public static List<modes> temp_main_category_list_data = new ArrayList<>();
    public static List<modes> filteredarray = new ArrayList<>();
    public static modes mode_details;


    public static void loadGoogleInterstitial(
            final Activity activity,
            final Intent intent, final boolean isNeedToFinish, String TAG) {


        try {

            if (!MainApplication.getInstance().requestNewInterstitial(activity)) {
                if (intent != null) {
                    activity.startActivity(intent);
                }
                if (isNeedToFinish) {
                    activity.finish();
                }
            } else {
                // At this point the ad has already been asked to show. Navigation waits until it
                // is dismissed, and then initAds loads the next ad.
                MainApplication.getInstance().mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {

                        if (intent != null) {
                            activity.startActivity(intent);
                        }
                        if (isNeedToFinish) {
                            activity.finish();
                        }
                        MainApplication.getInstance().initAds();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void loadGoogleAds(Context context, String TAG) {
        if (!MainApplication.getInstance().isLoaded()) {
            MainApplication.getInstance().initAds();
        }
    }
}
