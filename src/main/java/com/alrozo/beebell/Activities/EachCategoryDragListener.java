/*
 * Starts a drag of the touched color circle in EachCategoryActivity when a finger goes down. The
 * view is handed over as the drag's local state, so the drop handler can identify the circle. Each
 * of the five known circle ids also logs its number, 1 to 5.
 */
package com.alrozo.beebell.Activities;

import android.content.ClipData;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.alrozo.beebell.R;

public class EachCategoryDragListener implements View.OnTouchListener {
    final EachCategoryActivity activity;

    public EachCategoryDragListener(EachCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A drag starts only on ACTION_DOWN, and only that action is consumed; move, up and cancel
        // are left alone.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Pass the v as the local state object
            v.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(v), v, 0);

            // The color circle views dragging from
            switch (v.getId()) {
                case R.id.colorOne:
                    Log.d("droganddroptest", "1");
                    break;
                case R.id.colorTwo:
                    Log.d("droganddroptest", "2");
                    break;
                case R.id.colorthree:
                    Log.d("droganddroptest", "3");
                    break;
                case R.id.colorfour:
                    Log.d("droganddroptest", "4");
                    break;
                case R.id.colorfive:
                    Log.d("droganddroptest", "5");
                    break;
            }

            // Consume the touch event
            return true;
        }

        // Returning false leaves every other touch event to the view's normal handling.
        return false;
    }
}
