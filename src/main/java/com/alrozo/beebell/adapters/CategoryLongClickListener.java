/*
 * On a long press of a SetCategoriesAdapter card, shows a themed list dialog of menuItems (edit
 * name, delete). The user's choice goes to CategoryMenuListener, which reads adapter and position
 * back from here. Tapping outside the dialog closes it.
 */
package com.alrozo.beebell.adapters;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.alrozo.beebell.R;

class CategoryLongClickListener implements View.OnLongClickListener {
    final SetCategoriesAdapter adapter;
    final String[] menuItems;
    final int position;
    CategoryLongClickListener(SetCategoriesAdapter adapter, String[] menuItems, int position){
        this.adapter = adapter;
        this.menuItems = menuItems;
        this.position = position;
    }
    @Override
    public boolean onLongClick(View v) {
        new AlertDialog.Builder(new ContextThemeWrapper(adapter.context, R.style.ReminderDialog))
                    .setItems(menuItems, new CategoryMenuListener(this))
                    .show()
                    .setCanceledOnTouchOutside(true);
        // Returning false reports the long press as not consumed to the view framework.
        return false;
    }
}
