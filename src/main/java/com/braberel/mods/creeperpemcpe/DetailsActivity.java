/*
 * Shows the mod that DashBoardActivity put in Share.mode_details: its title in detailsTitle, and
 * its thumbnail's storage path handed to ImagePagerAdapter, which loads the image for the pager.
 * Share.mode_details must be set before this activity is created, because onCreate reads it
 * directly.
 */
package com.braberel.mods.creeperpemcpe;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.braberel.mods.creeperpemcpe.adapters.ImagePagerAdapter;

/**
 * Shows the title and the image of the mod in Share.mode_details.
 */
public class DetailsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        TextView detailsTitle = findViewById(R.id.detailsTitle);
        detailsTitle.setText(Share.mode_details.getTitle());
        ViewPager imagePager = findViewById(R.id.imagePager);
        imagePager.setAdapter(new ImagePagerAdapter(this, Share.mode_details.getThumbnail()));
    }
}
