package com.callaro.adapter;

import android.view.View;

/**
 * Receives taps on a comment row's edit or delete icon together with the row's adapter position.
 */
public interface RecyclerViewClickListener {

    //1 for Click on RecyclerView Edit Button
    //2 for Click on RecyclerView Delete Button
    void onRecyclerViewItemClicked(View view, int position, int viewId);
}
