/*
 * Loads the mods from the mods.json asset on each onCreate, keeps them in Share's static lists and
 * shows them through ModsAdapter. Every edit of the search field replaces Share.filteredarray with
 * the adapter's filter result. The click listener indexes that list by adapter position, so a
 * tapped row maps to its own mod during a search too. The chosen mod goes into Share.mode_details
 * before the details screen is requested, because DetailsActivity reads it when it is created.
 */
package com.braberel.mods.creeperpemcpe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braberel.mods.creeperpemcpe.adapters.ModsAdapter;
import com.braberel.mods.creeperpemcpe.model.modes;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Lists the mods of assets/mods.json and narrows them to the titles that match the search field.
 * A tapped row opens DetailsActivity, behind an interstitial ad when one is held.
 */
public class DashBoardActivity extends Activity {

    Activity activity;
    String TAG = "DashBoardActivity";
    ModsAdapter modsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_dashboard);

        // Empty if the asset is missing or unreadable, because readMods catches every exception
        // and returns what it has.
        Share.main_category_list_data = readMods();
        Share.temp_main_category_list_data = new ArrayList<>(Share.main_category_list_data);
        // Share.filteredarray holds the rows now shown: the full list until a search runs.
        Share.filteredarray = Share.main_category_list_data;

        RecyclerView modsList = findViewById(R.id.modsList);
        modsList.setLayoutManager(new LinearLayoutManager(this));
        modsAdapter = new ModsAdapter(activity, Share.main_category_list_data);
        modsAdapter.setOnItemClickListener((view, position) -> {
            // position counts the rows now shown, so it must index the filtered list: after a
            // search for "skins", row 0 is Charged Creeper Skins, not the first mod of the full
            // list.
            Share.mode_details = Share.filteredarray.get(position);
            Share.loadGoogleInterstitial(activity, new Intent(activity, DetailsActivity.class), false, TAG);
        });
        modsList.setAdapter(modsAdapter);

        EditText searchField = findViewById(R.id.searchField);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including clearing the field, which gives back the full
                // list.
                Share.filteredarray = modsAdapter.filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private List<modes> readMods() {
        List<modes> mods = new ArrayList<>();
        try (InputStream in = getAssets().open("mods.json")) {
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // file as one string.
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) {
                JSONObject mod = array.getJSONObject(i);
                mods.add(new modes(mod.getString("title"), mod.getString("thumbnail"), mod.getInt("rating")));
            }
        } catch (Exception e) {
            // Mods added before a failing element are kept: an element that lacks title or
            // thumbnail, or has no integer rating, ends the loop at that element.
            e.printStackTrace();
        }
        return mods;
    }
}
