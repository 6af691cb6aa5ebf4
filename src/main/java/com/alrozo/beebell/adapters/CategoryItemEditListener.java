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
 * Renames the selected category in the database, the map and the list.
 */
class CategoryItemEditListener implements DialogInterface.OnClickListener { //edit category listener
    final CategoryItemMenuListener parent;
    CategoryItemEditListener(CategoryItemMenuListener parent){ //constructor
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The dialog from showTextInputDialog must contain edtDialogInput.
        String newCategoryName = ((EditText)((AlertDialog)dialog).findViewById(R.id.edtDialogInput)).getText().toString(); //get the text entered by the user

        // Only the exact empty string is rejected; names made of whitespace pass this check.
        if (!newCategoryName.equals("")) { //if the name isn't empty

            // The id is read before renaming so the map entry can be found by key.
            Long id = ((Category) new ArrayList(parent.parent.adapter.categories.values()).get(parent.parent.position)).getId(); //id of the selected category

            // The map is updated only when the rename reports at least one changed row, so memory
            // and database stay in step.
            if (CategoryDao.getInstance().renameCategory(parent.parent.adapter.categories, parent.parent.position, parent.parent.adapter.context, newCategoryName) > 0) { //if the title of an item is updated

                ((Category) parent.parent.adapter.categories.get(id)).setName(newCategoryName);

                parent.parent.adapter.notifyDataSetChanged(); //notify adapter that the db has been updated

                RecordingUtils.getInstance().showSnackbar(parent.parent.adapter.frameLayout, CategoriesAdapter.context.getResources().getString(R.string.category_edited_to)+ newCategoryName, CategoriesAdapter.context.getResources().getString(R.string.ok) ,new CategoryItemEditedOkListener(this));
            }
            dialog.dismiss(); //dismiss initial dialog

        }else{ //if the name is empty
            // dismiss is only called for non-empty names; here a hint snackbar is shown instead.
            RecordingUtils.getInstance().showSnackbar(parent.parent.adapter.frameLayout, CategoriesAdapter.context.getResources().getString(R.string.enter_a_category_name), CategoriesAdapter.context.getResources().getString(R.string.ok) ,new CategoryItemEmptyNameOkListener(this));
        }
    }
}
