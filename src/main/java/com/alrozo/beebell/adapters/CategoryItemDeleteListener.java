/*
 * Handles the "yes" button of the delete confirmation from CategoriesAdapter's menu. CategoryDao
 * deletes the category at the stored position. Only on a non-zero result is the category removed
 * from the adapter's map, followed by a list refresh and a toast.
 */
package com.alrozo.beebell.adapters;

import android.content.DialogInterface;
import android.widget.Toast;

import com.alrozo.beebell.R;
import com.alrozo.beebell.dao.CategoryDao;
import com.alrozo.beebell.db.Category;

import java.util.ArrayList;

class CategoryItemDeleteListener implements DialogInterface.OnClickListener{
    final CategoryItemMenuListener parent;
    CategoryItemDeleteListener(CategoryItemMenuListener parent){
        this.parent = parent;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The id is captured before deleting, so the map entry can still be located afterwards.
        String categoryId = Long.toString(((Category) new ArrayList(parent.parent.adapter.categories.values()).get(parent.parent.position)).getId());

        int deleteSuccessful = CategoryDao.getInstance().deleteCategory(parent.parent.adapter.categories, parent.parent.position, CategoriesAdapter.context);

        if(deleteSuccessful != 0)
        {
            // The key is rebuilt as a Long to match the map's keys; a String key would remove
            // nothing.
            parent.parent.adapter.categories.remove(Long.valueOf(Long.parseLong(categoryId)));
            parent.parent.adapter.notifyDataSetChanged();
            Toast.makeText(CategoriesAdapter.context,R.string.category_deleted, Toast.LENGTH_SHORT).show(); //when the data is deleted a toast shows
        }
    }
}
