package com.google.android.gms.ads;

/** Stand-in for Google's ads SDK, which is not rebuilt here: only the members the app calls. */
public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
