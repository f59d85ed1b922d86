package com.google.android.gms.ads;

/** Stand-in for Google's ads SDK, which is not rebuilt here: only the members the app calls. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
