package com.alrozo.beebell.adapters;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import com.alrozo.beebell.R;
import com.alrozo.beebell.Utilities.RecordingUtils;
import com.alrozo.beebell.db.Category;

import java.util.ArrayList;

/**
 * Handles the long-press menu. which is the index into menuItems: 0 edits the name and 1 deletes
 * the category.
 */
class CategoryMenuListener implements DialogInterface.OnClickListener {
    final CategoryLongClickListener parent;
    CategoryMenuListener(CategoryLongClickListener parent){ //constructor
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface dialog,int which) {
        switch (which) {
            case 0: //if user chooses 'edit', open the category edit dialog with selected category's name
                // The input is prefilled with the current name. Its positive button goes to
                // CategoryEditListener and its negative button only dismisses the dialog.
                RecordingUtils.getInstance().showTextInputDialog(SetCategoriesAdapter.context, "", SetCategoriesAdapter.context.getResources().getString(R.string.please_edit_your_category), ((Category) new ArrayList(parent.adapter.categories.values()).get(parent.position)).getName(), true, new CategoryEditListener(this), new DismissClickListener(this)); //show the dialog by calling the recordingUtils showTextInputDialog method
                break;
            case 1: //if user chooses 'delete', ask user for confirmation first
                // The database is only touched from the confirm dialog's yes button.
                new AlertDialog.Builder(new ContextThemeWrapper(SetCategoriesAdapter.context, R.style.ReminderDialog))
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.are_you_sure_delete_category)
                        .setPositiveButton(android.R.string.yes, new CategoryDeleteListener(this)) //if user clicks yes, delete from db
                        .setNegativeButton(android.R.string.no, new CancelClickListener(this))
                        .show()
                        .setCanceledOnTouchOutside(true);
                break;
        }
    }
}
