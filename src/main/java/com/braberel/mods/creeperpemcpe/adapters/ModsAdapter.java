/*
 * RecyclerView adapter that shows mods as cards with a thumbnail, a title, two fixed tag labels
 * and a row of star views matching the rating. items is the list on display. filter builds a new
 * list from Share.temp_main_category_list_data by case-insensitive title match and swaps it in
 * through noti, which redraws every row. Clicks report the adapter position to the listener set
 * with setOnItemClickListener, so the position indexes whatever list filter last installed, not
 * the shared lists.
 */
package com.braberel.mods.creeperpemcpe.adapters;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.braberel.mods.creeperpemcpe.OnItemClickListener;
import com.braberel.mods.creeperpemcpe.R;
import com.braberel.mods.creeperpemcpe.Share;
import com.braberel.mods.creeperpemcpe.model.modes;

import java.util.ArrayList;
import java.util.List;

public class ModsAdapter extends RecyclerView.Adapter<ModsAdapter.ViewHolder> {

    Context m_context;
    OnItemClickListener onItemClickListener;
    /**
     * Holds either the list passed to the constructor or the last filter result, kept by reference
     * rather than copied.
     */
    private List<modes> items;

    public ModsAdapter(Activity m_context, List<modes> items) {
        this.m_context = m_context;
        this.items = items;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.data_get_list, parent, false));
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final modes mods = items.get(position);
        Log.e("URL", "onBindViewHolder: " + mods.getThumbnail());
        // getThumbnail() is a storage path. The image arrives asynchronously after binding and is
        // left empty if the lookup fails. A recycled holder drops its previous item's image and
        // load, and a result that arrives after the holder is bound to another item is ignored.
        Glide.with(m_context).clear(viewHolder.postImageView);
        viewHolder.postImageView.setTag(mods);
        FirebaseStorage.getInstance().getReference().child(mods.getThumbnail())
                .getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                Log.e("DOWNLOADURL", "onSuccess: " + uri);
                if (viewHolder.postImageView.getTag() == mods) {
                    Glide.with(m_context).load(uri).into(viewHolder.postImageView);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

                Log.e("FAILUREEXCEPTION", "onFailure: " + e.getLocalizedMessage());
                Log.e("FAILUREEXCEPTION", "onFailure: " + e.getMessage());
            }
        });
        viewHolder.titleView.setText(mods.getTitle());
        // blueAreaText is the dataTag2 view and redAreaText the dataTag1 view, so tag_1_name is
        // shown in dataTag2 and tag_2_name in dataTag1.
        viewHolder.blueAreaText.setText(viewHolder.blueAreaText.getResources().getString(R.string.tag_1_name));
        viewHolder.redAreaText.setText(viewHolder.redAreaText.getResources().getString(R.string.tag_2_name));
        setRating(viewHolder, mods);

        // The position is captured at bind time. A listener must be set before the first click,
        // since a null listener throws a NullPointerException here.
        viewHolder.itemView.setOnClickListener(v -> onItemClickListener.onItemClickLister(v, position));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    private void setRating(ViewHolder viewHolder, modes mods) {
        int starCount = mods.getRating();
        // Recycled holders still carry stars from their previous item, so the row is emptied
        // before stars are added. A rating of 3 leaves three star views; a rating of 0 or below
        // leaves none.
        viewHolder.dataGetRatings.removeAllViews();

        for (int i = 0; i < starCount; i++) {

            // Inflated with attachToRoot false so the parent's layout params apply, then added
            // explicitly.
            viewHolder.dataGetRatings.addView(
                    LayoutInflater.from(viewHolder.itemView.getContext())
                            .inflate(R.layout.data_ratings, viewHolder.dataGetRatings, false));
        }
    }

    /**
     * st must be non-null, and an empty string returns the whole temp list. Both sides are
     * lowercased, so "CREE" matches a title "Creeper Mod". The returned list is the same object
     * that is now held as items.
     */
    public ArrayList<modes> filter(String st) {
        Log.d("SUBDATA", "filter: ===>St " + st);
        ArrayList<modes> subArray = new ArrayList<>();
        if (st.length() == 0) {
            subArray.addAll(Share.temp_main_category_list_data);
        } else {
            for (modes single_subcat : Share.temp_main_category_list_data) {
                if (single_subcat.getTitle().toLowerCase().contains(st.toLowerCase())) {
                    Log.d("ALLCHILD", "filter: " + single_subcat.getTitle());
                    subArray.add(single_subcat);
                }
                Log.d("ALLCHILD", "filter:=======> " + single_subcat.getTitle().toLowerCase() + "////" + st.toLowerCase());

            }
        }
        Log.d("SUBDATA", "filter: " + subArray.size());
        noti(subArray);
        return subArray;
    }

    /**
     * Replaces the displayed list by reference and redraws all rows, so later changes to newitem
     * appear on the next redraw.
     */
    public void noti(List<modes> newitem) {
        items = newitem;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView smallImageView, postImageView, downloadImageView;
        TextView blueAreaText;
        TextView redAreaText;
        ViewGroup dataGetRatings;
        TextView titleView;


        ViewHolder(View itemView) {
            super(itemView);
            postImageView = itemView.findViewById(R.id.postImageView);
            titleView = itemView.findViewById(R.id.titleView);
            dataGetRatings = itemView.findViewById(R.id.dataGetRatings);
            redAreaText = itemView.findViewById(R.id.dataTag1);
            blueAreaText = itemView.findViewById(R.id.dataTag2);
        }
    }

    public interface OnClickItem {
        void onClicked(String urlid);
    }
}
