/*
 * Saves the name typed into the new category dialog. A non-empty name is inserted through
 * CategoryDao, read back by its new id, put into the parent's category map and shown by refreshing
 * the adapter. An empty name shows a snackbar instead.
 */
package com.alrozo.beebell.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.alrozo.beebell.R;
import com.alrozo.beebell.Utilities.RecordingUtils;
import com.alrozo.beebell.dao.CategoryDao;
import com.alrozo.beebell.db.Category;

class CategoryNameConfirmListener implements DialogInterface.OnClickListener {
    final NewCategoryClickListener parent;

    CategoryNameConfirmListener(NewCategoryClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        // The lookup needs the dialog layout to hold an EditText with id edtDialogInput.
        EditText edtInputText = (EditText) alertDialog.findViewById(R.id.edtDialogInput);
        String value = edtInputText.getText().toString();

        // Only the exact empty string is rejected, so a name made of spaces is still saved.
        if (!value.equals("")) {
            long id = CategoryDao.getInstance().insertCategory(value);
            Category category = CategoryDao.getInstance().getCategory(id);
            parent.categoryMap.put(id, category);
            parent.adapter.notifyDataSetChanged();
            dialog.dismiss();
        } else {
            RecordingUtils.getInstance().showSnackbar(parent.activity.categoryFrame,
                    parent.activity.getResources().getString(R.string.enter_a_category_name),
                    parent.activity.getResources().getString(R.string.ok),
                    new EmptyClickListener(this));
        }
    }
}
