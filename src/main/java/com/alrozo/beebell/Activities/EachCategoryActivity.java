/*
 * Shows the recorded items of one category, which is named and identified by the "CategoryName"
 * and "categoryID" extras of the launching intent. onCreate makes five colored circle views into
 * touch-driven drag sources. It also loads the category's items from RecordedItemDao into a
 * CategoryItemAdapter. The options menu adds a search field and links to the notes, reminders and
 * settings screens. Leaving through the menu, the back key or onStop finishes this activity, so
 * each visit builds a fresh instance from its intent.
 */
package com.alrozo.beebell.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alrozo.beebell.R;
import com.alrozo.beebell.Utilities.CircleDrawable;
import com.alrozo.beebell.adapters.CategoryItemAdapter;
import com.alrozo.beebell.dao.RecordedItemDao;

import java.util.List;

public class EachCategoryActivity extends AppCompatActivity {
    /**
     * These fields are declared to hold the five color circles, but setCircleImage looks up each
     * view by id on its own.
     */
    ImageView colorOneView, colorTwoView, colorThreeView, colorFourView, colorFiveView;
    CategoryItemAdapter adapter;

    /**
     * Decodes the bitmap for imageID and shows it through CircleDrawable in the view found by
     * resourceID. The imageView argument is overwritten by that lookup, so whatever value is
     * passed has no effect.
     */
    public void setCircleImage(ImageView imageView, int resourceID, int imageID) {
        //get the image view
        imageView = (ImageView) findViewById(resourceID);
        Bitmap bmColor = BitmapFactory.decodeResource(getResources(), imageID);
        imageView.setImageDrawable(new CircleDrawable(bmColor));//make imageView round
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_each_category);

        // Each color circle gets its own EachCategoryDragListener bound to this activity, so
        // touching a circle starts that circle's drag handling.
        findViewById(R.id.colorOne).setOnTouchListener(new EachCategoryDragListener(this));
        findViewById(R.id.colorTwo).setOnTouchListener(new EachCategoryDragListener(this));
        findViewById(R.id.colorthree).setOnTouchListener(new EachCategoryDragListener(this));
        findViewById(R.id.colorfour).setOnTouchListener(new EachCategoryDragListener(this));
        findViewById(R.id.colorfive).setOnTouchListener(new EachCategoryDragListener(this));

        //setting colors
        setCircleImage(colorOneView, R.id.colorOne, R.drawable.red);
        setCircleImage(colorTwoView, R.id.colorTwo, R.drawable.orange);
        setCircleImage(colorThreeView, R.id.colorthree, R.drawable.yellow);
        setCircleImage(colorFourView, R.id.colorfour, R.drawable.green);
        setCircleImage(colorFiveView, R.id.colorfive, R.drawable.blue);


        //set Title
        this.setTitle(getIntent().getExtras().getString("CategoryName"));

        // categoryID arrives as a string extra and is parsed with Long.valueOf, which throws
        // NumberFormatException for non-numeric text. A launch without extras fails earlier, at
        // getExtras().
        List categoryItems = RecordedItemDao.getInstance().getByCategory(Long.valueOf(getIntent().getExtras().getString("categoryID")));

        // The activity is passed twice, once as the context and once as a separate argument, so
        // the adapter has a handle back to this screen.
        adapter = new CategoryItemAdapter(this, R.layout.each_categories_items, categoryItems, this);

        ListView categoryList = (ListView) findViewById(R.id.recordedItemsEachCategory);
        categoryList.setAdapter(adapter);
        categoryList.setEmptyView(findViewById(R.id.empty_list_item)); // inflate empty view when adapter is empty

    }//end of onCreate

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.each_category_menu, menu);
        // The search item's action view is the support SearchView. Its inner text field and close
        // button are reached through the ids search_src_text and search_close_btn.
        MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);

        // hint text color
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(this.getResources().getColor(R.color.white));

        // query text listener
        searchView.setOnQueryTextListener(new CategorySearchListener(this));
        // clear text field
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        // Setting this click listener replaces the SearchView's own clear behavior on the close
        // button. The replacement gets both the SearchView and its menu item.
        closeButton.setOnClickListener(new ClearSearchClickListener(this, searchView, myActionMenuItem));


        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();


        // Each navigation item starts its screen and finishes this one, so this screen is not kept
        // on the back stack. The settings screen receives settingIntentManager set to 1.
        if (id == R.id.menu_notes) {
            Intent notesintent = new Intent(this, CategoryActivity.class);
            startActivity(notesintent);
            finish();
        } else if (id == R.id.menu_reminders) {
            Intent reminderintent = new Intent(this, RemindersActivity.class);
            startActivity(reminderintent);
            finish();
        } else if (id == R.id.menu_Setting) {
            Intent settingintent = new Intent(this, Setting.class);
            settingintent.putExtra("settingIntentManager", 1);
            startActivity(settingintent);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handle the back button in device
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back always opens CategoryActivity explicitly and finishes this screen, and the key
            // event is still passed on to super.
            Intent categoryintent = new Intent(getApplicationContext(), CategoryActivity.class);
            startActivity(categoryintent);
            finish();

        }
        return super.onKeyDown(keyCode, event);


    }


    @Override
    public void onStop() {
        super.onStop();
        // Finishing in onStop means this screen is destroyed whenever it leaves view, including
        // when another app covers it.
        finish();
    }

}
