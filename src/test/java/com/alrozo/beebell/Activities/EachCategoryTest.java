/*
 * Tests EachCategoryActivity, the per-category recordings screen, both when reached from a
 * CategoryActivity card and when built directly from an intent carrying categoryID and
 * CategoryName. Recordings are seeded with recordingIn, which inserts through RecordedItemDao and
 * then moves each row into a category through the content provider. The tests check which rows the
 * ListView shows and how, that dropping a colour swatch on a row stores a priority, and that the
 * search action filters and clears. They also check that horizontal swipes on a row start either
 * the date picker or the category picker, and that the category picker's choice moves the
 * recording off the list.
 */
package com.alrozo.beebell.Activities;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.DragEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrozo.beebell.MyApplication;
import com.alrozo.beebell.R;
import com.alrozo.beebell.dao.CategoryDao;
import com.alrozo.beebell.dao.RecordedItemDao;
import com.alrozo.beebell.db.RecordedItemContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** EachCategoryActivity lists one category's recordings, searches them, stores a dragged priority, swipes and navigates. */
@RunWith(RobolectricTestRunner.class)
public class EachCategoryTest {

    /**
     * Inserts a recording with the given name and duration, then sets its CAT_ID and a STATUS of 1
     * through RecordedItemContentProvider, matching on _id, because the DAO insert takes no
     * category. Returns the new row id.
     */
    private static long recordingIn(long category, String name, long duration) {
        long id = RecordedItemDao.getInstance().insert(name, 1000L, duration, 0);
        ContentValues values = new ContentValues();
        values.put("CAT_ID", category);
        values.put("STATUS", 1);
        MyApplication.appContext.getContentResolver().update(RecordedItemContentProvider.contentUri, values, "_id = ?", new String[]{String.valueOf(id)});
        return id;
    }

    /**
     * Builds the same extras a card tap sends, with the id as a String, as CategoryActivity passes
     * it.
     */
    private static Intent workIntent(long work) {
        return new Intent().putExtra("categoryID", String.valueOf(work)).putExtra("CategoryName", "Work");
    }

    /**
     * Simulates a horizontal drag of dx pixels on the first list row and returns the activity that
     * the swipe started, or null if none.
     */
    private static Intent swipe(EachCategoryActivity screen, float dx) {
        View row = ((ListView) screen.findViewById(R.id.recordedItemsEachCategory)).getChildAt(0);
        float x = row.getWidth() / 2f, y = row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five ACTION_MOVE steps of dx/5 each, 10 ms apart, then ACTION_UP at the full distance 60
        // ms after the down; for dx 300 the x positions run centre+60, +120, +180, +240, +300.
        for (int i = 1; i <= 5; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + i * dx / 5, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y, 0));
        ViewGroup parent = (ViewGroup) row.getParent();
        Canvas canvas = new Canvas(Bitmap.createBitmap(parent.getWidth(), parent.getHeight(), Bitmap.Config.ARGB_8888));
        // Advances the main looper 640 ms in 16 ms frames and draws the row's parent into an
        // offscreen bitmap each frame, so swipe handling that runs on frame callbacks or drawing
        // can finish before the started intent is read.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            parent.draw(canvas);
        }
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void tapOnCategoryListsItsRecordingsWhereASwatchStoresPriority() {
        long work = CategoryDao.getInstance().insertCategory("Work");
        // Meeting lasts 5 s and Call 65 s; Loose.m4a gets neither CAT_ID nor STATUS, so it must
        // stay off the Work list, which gives the count of 2 below.
        recordingIn(work, "Meeting.m4a", 5000L);
        long call = recordingIn(work, "Call.m4a", 65000L);
        RecordedItemDao.getInstance().insert("Loose.m4a", 1000L, 1000L, 0);
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        ((GridView) categories.findViewById(R.id.gridviewInfragment)).getChildAt(0).performClick();
        Intent intent = shadowOf(categories).getNextStartedActivity();
        EachCategoryActivity screen = Robolectric.buildActivity(EachCategoryActivity.class, intent).setup().get();

        assertEquals("Work", screen.getTitle().toString());
        ListView list = screen.findViewById(R.id.recordedItemsEachCategory);
        assertEquals(2, list.getCount());
        View row = list.getChildAt(0);
        // The first row is Call, the one inserted second, and its name is shown without the .m4a
        // extension; 65000 ms is shown as 00:01:05.
        assertEquals("Call", ((TextView) row.findViewById(R.id.Name)).getText().toString());
        assertEquals("Work", ((TextView) row.findViewById(R.id.category)).getText().toString());
        assertEquals("00:01:05", ((TextView) row.findViewById(R.id.duration)).getText().toString());

        // Dropping colorfour on the row's center_layout should set priority 4 on that recording,
        // which is read back by id.
        View swatch = screen.findViewById(R.id.colorfour);
        View target = row.findViewById(R.id.center_layout);
        long t = SystemClock.uptimeMillis();
        assertTrue(swatch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).setLocalState(swatch).build());
        target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setLocalState(swatch).build());
        assertEquals(Integer.valueOf(4), RecordedItemDao.getInstance().getById(call).getPriority());

        // Rebuilding the screen reads the stored priority back; 4 is drawn as a green
        // center_layout background.
        screen = Robolectric.buildActivity(EachCategoryActivity.class, intent).setup().get();
        View center = ((ListView) screen.findViewById(R.id.recordedItemsEachCategory)).getChildAt(0).findViewById(R.id.center_layout);
        assertEquals(screen.getResources().getColor(R.color.green), ((ColorDrawable) center.getBackground()).getColor());
        // The reminders menu item starts RemindersActivity.
        shadowOf(screen).clickMenuItem(R.id.menu_reminders);
        assertEquals(RemindersActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchNarrowsTheListAndClearRestoresIt() {
        long work = CategoryDao.getInstance().insertCategory("Work");
        recordingIn(work, "Meeting.m4a", 5000L);
        recordingIn(work, "Call.m4a", 5000L);
        EachCategoryActivity screen = Robolectric.buildActivity(EachCategoryActivity.class, workIntent(work)).setup().get();
        // Idling lets the toolbar menu be inflated before the search item is looked up.
        ShadowLooper.idleMainLooper();
        MenuItem item = ((Toolbar) screen.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu().findItem(R.id.action_search);
        item.expandActionView();
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
        ListView list = screen.findViewById(R.id.recordedItemsEachCategory);

        // The query is set without submitting, so the narrowing must come from the text-change
        // path; 10 ms of looper time lets the filter publish its result.
        searchView.setQuery("Meet", false);
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        assertEquals(1, list.getCount());
        // getItemAtPosition gives the RecordedItem itself, whose name keeps the extension.
        assertEquals("Meeting.m4a", ((com.alrozo.beebell.db.RecordedItem) list.getItemAtPosition(0)).getName());

        // The close button empties the query and brings both rows back.
        searchView.findViewById(android.support.v7.appcompat.R.id.search_close_btn).performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        assertEquals(2, list.getCount());
        assertEquals("", searchView.getQuery().toString());
    }

    @Test
    public void swipesOpenTheDateAndCategoryScreensAndAPickedCategoryReturnsHere() {
        long work = CategoryDao.getInstance().insertCategory("Work");
        long home = CategoryDao.getInstance().insertCategory("Home");
        long meeting = recordingIn(work, "Meeting.m4a", 5000L);
        // A right swipe of 300 px starts CalendarActivity with the recording id and intentManager
        // 2.
        Intent date = swipe(Robolectric.buildActivity(EachCategoryActivity.class, workIntent(work)).setup().get(), 300);
        assertEquals(CalendarActivity.class.getName(), date.getComponent().getClassName());
        assertEquals(meeting, date.getLongExtra("id", 0));
        assertEquals(2, date.getIntExtra("intentManager", 0));

        // A left swipe starts SetCategoryActivity, and its intent is fed straight into a built
        // instance.
        Intent pick = swipe(Robolectric.buildActivity(EachCategoryActivity.class, workIntent(work)).setup().get(), -300);
        SetCategoryActivity setCategory = Robolectric.buildActivity(SetCategoryActivity.class, pick).setup().get();
        View homeCard = ((GridView) setCategory.findViewById(R.id.gridview)).getChildAt(0);
        assertEquals("Home", ((TextView) homeCard.findViewById(R.id.textView)).getText().toString());
        homeCard.performClick();
        // Tapping a card writes the new CAT_ID at once.
        assertEquals(Long.valueOf(home), RecordedItemDao.getInstance().getById(meeting).getCatId());

        // SetCategoryActivity then returns to the Work screen; Meeting now belongs to Home, so
        // that list is empty.
        Intent back = shadowOf(setCategory).getNextStartedActivity();
        assertEquals(EachCategoryActivity.class.getName(), back.getComponent().getClassName());
        EachCategoryActivity screen = Robolectric.buildActivity(EachCategoryActivity.class, back).setup().get();
        assertEquals("Work", screen.getTitle().toString());
        assertEquals(0, ((ListView) screen.findViewById(R.id.recordedItemsEachCategory)).getCount());
    }
}
