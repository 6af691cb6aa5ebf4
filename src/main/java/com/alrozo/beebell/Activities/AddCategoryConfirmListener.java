/*
 * Handles the confirm button of the add-category dialog. A non-empty name is inserted, read back
 * by its new id, put into the map the grid adapter shows, and then the dialog closes. An empty
 * name leaves the dialog open and shows a snackbar instead.
 */
package com.alrozo.beebell.Activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.alrozo.beebell.R;
import com.alrozo.beebell.Utilities.RecordingUtils;
import com.alrozo.beebell.dao.CategoryDao;
import com.alrozo.beebell.db.Category;

class AddCategoryConfirmListener implements DialogInterface.OnClickListener {
    final AddCategoryClickListener parent;

    AddCategoryConfirmListener(AddCategoryClickListener addCategoryClickListener) {
        parent = addCategoryClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog passed in must be an AlertDialog holding an EditText with id edtDialogInput.
        String category = ((EditText) ((AlertDialog) dialog).findViewById(R.id.edtDialogInput)).getText().toString();
        // Only the exact empty string is refused; the text is not trimmed before this check.
        if (!category.equals("")) {
            long insertedId = CategoryDao.getInstance().insertCategory(category);
            Category newCategory = CategoryDao.getInstance().getCategory(insertedId);
            // The map is keyed by the database id, the same key SetCategoryActivity uses, so
            // notifyDataSetChanged then shows the new entry in the grid.
            parent.categories.put(insertedId, newCategory);
            parent.adapter.notifyDataSetChanged();
            dialog.dismiss();
        } else {
            RecordingUtils.getInstance().showSnackbar(parent.activity.categoryLayout, parent.activity.getResources().getString(R.string.enter_a_category_name), parent.activity.getResources().getString(R.string.ok), new NoOpClickListener(AddCategoryConfirmListener.this));
        }
    }
}
