/*
 * Holds a text view and an image view together with the ReminderAdapter that owns them.
 */
package com.alrozo.beebell.adapters;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    TextView textView;
    ImageView imageView;
    final ReminderAdapter adapter;
    ItemViewHolder(ReminderAdapter adapter){
        this.adapter = adapter;
    }
}
