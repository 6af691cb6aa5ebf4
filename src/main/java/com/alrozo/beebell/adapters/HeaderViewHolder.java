package com.alrozo.beebell.adapters;

import android.widget.TextView;

 /**
  * Holds the header TextView, stored as the header view's tag.
  */
 class HeaderViewHolder {
    final ReminderAdapter2 adapter;

     HeaderViewHolder(ReminderAdapter2 adapter) {
        this.adapter = adapter;
    }

    TextView headerText;
}
