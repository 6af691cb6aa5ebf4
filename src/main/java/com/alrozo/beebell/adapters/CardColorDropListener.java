/*
 * Handles drops onto category cards. When a colour swatch is dropped on a card, the card is
 * repainted and the matching priority is stored through CategoryDao. The dragged swatch arrives as
 * the drag's local state, and its view id picks one of five colour and priority pairs, from red 1
 * to blue 5. The card's tag must hold the category's Long id, which SetCategoriesAdapter.getView
 * sets. All other drag actions are accepted and ignored.
 */
package com.alrozo.beebell.adapters;

import android.support.v7.widget.CardView;
import android.view.DragEvent;
import android.view.View;

import com.alrozo.beebell.R;
import com.alrozo.beebell.dao.CategoryDao;

public class CardColorDropListener implements View.OnDragListener {
    final SetCategoriesAdapter adapter;

    public CardColorDropListener(SetCategoriesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        View draggableColor;
        switch(event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED: //if drag is started
                break;
            case DragEvent.ACTION_DRAG_ENTERED: // if drag is entered on an object
                break;
            case DragEvent.ACTION_DRAG_EXITED: //if drag is exited from an object
                break;
            case DragEvent.ACTION_DROP: //if drag is released
                // The local state must be the swatch View passed when the drag was started; its
                // id, not its colour, decides the result.
                draggableColor = (View)event.getLocalState();
                // The cast holds because this listener is attached only to the CardView of each
                // category row.
                CardView dropCard = (CardView) view;

                // An id outside the five swatches matches no case, so the card and the stored
                // priority stay unchanged.
                switch (draggableColor.getId()){
                    case R.id.colorOne:
                        // For example, dropping colorthree paints the card yellow and writes
                        // priority 3, and CategoriesAdapter maps type 3 back to yellow.
                        dropCard.setBackgroundColor(draggableColor.getResources().getColor(R.color.red));
                        CategoryDao.getInstance().updatePriority((Long)dropCard.getTag(),1,adapter.context); //update category priority
                        break;
                    case R.id.colorTwo:
                        dropCard.setBackgroundColor(draggableColor.getResources().getColor(R.color.orange));
                        CategoryDao.getInstance().updatePriority((Long)dropCard.getTag(),2,adapter.context); //update category priority
                        break;
                    case R.id.colorthree:
                        dropCard.setBackgroundColor(draggableColor.getResources().getColor(R.color.yellow));
                        CategoryDao.getInstance().updatePriority((Long)dropCard.getTag(),3,adapter.context); //update category priority
                        break;
                    case R.id.colorfour:
                        dropCard.setBackgroundColor(draggableColor.getResources().getColor(R.color.green));
                        CategoryDao.getInstance().updatePriority((Long)dropCard.getTag(),4,adapter.context); //update category priority
                        break;
                    case R.id.colorfive:
                        dropCard.setBackgroundColor(draggableColor.getResources().getColor(R.color.blue));
                        CategoryDao.getInstance().updatePriority((Long)dropCard.getTag(),5,adapter.context); //update category priority
                        break;
                }

                 break;
            case DragEvent.ACTION_DRAG_ENDED: //if drag action has concluded
                break;
            default:
                break;
        }
        // Returning true for every action, including ACTION_DRAG_STARTED, tells Android this card
        // wants the rest of the drag's events, so ACTION_DROP reaches it.
        return true;
    }
}
