package com.alrozo.beebell.adapters;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import com.alrozo.beebell.R;
import com.alrozo.beebell.Utilities.RecordingUtils;
import com.alrozo.beebell.db.Category;

import java.util.ArrayList;

/**
 * Handles the long-press menu. which indexes menuItems: 0 edits the name and 1 deletes the
 * category.
 */
class CategoryItemMenuListener implements DialogInterface.OnClickListener {
    final CategoryItemLongClickListener parent;
    CategoryItemMenuListener(CategoryItemLongClickListener parent){ //constructor
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface dialog,int which) {
        switch (which) {
            case 0: //if user chooses 'edit', open the category edit dialog with selected category's name
                // The current name is prefilled. The positive button goes to
                // CategoryItemEditListener and the negative button only dismisses.
                RecordingUtils.getInstance().showTextInputDialog(CategoriesAdapter.context, "", CategoriesAdapter.context.getResources().getString(R.string.please_edit_your_category), ((Category) new ArrayList(parent.adapter.categories.values()).get(parent.position)).getName(), true, new CategoryItemEditListener(this), new CategoryItemDismissListener(this)); //show the dialog by calling the recordingUtils showTextInputDialog method
                break;
            case 1: //if user chooses 'delete', ask user for confirmation first
                // Nothing is deleted until the user confirms with yes.
                new AlertDialog.Builder(new ContextThemeWrapper(CategoriesAdapter.context, R.style.ReminderDialog))
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.are_you_sure_delete_category)
                        .setPositiveButton(android.R.string.yes, new CategoryItemDeleteListener(this)) //if user clicks yes, delete from db
                        .setNegativeButton(android.R.string.no, new CategoryItemCancelListener(this))
                        .show()
                        .setCanceledOnTouchOutside(true);
                break;
        }
    }
}
