/*
 * Caches the child views of one reminder row so StickyReminderAdapter.getView can rebind a
 * recycled row from its tag instead of searching the layout again.
 */
package com.alrozo.beebell.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrozo.beebell.Utilities.SwipeLayout;

class ReminderViewHolder {
    final StickyReminderAdapter adapter;

    ReminderViewHolder(StickyReminderAdapter adapter) {
        this.adapter = adapter;
    }

    TextView timeView;
    LinearLayout centerLayout;
    TextView durationView;
    TextView nameView;
    SwipeLayout swipeLayout;
    ImageView playPauseButton, shareButton;

}
