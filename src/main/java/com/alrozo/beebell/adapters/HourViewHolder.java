/*
 * Caches one hour cell's views for HourAdapter, so recycled cells skip repeated view lookups.
 */
package com.alrozo.beebell.adapters;

import android.widget.LinearLayout;

import com.alrozo.beebell.Utilities.SquareTextView;

class HourViewHolder {
    SquareTextView hourText;
    LinearLayout parentLayout;
    final HourAdapter owner;

    HourViewHolder(HourAdapter adapter) {
        owner = adapter;
    }
}
