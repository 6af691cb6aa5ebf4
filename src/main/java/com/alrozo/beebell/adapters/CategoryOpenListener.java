/*
 * Opens the tapped category from CategoriesAdapter. It starts EachCategoryActivity with the
 * category's id, as a string, and its name as extras. It then finishes the current activity. The
 * category is found by its index in the map's values order.
 */
package com.alrozo.beebell.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alrozo.beebell.Activities.EachCategoryActivity;
import com.alrozo.beebell.db.Category;

import java.util.ArrayList;

class CategoryOpenListener implements View.OnClickListener {
    final CategoriesAdapter adapter;
    final int position;
    CategoryOpenListener(CategoriesAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(CategoriesAdapter.context, EachCategoryActivity.class);
        // The id is sent as a String; CategoryClickListener later reads the same extra back with
        // getString.
        intent.putExtra("categoryID",((Category)new ArrayList(adapter.categories.values()).get(position)).getId().toString());
        intent.putExtra("CategoryName",((Category)new ArrayList(adapter.categories.values()).get(position)).getName());
        // Finishing requires adapter.context to be an Activity.
        adapter.context.startActivity(intent);
        ((Activity)adapter.context).finish();
    }
}
