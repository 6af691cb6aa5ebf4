/*
 * Caches a sticky header's label view so getHeaderView can rebind a recycled header from its tag.
 */
package com.alrozo.beebell.adapters;

import android.widget.TextView;

 class HeaderViewHolder {
    final StickyReminderAdapter adapter;

     HeaderViewHolder(StickyReminderAdapter adapter) {
        this.adapter = adapter;
    }

    TextView headerText;
}
