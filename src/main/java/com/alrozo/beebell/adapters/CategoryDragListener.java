/*
 * Handles drops on a category card by turning the dragged colour swatch into a priority. The
 * swatch's view id picks a level from 1 to 5. The card is repainted in the matching colour, and
 * the level is written through CategoryDao for the id held in the card's tag. Drag events other
 * than a drop are ignored, but onDrag still answers true for every event.
 */
package com.alrozo.beebell.adapters;

import android.support.v7.widget.CardView;
import android.view.DragEvent;
import android.view.View;

import com.alrozo.beebell.R;
import com.alrozo.beebell.dao.CategoryDao;

public class CategoryDragListener implements View.OnDragListener {

    final CategoriesAdapter owner;

    public CategoryDragListener(CategoriesAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {

        final int action = event.getAction();
        // Answering true for ACTION_DRAG_STARTED, as the final return does, keeps this view
        // subscribed to the later drop event.
        switch (action) {
            case DragEvent.ACTION_DROP:
                // The local state must be the swatch view that started the drag. v must be a
                // CardView whose tag holds the category id as a Long.
                View view = (View) event.getLocalState();
                CardView dropTarget = (CardView) v;

                // An id outside the five swatches changes nothing.
                switch (view.getId()) {

                    case  R.id.colorOne:
                        dropTarget.setBackgroundColor(view.getResources().getColor(R.color.red));
                        CategoryDao.getInstance().updatePriority((Long) dropTarget.getTag(),1,CategoriesAdapter.context);
                        break;
                    case R.id.colorTwo:
                        dropTarget.setBackgroundColor(view.getResources().getColor(R.color.orange));
                        CategoryDao.getInstance().updatePriority((Long) dropTarget.getTag(),2,CategoriesAdapter.context);
                        break;
                    case R.id.colorthree:
                        dropTarget.setBackgroundColor(view.getResources().getColor(R.color.yellow));
                        CategoryDao.getInstance().updatePriority((Long) dropTarget.getTag(),3,CategoriesAdapter.context);
                        break;
                    case R.id.colorfour:
                        dropTarget.setBackgroundColor(view.getResources().getColor(R.color.green));
                        CategoryDao.getInstance().updatePriority((Long) dropTarget.getTag(),4,CategoriesAdapter.context);
                        break;
                    case R.id.colorfive:

                        dropTarget.setBackgroundColor(view.getResources().getColor(R.color.blue));
                        CategoryDao.getInstance().updatePriority((Long) dropTarget.getTag(),5,CategoriesAdapter.context);
                         break;

                }
                break;

            default:
                break;
        }
        return true;
    }
}
