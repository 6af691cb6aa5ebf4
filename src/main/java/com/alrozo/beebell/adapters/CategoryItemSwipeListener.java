/*
 * Reacts when a row's swipe layout opens. The bottom view that was revealed decides whether
 * CalendarActivity or SetCategoryActivity is launched for the row's item. Both paths pass the item
 * id, the category id as a string, the category name and an intentManager value of 2. They then
 * finish the hosting activity and start the new one. The other callbacks do nothing.
 */
package com.alrozo.beebell.adapters;

import android.app.Activity;
import android.content.Intent;

import com.alrozo.beebell.Activities.CalendarActivity;
import com.alrozo.beebell.Activities.SetCategoryActivity;
import com.alrozo.beebell.R;
import com.alrozo.beebell.Utilities.SwipeLayout;
import com.alrozo.beebell.Utilities.SwipeListener;
import com.alrozo.beebell.dao.CategoryDao;
import com.alrozo.beebell.db.RecordedItem;

class CategoryItemSwipeListener implements SwipeListener {
    final CategoryItemAdapter adapter;
    final RecordedItem item;

    CategoryItemSwipeListener(CategoryItemAdapter adapter, RecordedItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
    }

    @Override
    public void onOpen(SwipeLayout layout) {
        // adapter.context is cast to Activity for finish(), so the adapter must be built with an
        // Activity context.
        if (layout.getCurrentBottomView().getId() == R.id.wrapper_SetDate) {
            Intent intent = new Intent(this.adapter.context, CalendarActivity.class);
            intent.putExtra("categoryID", String.valueOf(item.getCatId()));
            intent.putExtra("CategoryName", CategoryDao.getInstance().getCategory(item.getCatId()).getName());
            intent.putExtra("intentManager", 2);
            intent.putExtra("id", item.getId());
            ((Activity) this.adapter.context).finish();
            this.adapter.context.startActivity(intent);
        } else if (layout.getCurrentBottomView().getId() == R.id.wrapper_SetCategory) {
            Intent intent = new Intent(this.adapter.context, SetCategoryActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("categoryID", String.valueOf(item.getCatId()));
            intent.putExtra("CategoryName", CategoryDao.getInstance().getCategory(item.getCatId()).getName());
            intent.putExtra("intentManager", 2);
            ((Activity) this.adapter.context).finish();
            this.adapter.context.startActivity(intent);
        }
        // Runs on both paths, and also when the revealed view matches neither id, so the row
        // returns to its closed state.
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
}
