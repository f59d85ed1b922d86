/*
 * ViewPager adapter with exactly one page: an image whose storage path is given as ids.
 * instantiateItem inflates the page, adds it to the container at once and resolves the path to a
 * download URL with Firebase Storage. On success Glide loads that URL into the page's ImageView;
 * on failure the page stays without an image and the error is logged. The inflated view itself is
 * returned as the page key, which is why isViewFromObject compares by identity and destroyItem
 * removes that same view.
 */
package com.braberel.mods.creeperpemcpe.adapters;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.braberel.mods.creeperpemcpe.R;

/**
 * A pager adapter showing a single image loaded from Firebase Storage.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private String ids = "";

    public ImagePagerAdapter(Context context, String ids) {
        this.context = context;
        this.ids = ids;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.data_img_viewer, null);
        ImageView imageView = view.findViewById(R.id.image);

        // The lookup is asynchronous, so the view is returned before the image arrives.
        FirebaseStorage.getInstance().getReference().child(ids)
                .getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                Log.e("DOWNLOADURL", "onSuccess: " + uri);
                Glide.with(context).load(uri).into(imageView);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

                Log.e("FAILUREEXCEPTION", "onFailure: " + e.getLocalizedMessage());
                Log.e("FAILUREEXCEPTION", "onFailure: " + e.getMessage());

            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return 1;
    }
}
