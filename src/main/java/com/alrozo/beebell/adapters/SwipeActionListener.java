/*
 * Turns a fully opened swipe on a recording row into navigation. When the revealed bottom view is
 * wrapper_SetDate it opens CalendarActivity, and when it is wrapper_SetCategory it opens
 * SetCategoryActivity. Each gets the item's id and intentManager set to 1, and the list activity
 * is finished first. The layout is then closed with animation whatever was revealed, and the other
 * callbacks do nothing.
 */
package com.alrozo.beebell.adapters;

import android.content.Intent;

import com.alrozo.beebell.Activities.CalendarActivity;
import com.alrozo.beebell.Activities.SetCategoryActivity;
import com.alrozo.beebell.R;
import com.alrozo.beebell.Utilities.SwipeLayout;
import com.alrozo.beebell.Utilities.SwipeListener;
import com.alrozo.beebell.db.RecordedItem;

class SwipeActionListener implements SwipeListener {
    final RecordedListAdapter adapter;
    final RecordedItem item;

    SwipeActionListener(RecordedListAdapter adapter, RecordedItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
    }

    @Override
    public void onOpen(SwipeLayout layout) {
        if (layout.getCurrentBottomView().getId() == R.id.wrapper_SetDate) {
            Intent intent = new Intent(adapter.context, CalendarActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("intentManager", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The list activity is finished before the new screen starts, so it does not stay on
            // the back stack beneath it.
            adapter.activity.finish();
            adapter.context.startActivity(intent);
        } else if (layout.getCurrentBottomView().getId() == R.id.wrapper_SetCategory) {
            Intent intent = new Intent(adapter.context, SetCategoryActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("intentManager", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.activity.finish();
            adapter.context.startActivity(intent);
        }
        layout.close(true);
    }

    @Override
    public void onStartClose(SwipeLayout layout) {
    }

    @Override
    public void onClose(SwipeLayout layout) {
    }

    @Override
    public void onUpdate(SwipeLayout layout, int distanceFromLeft, int distanceFromTop) {
    }

    @Override
    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
    }
}
