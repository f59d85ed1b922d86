/*
 * Callback through which ModsAdapter reports a tapped row's view and its adapter position.
 */
package com.braberel.mods.creeperpemcpe;

import android.view.View;

public interface OnItemClickListener {
    void onItemClickLister(View view, int position);
}
