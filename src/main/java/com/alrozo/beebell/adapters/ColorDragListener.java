/*
 * Colours a list row and saves its priority when a colour swatch is dropped on it. On ACTION_DROP,
 * the dragged swatch view comes from the event's local state. Its id picks one of five colours and
 * priorities 1 to 5, the row container's background is set to that colour, and RecordedItemDao
 * updates the item whose id is the container's tag. For example, dropping colorthree paints the
 * row yellow and saves priority 3. Other drag actions and unknown swatch ids change nothing.
 */
package com.alrozo.beebell.adapters;

import android.view.DragEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.alrozo.beebell.R;
import com.alrozo.beebell.dao.RecordedItemDao;

public class ColorDragListener implements View.OnDragListener {
    final CategoryItemAdapter owner;

    public ColorDragListener(CategoryItemAdapter adapter) {
        owner = adapter;
    }
    @Override
    public boolean onDrag(View v, DragEvent event) {
        int dragEvent = event.getAction();
        switch (dragEvent) {
            case DragEvent.ACTION_DROP:
                View view = (View) event.getLocalState();

                // The listener must be attached to a LinearLayout whose tag is a Long record id,
                // otherwise the casts throw.
                LinearLayout container = (LinearLayout) v;
                switch (view.getId()){
                    case R.id.colorOne:
                        container.setBackgroundColor(view.getResources().getColor(R.color.red));
                        RecordedItemDao.getInstance().updatePriority((Long) container.getTag(), 1, owner.context);
                        break;
                    case R.id.colorTwo:
                        container.setBackgroundColor(view.getResources().getColor(R.color.orange));
                        RecordedItemDao.getInstance().updatePriority((Long) container.getTag(), 2, owner.context);
                        break;
                    case R.id.colorthree:
                        container.setBackgroundColor(view.getResources().getColor(R.color.yellow));
                        RecordedItemDao.getInstance().updatePriority((Long) container.getTag(), 3, owner.context);
                        break;
                    case R.id.colorfour:
                        container.setBackgroundColor(view.getResources().getColor(R.color.green));
                        RecordedItemDao.getInstance().updatePriority((Long) container.getTag(), 4, owner.context);
                        break;
                    case R.id.colorfive:
                        container.setBackgroundColor(view.getResources().getColor(R.color.blue));
                        RecordedItemDao.getInstance().updatePriority((Long) container.getTag(), 5, owner.context);
                        break;
                }
                break;
        }
        // Returning true for every action, including ACTION_DRAG_STARTED, keeps this view
        // receiving the events that lead to the drop.
        return true;
    }
}
