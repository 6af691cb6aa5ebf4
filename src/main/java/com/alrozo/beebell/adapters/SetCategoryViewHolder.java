/*
 * Holds one card's name text and card view for SetCategoriesAdapter.getView, which creates a new
 * holder for each row.
 */
package com.alrozo.beebell.adapters;

import android.support.v7.widget.CardView;
import android.widget.TextView;

public class SetCategoryViewHolder {
    TextView textView;
    CardView cardView;
    final SetCategoriesAdapter adapter;
    public SetCategoryViewHolder(SetCategoriesAdapter adapter) {
        this.adapter = adapter;
    }
}
