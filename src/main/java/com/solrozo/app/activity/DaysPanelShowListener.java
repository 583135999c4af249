/*
 * Opens the date panel only when dates exist and at least one ticket has been chosen. Otherwise it
 * shows a toast that names the condition that failed.
 */
package com.solrozo.app.activity;

import android.view.View;
import android.widget.Toast;

class DaysPanelShowListener implements View.OnClickListener {

    final ScenicDetailActivity activity;

    DaysPanelShowListener(ScenicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dates check comes first, so with no dates the toast about travel dates wins even
        // when no ticket is chosen.
        if (activity.dates != null && activity.dates.size() != 0) {
            if (activity.ticketCount < 1) {
                Toast.makeText(activity, "请选择需要购买的套票", Toast.LENGTH_SHORT).show();
            } else {
                activity.slideBottomBar(1);
                // The days layout is made visible here directly, in addition to the slide call.
                activity.daysLayout.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(activity, "当前景区暂时没有可供选择的出行日期，谢谢关注！",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
