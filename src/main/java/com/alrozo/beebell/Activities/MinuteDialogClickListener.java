/*
 * Handles the cancel button of the minute dialog by reopening the screen that launched the minute
 * picker and then finishing the minute activity. The screen is chosen by the activity's
 * intentManager: 1 returns to RecordedList, 2 to EachCategoryActivity with the category id and
 * name copied from the incoming extras, and 3 to RemindersActivity.
 */
package com.alrozo.beebell.Activities;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * MinuteDialog cancel click listener
 */

class MinuteDialogClickListener implements DialogInterface.OnClickListener {
    final MinuteActivity activity;

    MinuteDialogClickListener(MinuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (activity.intentManager){
            case 1:
                activity.hourIntent = new Intent(activity.getApplicationContext(), RecordedList.class);
                break;
            case 2:
                activity.hourIntent = new Intent(activity.getApplicationContext(), EachCategoryActivity.class);
                // getExtras() returns null when the incoming intent has no extras, so case 2 needs
                // the category extras to be present.
                activity.hourIntent.putExtra("categoryID",activity.getIntent().getExtras().getString("categoryID"));
                activity.hourIntent.putExtra("CategoryName", activity.getIntent().getExtras().getString("CategoryName"));
                break;
            case 3:
                activity.hourIntent = new Intent(activity.getApplicationContext(), RemindersActivity.class);
                break;

        }
        activity.startActivity(activity.hourIntent);
        activity.finish();
    }
}
