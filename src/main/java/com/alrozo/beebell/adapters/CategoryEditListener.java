package com.alrozo.beebell.adapters;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.alrozo.beebell.R;
import com.alrozo.beebell.Utilities.RecordingUtils;
import com.alrozo.beebell.dao.CategoryDao;
import com.alrozo.beebell.db.Category;

import java.util.ArrayList;

/**
 * Applies the name typed into the edit dialog to the database, the map and the list.
 */
class CategoryEditListener implements DialogInterface.OnClickListener { //edit category listener
    final CategoryMenuListener parent;
    CategoryEditListener(CategoryMenuListener parent){ //constructor
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The dialog built by showTextInputDialog must contain edtDialogInput.
        String newCategoryName = ((EditText)((AlertDialog)dialog).findViewById(R.id.edtDialogInput)).getText().toString(); //get the text entered by the user

        // Only the exact empty string is rejected; a name of spaces passes this check.
        if (!newCategoryName.equals("")) { //if the name isn't empty

            // The id is read first so the map entry can be updated by key after the rename.
            Long id = ((Category) new ArrayList(parent.parent.adapter.categories.values()).get(parent.parent.position)).getId(); //id of the selected category

            // The in-memory name changes only when the rename reports at least one updated row,
            // which keeps the list matching the database.
            if (CategoryDao.getInstance().renameCategory(parent.parent.adapter.categories, parent.parent.position, parent.parent.adapter.context, newCategoryName) > 0) { //if the title of an item is updated

                ((Category) parent.parent.adapter.categories.get(id)).setName(newCategoryName);

                parent.parent.adapter.notifyDataSetChanged(); //notify adapter that the db has been updated

                RecordingUtils.getInstance().showSnackbar(parent.parent.adapter.relativeLayout, SetCategoriesAdapter.context.getResources().getString(R.string.category_edited_to)+ newCategoryName, SetCategoriesAdapter.context.getResources().getString(R.string.ok) ,new EditedOkListener(this));
            }
            dialog.dismiss(); //dismiss initial dialog

        }else{ //if the name is empty
            // dismiss is only called on the non-empty path; here a hint snackbar is shown instead.
            RecordingUtils.getInstance().showSnackbar(parent.parent.adapter.relativeLayout, SetCategoriesAdapter.context.getResources().getString(R.string.enter_a_category_name), SetCategoriesAdapter.context.getResources().getString(R.string.ok) ,new EmptyNameOkListener(this));
        }
    }
}
