/*
 * Lets the user pick or add a category for a record. Five color icons are drawn as circles and
 * given touch listeners, and a grid lists every category read from a database cursor. The
 * id-to-category map built in onCreate is shared with the grid adapter and with the add button's
 * listener, which puts new categories into it and refreshes the adapter. The record id comes from
 * the launching intent or from saved state, and the intentManager extra decides which screen the
 * back key opens.
 */
package com.alrozo.beebell.Activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alrozo.beebell.R;
import com.alrozo.beebell.adapters.SetCategoriesAdapter;
import com.alrozo.beebell.dao.CategoryDao;
import com.alrozo.beebell.db.CategoriesDao;
import com.alrozo.beebell.db.Category;

import java.util.LinkedHashMap;

public class SetCategoryActivity extends Activity {
    FloatingActionButton addCategoryButton;
    RelativeLayout categoryLayout;
    Intent intent;
    ImageView colorOneView,colorTwoView,colorThreeView,colorFourView,colorFiveView;
    int origin;
    /**
     * Finds the view with viewId, decodes resourceId into a bitmap and sets it on that view
     * wrapped in CircleDrawable.
     */
    public void loadColorIcon(ImageView imageView,int viewId,int resourceId)
    {
        imageView = (ImageView) findViewById(viewId);
        Bitmap circleBitmap = BitmapFactory.decodeResource(getResources(), resourceId);
        imageView.setImageDrawable(new com.alrozo.beebell.Utilities.CircleDrawable(circleBitmap));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_category_activity);



        // Each of the five color views gets its own listener instance bound to this activity.
        findViewById(R.id.colorOne).setOnTouchListener(new SetCategoryDragListener(SetCategoryActivity.this));
        findViewById(R.id.colorTwo).setOnTouchListener(new SetCategoryDragListener(SetCategoryActivity.this));
        findViewById(R.id.colorthree).setOnTouchListener(new SetCategoryDragListener(SetCategoryActivity.this));
        findViewById(R.id.colorfour).setOnTouchListener(new SetCategoryDragListener(SetCategoryActivity.this));
        findViewById(R.id.colorfive).setOnTouchListener(new SetCategoryDragListener(SetCategoryActivity.this));

        loadColorIcon(colorOneView,R.id.colorOne,R.drawable.red);
        loadColorIcon(colorTwoView,R.id.colorTwo,R.drawable.orange);
        loadColorIcon(colorThreeView,R.id.colorthree,R.drawable.yellow);
        loadColorIcon(colorFourView,R.id.colorfour,R.drawable.green);
        loadColorIcon(colorFiveView,R.id.colorfive,R.drawable.blue);


        // origin stays 0 when there are no extras. onKeyDown only picks a target for 1, 2 or 3,
        // and otherwise only finishes.
        if(getIntent().getExtras() != null){
            origin = getIntent().getExtras().getInt("intentManager");
        }

        // recordId is null when there are no extras. If extras exist but hold no id, getLong
        // returns 0, so recordId becomes 0, not null.
        final Long recordId;
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            recordId = extras == null ? null : extras.getLong("id");
        } else {
            // On recreation the id is read from the saved state under the same "id" key.
            recordId = (Long) savedInstanceState.getSerializable("id");
        }
        GridView gridview = (GridView) findViewById(R.id.gridview);

        // All categories come through one cursor. Each row becomes a Category keyed by its id, and
        // LinkedHashMap keeps the rows in cursor order for the grid.
        Cursor cursor = CategoryDao.getInstance().getAllCursor();

        LinkedHashMap<Long, Category> categoryList = new LinkedHashMap<>();
        if (cursor != null) {
            int index = 0;
            while (cursor.moveToNext()) {
                if (index < cursor.getCount()) {
                    // Column indexes are looked up by the DAO's column names, so the cursor must
                    // include the name, id and type columns.
                    int columnNameIndex = cursor.getColumnIndex(CategoriesDao.Properties.name.columnName);
                    int columnIdIndex = cursor.getColumnIndex(CategoriesDao.Properties.id.columnName);
                    int columnTypeIndex = cursor.getColumnIndex(CategoriesDao.Properties.type.columnName);


                    // Get the name of the category
                    String currentName = cursor.getString(columnNameIndex);
                    Long currentId = cursor.getLong(columnIdIndex);
                    int currentType = cursor.getInt(columnTypeIndex);
                    // A repeated id would replace the earlier value but keep the earlier position
                    // in the map.
                    categoryList.put(currentId, new Category(currentId, currentName,currentType));

                    index++;
                }
            }
            // The cursor can be closed once all rows are read, because each Category holds the
            // values read from it.
            cursor.close();
        }

        // The adapter gets the same map instance that AddCategoryClickListener updates, which is
        // why notifyDataSetChanged shows new entries.
        final SetCategoriesAdapter adapter = new SetCategoriesAdapter(SetCategoryActivity.this, categoryList, recordId);
        // Show the empty list item
        gridview.setEmptyView(findViewById(R.id.empty_list_item));
        gridview.setAdapter( adapter );

        addCategoryButton = (FloatingActionButton) findViewById(R.id.addCategory);
        // This must be set before the add button can confirm, because the confirm listener anchors
        // its empty-name snackbar on it.
        categoryLayout =(RelativeLayout) findViewById(R.id.relativeCategory);

        addCategoryButton.setOnClickListener(new AddCategoryClickListener(SetCategoryActivity.this, categoryList, adapter));
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // origin 1 returns to RecordedList, 2 to EachCategoryActivity with the category and
            // record ids passed back, and 3 to RemindersActivity.
            switch(origin)
            {
                case(1):
                    intent = new Intent(getApplicationContext(), RecordedList.class);
                    break;

                case(2):
                    // Case 2 expects categoryID, CategoryName and id as string extras; a missing
                    // key is passed on as null.
                    final String existingCategoryId = getIntent().getExtras().getString("categoryID");
                    final String existingCategoryName = getIntent().getExtras().getString("CategoryName");
                    intent =new Intent(getApplicationContext(),EachCategoryActivity.class);
                    intent.putExtra("categoryID",existingCategoryId);
                    intent.putExtra("id",getIntent().getExtras().getString("id"));
                    intent.putExtra("CategoryName",existingCategoryName);

                    break;
                case(3):
                    intent =new Intent(getApplicationContext(),RemindersActivity.class);
                    break;
            }

            // With no matching origin, intent stays null, so nothing is started and the activity
            // only finishes.
            if (intent != null)
                startActivity(intent);

            finish();
        }return super.onKeyDown(keyCode, event);}
    @Override
    public void onStop() {
        super.onStop();
        // Finishing here ends the screen whenever it is hidden, so a return always builds a fresh
        // category list.
        finish();
    }
}
