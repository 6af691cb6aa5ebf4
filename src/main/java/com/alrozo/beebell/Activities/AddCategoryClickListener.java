/*
 * Opens the add-category text dialog when its view is clicked. Each dialog button gets a listener
 * that reaches back through this object to the activity, the shared id-to-category map and the
 * grid adapter.
 */
package com.alrozo.beebell.Activities;

import android.view.View;

import com.alrozo.beebell.R;
import com.alrozo.beebell.Utilities.RecordingUtils;
import com.alrozo.beebell.adapters.SetCategoriesAdapter;

import java.util.LinkedHashMap;

class AddCategoryClickListener implements View.OnClickListener {
    final SetCategoryActivity activity;
    final LinkedHashMap categories;
    final SetCategoriesAdapter adapter;

    AddCategoryClickListener(SetCategoryActivity setCategoryActivity, LinkedHashMap linkedHashMap, SetCategoriesAdapter setCategoriesAdapter) {
        activity = setCategoryActivity;
        categories = linkedHashMap;
        adapter = setCategoriesAdapter;
    }

    @Override
    public void onClick(View view) {
        // The title and initial text are empty. The confirm listener reads the typed name, and the
        // other button only dismisses the dialog.
        RecordingUtils.getInstance().showTextInputDialog(activity, "", activity.getResources().getString(R.string.please_add_your_category)
                , "", true, new AddCategoryConfirmListener(this), new DismissDialogListener(this));
    }
}
