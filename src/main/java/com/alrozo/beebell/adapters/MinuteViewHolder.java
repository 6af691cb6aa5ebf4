/*
 * Caches one minute cell's text and parent views for MinuteAdapter, stored as the recycled cell's
 * tag.
 */
package com.alrozo.beebell.adapters;

import android.widget.LinearLayout;

import com.alrozo.beebell.Utilities.SquareTextView;

class MinuteViewHolder {
    SquareTextView minuteText;
    LinearLayout parentLayout;
    final MinuteAdapter owner;

    MinuteViewHolder(MinuteAdapter adapter) {
        owner = adapter;
    }
}
