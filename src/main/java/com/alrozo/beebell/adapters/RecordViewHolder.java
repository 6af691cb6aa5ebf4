/*
 * Holds the views of one swipeable recording row (date, name, duration, play and share buttons,
 * swipe and centre layouts) so CategoryItemAdapter can reuse them.
 */
package com.alrozo.beebell.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrozo.beebell.Utilities.SwipeLayout;

class RecordViewHolder {
    TextView createdAtText;
    TextView nameText;
    TextView durationText;
    ImageView playButton;
    ImageView shareButton;
    SwipeLayout swipeLayout;
    LinearLayout centerLayout;
    final CategoryItemAdapter owner;

    RecordViewHolder(CategoryItemAdapter adapter) {
        owner = adapter;
    }
}
