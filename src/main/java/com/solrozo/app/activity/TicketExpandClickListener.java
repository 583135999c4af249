/*
 * Toggles one ticket's detail section in ScenicDetailActivity's ticket list as an accordion. Every
 * other tracked section is collapsed first, then the tapped one opens if it was hidden or closes
 * if it was shown. Before KitKat, opening a section also sizes its WebView to the page's content
 * height.
 */
package com.solrozo.app.activity;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.util.LogUtils;

class TicketExpandClickListener implements View.OnClickListener {

    final ScenicDetailActivity.TicketAdapter adapter;
    /**
     * Row index, compared with the ticketContentLayouts slots so the loop does not collapse the
     * tapped row's own section.
     */
    final int position;
    final ScenicDetailActivity.TicketAdapter.TicketHolder holder;

    TicketExpandClickListener(ScenicDetailActivity.TicketAdapter adapter, int position, ScenicDetailActivity.TicketAdapter.TicketHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        LogUtils.d("onclick=====");
        // 展开当前，将其他展开的缩起
        for (int i = 0; i < adapter.activity.ticketContentLayouts.length; i++) {
            LinearLayout contentLayout = adapter.activity.ticketContentLayouts[i];
            // Slots may be null and are skipped.
            if (contentLayout != null && i != position) {
                contentLayout.setVisibility(View.GONE);
            }
        }
        // INVISIBLE is treated like GONE, so either state opens the section.
        if (holder.contentLayout.getVisibility() == View.GONE || holder.contentLayout.getVisibility() == View.INVISIBLE) {
            // 低版本系统上按网页内容高度设置WebView高度
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                // getContentHeight is in CSS pixels, and multiplying by getScale gives view
                // pixels. For example, 300 at a scale of 1.5 gives 450.
                int height = (int) (holder.contentWebView.getContentHeight() * holder.contentWebView.getScale());
                LogUtils.d("onclick=====" + height);
                // A zero height falls back to WRAP_CONTENT, so the WebView is not fixed at zero
                // pixels.
                if (height == 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    holder.contentWebView.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                    holder.contentWebView.setLayoutParams(params);
                }
            }
            holder.contentLayout.setVisibility(View.VISIBLE);
        } else {
            LogUtils.d("!onclick=====");
            holder.contentLayout.setVisibility(View.GONE);
        }
    }
}
