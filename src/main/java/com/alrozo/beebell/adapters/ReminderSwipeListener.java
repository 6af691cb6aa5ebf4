/*
 * Reacts to a reminder row's swipe layout fully opening by leaving the current screen for an
 * editing screen. Revealing the date panel opens a calendar screen, and revealing the category
 * panel opens SetCategoryActivity. Which calendar screen is chosen follows the adapter's isPersian
 * flag. Both intents carry the recording id, its category id as a string and an intentManager
 * value of 3. The remaining swipe callbacks are empty.
 */
package com.alrozo.beebell.adapters;

import android.app.Activity;
import android.content.Intent;

import com.alrozo.beebell.Activities.ActivityCalender;
import com.alrozo.beebell.Activities.CalendarActivity;
import com.alrozo.beebell.Activities.SetCategoryActivity;
import com.alrozo.beebell.R;
import com.alrozo.beebell.Utilities.SwipeLayout;
import com.alrozo.beebell.Utilities.SwipeListener;
import com.alrozo.beebell.db.RecordedItem;

class ReminderSwipeListener implements SwipeListener {
    final StickyReminderAdapter adapter;
    final RecordedItem reminder;

    ReminderSwipeListener(StickyReminderAdapter adapter, RecordedItem reminder) {
        this.adapter = adapter;
        this.reminder = reminder;
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {

    }

    @Override
    public void onOpen(SwipeLayout layout) {
        // The revealed bottom view's id decides the target; any other id launches nothing.
        if (layout.getCurrentBottomView().getId() == R.id.wrapper_SetDate) {
            Intent intent;
            // A Persian locale gets ActivityCalender and any other gets CalendarActivity; the flag
            // holds whatever the last getView call set.
            if (adapter.isPersian)
                intent = new Intent(adapter.context, ActivityCalender.class);
            else {
                intent = new Intent(adapter.context, CalendarActivity.class);

            }
            intent.putExtra("id", reminder.getId());
            // The category id is sent as a string, while the recording id is passed with its own
            // type.
            intent.putExtra("categoryID", String.valueOf(reminder.getCatId()));

            ((Activity) adapter.context).finish();
            intent.putExtra("intentManager", 3);
            adapter.context.startActivity(intent);

        } else if (layout.getCurrentBottomView().getId() == R.id.wrapper_SetCategory) {
            Intent intent = new Intent(adapter.context, SetCategoryActivity.class);
            intent.putExtra("id", reminder.getId());
            intent.putExtra("categoryID", String.valueOf(reminder.getCatId()));
            intent.putExtra("intentManager", 3);

            ((Activity) adapter.context).finish();
            adapter.context.startActivity(intent);

        }
        // Closes the swipe layout after either launch, and also when the revealed view matches
        // neither panel.
        layout.close(true);

    }

    @Override
    public void onStartClose(SwipeLayout layout) {

    }

    @Override
    public void onClose(SwipeLayout layout) {

    }

    @Override
    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
    }

    @Override
    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

    }
}
