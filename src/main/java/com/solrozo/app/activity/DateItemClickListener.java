/*
 * Records the tapped date's position as the activity's selectedDay and refreshes the date adapter
 * so it redraws with the new choice.
 */
package com.solrozo.app.activity;

import android.view.View;
import android.widget.AdapterView;

class DateItemClickListener implements AdapterView.OnItemClickListener {

    final ScenicDetailActivity activity;
    final ScenicDetailActivity.DateAdapter adapter;

    DateItemClickListener(ScenicDetailActivity activity, ScenicDetailActivity.DateAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The raw list position is stored, so it indexes activity.dates, which PreOrderCallback
        // later reads with it.
        activity.selectedDay = position;
        adapter.notifyDataSetChanged();
    }
}
