/*
 * Handles a tap on a category card in SetCategoriesAdapter. The record identified by
 * adapter.recordId is reassigned to that category through the content provider. The listener then
 * starts the screen chosen by adapter.intentManager and finishes the current activity. The update
 * writes the category id, adapter.categoryState as status and a null alarm time.
 */
package com.alrozo.beebell.adapters;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.alrozo.beebell.Activities.EachCategoryActivity;
import com.alrozo.beebell.Activities.RecordedList;
import com.alrozo.beebell.Activities.RemindersActivity;
import com.alrozo.beebell.db.Category;
import com.alrozo.beebell.db.RecordedItemContentProvider;
import com.alrozo.beebell.db.RecordedItemDao;

import java.util.ArrayList;

/**
 * Moves the item with adapter.recordId into the clicked category, opens the next screen and
 * finishes this one.
 */
class CategoryClickListener implements View.OnClickListener {
    final SetCategoriesAdapter adapter;
    final int position;
    CategoryClickListener(SetCategoriesAdapter adapter, int position){ //constructor
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {

        Log.d(adapter.logTag,"worked");

        ContentValues contentValue = new ContentValues();

        // LIKE with the id's digit string as its argument matches the row whose id equals
        // recordId, since digits contain no wildcards.
        String whereClause = RecordedItemDao.Properties.id.columnName+" LIKE ?";
        String[] whereArgs = new String[] {
                String.valueOf(adapter.recordId)
        };

        contentValue.put(RecordedItemDao.Properties.catId.columnName,((Category)new ArrayList(adapter.categories.values()).get(position)).getId());

        contentValue.put(RecordedItemDao.Properties.status.columnName, adapter.categoryState);

        // The byte[] cast picks an unambiguous put overload, so the alarm time column is cleared
        // to null.
        contentValue.put(RecordedItemDao.Properties.alarmTime.columnName, (byte[])null);

        adapter.context.getContentResolver().update(RecordedItemContentProvider.contentUri,contentValue,whereClause,whereArgs);

        // Value 1 routes to RecordedList, 2 to EachCategoryActivity and 3 to RemindersActivity.
        // Any other value leaves adapter.intent as it already was.
        switch (adapter.intentManager) {
            case 1:
                adapter.intent = new Intent(adapter.context, RecordedList.class);
                break;
            case 2:
                adapter.intent = new Intent(adapter.context, EachCategoryActivity.class); //intent to go to each category display
                // Case 2 forwards the current screen's categoryID and CategoryName extras, so
                // EachCategoryActivity reopens the same category.
                adapter.intent.putExtra("categoryID",((Activity) adapter.context).getIntent().getExtras().getString("categoryID"));
                adapter.intent.putExtra("CategoryName",((Activity) adapter.context).getIntent().getExtras().getString("CategoryName"));
                break;
            case 3:
                adapter.intent = new Intent(adapter.context, RemindersActivity.class);

        }
        // CategoryName is added for every route; in case 2 it overwrites the same value with
        // itself.
        adapter.intent.putExtra("CategoryName",(((Activity) adapter.context).getIntent().getExtras()).getString("CategoryName"));

        // The next screen starts first, then the picker activity is finished and removed from the
        // back stack.
        v.getContext().startActivity(adapter.intent);
        ((Activity)adapter.context).finish();

    }
}
