/*
 * Portrait, full-screen splash screen that moves to DashBoardActivity after a 2000 ms delay.
 * setAdDelay posts a runnable on timeoutHandler. onPause and onStop remove it and set is_pause,
 * and onResume posts it again when is_pause is set, so the move happens only while the screen
 * stays in front. onResume also asks Share to load an interstitial if none is held.
 */
package com.braberel.mods.creeperpemcpe;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

public class SplashActivity extends Activity {

    Activity activity;

    Runnable runnable;

    private boolean isInForeGround = false;
    String TAG = "TAG";
    private Handler timeoutHandler = new Handler();
    private boolean is_pause = false;

    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The title feature and full-screen flags are set before setContentView, which
        // requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Log.e(TAG, "onCreate: " + Locale.getDefault().getLanguage());


        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);

        activity = this;

        setContentView(R.layout.activity_splash_screen);

        setAdDelay();

    }

    private void nextScreen() {
        Log.d("splashscreen", "----------1>");
        Intent intent = new Intent(SplashActivity.this, DashBoardActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the dashboard does not
        // return to it.
        finish();
    }

    private void setAdDelay() {
        runnable = new Runnable() {
            @Override
            public void run() {


                nextScreen();
            }
        };
        timeoutHandler.postDelayed(runnable, 2000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(runnable);
        }
        is_pause = true;

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

        is_pause = true;

        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(runnable);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        is_pause = true;
    }


    @Override
    protected void onResume() {
        super.onResume();

        isInForeGround = true;
        Share.loadGoogleAds(activity, getClass().getSimpleName());

        // On the first onResume after onCreate, is_pause is still false, so the runnable posted in
        // onCreate is not posted twice. Example: if the screen pauses at 1500 ms and later
        // resumes, the dashboard opens 2000 ms after the resume.
        if (is_pause) {
            is_pause = false;
            // The pause cancelled the pending move, so the 2000 ms start again.
            setAdDelay();
        }
    }

}
