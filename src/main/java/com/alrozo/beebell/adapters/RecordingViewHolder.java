/*
 * Caches the child views of one recording row, tied to a RecordedListAdapter, so a recycled row
 * can be rebound without searching its layout again.
 */
package com.alrozo.beebell.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrozo.beebell.Utilities.SwipeLayout;

class RecordingViewHolder {
    final RecordedListAdapter adapter;

    RecordingViewHolder(RecordedListAdapter adapter) {
        this.adapter = adapter;
    }

    TextView timeView;
    LinearLayout centerLayout;
    TextView durationView;
    TextView nameView;
    SwipeLayout swipeLayout;
    ImageView playPauseButton, shareButton;
}
