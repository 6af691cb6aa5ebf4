/*
 * Handles the "yes" button of the delete confirmation from SetCategoriesAdapter's menu. It reaches
 * the adapter and position through parent.parent, the menu listener and then the long-click
 * listener. The selected category row is deleted through the categories content provider. Only
 * when at least one row was removed does the listener drop the category from the map, refresh the
 * list and show a toast.
 */
package com.alrozo.beebell.adapters;

import android.content.DialogInterface;
import android.widget.Toast;

import com.alrozo.beebell.R;
import com.alrozo.beebell.db.Category;
import com.alrozo.beebell.db.CategoriesContentProvider;
import com.alrozo.beebell.db.CategoriesDao;

import java.util.ArrayList;

class CategoryDeleteListener implements DialogInterface.OnClickListener{
    final CategoryMenuListener parent;
    CategoryDeleteListener(CategoryMenuListener parent){
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The id is read before deleting, while the position still indexes that category.
        String categoryId = Long.toString(((Category) new ArrayList(parent.parent.adapter.categories.values()).get(parent.parent.position)).getId());

        String whereClause = CategoriesDao.Properties.id.columnName+" LIKE ?";
        String[] whereArgs = new String[] {
                categoryId
        };

        int deleteSuccessful = SetCategoriesAdapter.context.getContentResolver().delete(CategoriesContentProvider.contentUri,whereClause,whereArgs);

        if(deleteSuccessful != 0)
        {
            // The string id is parsed back to a Long so it matches the map's Long keys.
            parent.parent.adapter.categories.remove(Long.valueOf(Long.parseLong(categoryId)));
            parent.parent.adapter.notifyDataSetChanged();
            Toast.makeText(SetCategoriesAdapter.context,R.string.category_deleted, Toast.LENGTH_SHORT).show(); //when the data is deleted a toast shows
        }
    }
}
