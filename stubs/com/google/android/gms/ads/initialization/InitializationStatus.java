package com.google.android.gms.ads.initialization;

/** Stand-in for Google's ads SDK, which is not rebuilt here: only the members the app calls. */
public class InitializationStatus {
}
