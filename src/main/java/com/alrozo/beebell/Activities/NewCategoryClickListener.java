/*
 * Opens a text input dialog that asks for a new category name. The confirm and dismiss handlers
 * receive this listener and reach the activity, the category map and the adapter through its
 * fields.
 */
package com.alrozo.beebell.Activities;

import android.view.View;

import com.alrozo.beebell.R;
import com.alrozo.beebell.Utilities.RecordingUtils;
import com.alrozo.beebell.adapters.CategoriesAdapter;

import java.util.LinkedHashMap;

class NewCategoryClickListener implements View.OnClickListener {
    final CategoryActivity activity;
    /**
     * Untyped map keyed by category id, to which CategoryNameConfirmListener adds new entries.
     */
    final LinkedHashMap categoryMap;
    final CategoriesAdapter adapter;

    NewCategoryClickListener(CategoryActivity activity, LinkedHashMap categoryMap, CategoriesAdapter adapter) {
        this.activity = activity;
        this.categoryMap = categoryMap;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        RecordingUtils.getInstance().showTextInputDialog(activity, "",
                activity.getResources().getString(R.string.please_add_your_category), "", true, new CategoryNameConfirmListener(this), new NewCategoryDismissListener(this));

    }
}
