/*
 * Shows the categories in a grid, with five round color swatches above it that respond to touch
 * through CategoryDragListener, and a button that adds a category. onCreate reads every category
 * row from CategoryDao's cursor into a map keyed by id that keeps the cursor's order.
 * CategoriesAdapter displays that map, and NewCategoryClickListener adds to it. Back and the menu
 * items open the main list, the reminders or the settings and finish this screen, and onStop
 * finishes it as well.
 */
package com.alrozo.beebell.Activities;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.alrozo.beebell.R;
import com.alrozo.beebell.Utilities.CircleDrawable;
import com.alrozo.beebell.adapters.CategoriesAdapter;
import com.alrozo.beebell.dao.CategoryDao;
import com.alrozo.beebell.db.CategoriesDao;
import com.alrozo.beebell.db.Category;

import java.util.LinkedHashMap;

public class CategoryActivity extends AppCompatActivity {
    FrameLayout categoryFrame;
    FloatingActionButton addButton;
    ImageView colorOneView, colorTwoView ,colorThreeView,colorFourView ,colorFiveView;

    /**
     * Finds the view by colorLayoutId, decodes drawableId into a bitmap and shows it wrapped in a
     * CircleDrawable. The view found is assigned to the local parameter, so nothing outside this
     * method receives it.
     */
    public void setColorSwatch(ImageView imageView, int colorLayoutId, int drawableId) {
        imageView = (ImageView) findViewById(colorLayoutId);
        Bitmap sourceBitmap = BitmapFactory.decodeResource(this.getResources(),
                drawableId);
        imageView.setImageDrawable(new CircleDrawable(sourceBitmap));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_category);
        GridView gridView = (GridView) findViewById(R.id.gridviewInfragment);
        setColorSwatch(colorOneView, R.id.colorOne, R.drawable.red);
        setColorSwatch(colorTwoView, R.id.colorTwo, R.drawable.orange);
        setColorSwatch(colorThreeView, R.id.colorthree, R.drawable.yellow);
        setColorSwatch(colorFourView, R.id.colorfour, R.drawable.green);
        setColorSwatch(colorFiveView, R.id.colorfive, R.drawable.blue);
        setTitle(getString(R.string.Notes_Avtivity_tittle));
        // Each swatch gets its own listener instance bound to this activity.
        findViewById(R.id.colorOne).setOnTouchListener(new CategoryDragListener(this));
        findViewById(R.id.colorTwo).setOnTouchListener(new CategoryDragListener(this));
        findViewById(R.id.colorthree).setOnTouchListener(new CategoryDragListener(this));
        findViewById(R.id.colorfour).setOnTouchListener(new CategoryDragListener(this));
        findViewById(R.id.colorfive).setOnTouchListener(new CategoryDragListener(this));

        Cursor cursor = CategoryDao.getInstance().getAllCursor();
        // LinkedHashMap keeps the cursor's row order for the grid, and a repeated id would
        // overwrite the earlier entry.
        LinkedHashMap<Long, Category> categories = new LinkedHashMap<Long, Category>();
        if (cursor != null) {
            // The loop ends when moveToNext returns false, and the count check bounds it to the
            // row total.
            for (int i = 0; cursor.moveToNext() && i < cursor.getCount(); i++) {
                int indexCategoryName = cursor.getColumnIndex(CategoriesDao.Properties.name.columnName);
                int indexCategoryId = cursor.getColumnIndex(CategoriesDao.Properties.id.columnName);
                // The category's color is read from the column named by the type property and
                // stored as an int.
                int indexCategoryColor = cursor.getColumnIndex(CategoriesDao.Properties.type.columnName);
                String name = cursor.getString(indexCategoryName);
                long id = cursor.getLong(indexCategoryId);
                int color = cursor.getInt(indexCategoryColor);
                Category category = new Category(id, name, color);
                categories.put(id, category);
            }

            // The cursor is closed once all rows are copied, so only the map is used after this.
            cursor.close();
        }

        addButton = (FloatingActionButton) findViewById(R.id.addCategory);
        categoryFrame = (FrameLayout) findViewById(R.id.frameLayoutCategory);
        // The click listener gets the same map, so categories it adds are the ones the adapter
        // reads.
        final CategoriesAdapter categoriesAdapter = new CategoriesAdapter(CategoryActivity.this, categories);

        // The empty view replaces the grid while the adapter has no categories.
        gridView.setEmptyView(findViewById(R.id.empty_list_item));
        gridView.setAdapter(categoriesAdapter);
        addButton.setOnClickListener(new NewCategoryClickListener(this, categories, categoriesAdapter));

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.notes_activity_menu, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean value = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always opens RecordedList, whatever screen came before.
            startActivity(new Intent(getApplicationContext(),RecordedList.class));
            finish();
            value = true;
        } else {
            value = super.onKeyDown(keyCode, event);
        }
        return value;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.menu_reminders) {
            Intent i = new Intent(this, RemindersActivity.class);
            startActivity(i);
            finish();
        } else if (id == R.id.menu_main) {
            Intent i = new Intent(this, RecordedList.class);
            startActivity(i);
            finish();
        }
         else if (id == R.id.menu_Setting) {
            Intent i = new Intent(this, Setting.class);
            // Setting receives 3 as settingIntentManager, identifying this screen as the caller.
            i.putExtra("settingIntentManager", 3);
            startActivity(i);
            finish();
        }
        // The superclass result is returned for every item, including those already handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();
        finish();
    }

}
