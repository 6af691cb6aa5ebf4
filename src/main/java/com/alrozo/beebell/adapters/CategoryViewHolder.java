/*
 * Holds one row's name text and card for CategoriesAdapter.getView, which creates a new holder for
 * every row.
 */
package com.alrozo.beebell.adapters;

import android.support.v7.widget.CardView;
import android.widget.TextView;

public class CategoryViewHolder {
    TextView textView;
    CardView cardView;
    final CategoriesAdapter adapter;
    public CategoryViewHolder(CategoriesAdapter adapter) {
        this.adapter = adapter;
    }
}
