/*
 * Checks that a recording gets a category: a leftward swipe on its list row opens the category
 * screen, and tapping a card stores the category's id on the recording and gives it status 1. The
 * second test manages categories on that screen: adding with an empty name and then a real one,
 * setting a colour by dragging a swatch onto a card, renaming and deleting. After each change it
 * checks CategoryDao's cursor and reopens the screen to check that the grid reflects the stored
 * rows. The screen is started with an "id" and a caller code, and with neither, back only finishes
 * it.
 */
package com.alrozo.beebell.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.CardView;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrozo.beebell.R;
import com.alrozo.beebell.dao.CategoryDao;
import com.alrozo.beebell.dao.RecordedItemDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A recording is put in a category from SetCategoryActivity, whose categories can be managed there. */
@RunWith(RobolectricTestRunner.class)
public class SetCategoryTest {

    @Test
    public void swipeToCategorySideThenTapStoresCategoryAndReturns() {
        // The only category, so its card is the grid's first child.
        long work = CategoryDao.getInstance().insertCategory("Work");
        long rec = RecordedItemDao.getInstance().insert("BeeBell - 1.m4a", 1000L, 5000L, 0);
        RecordedList list = Robolectric.buildActivity(RecordedList.class).setup().get();
        View row = ((ListView) list.findViewById(R.id.recordedItems)).getChildAt(0);
        float x = row.getWidth() / 2f, y = row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Five moves of 60 px each carry the finger 300 px left; the up event lands there at 60
        // ms.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 60, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x - 300, y, 0));
        ViewGroup parent = (ViewGroup) row.getParent();
        // The row's parent is drawn for forty 16 ms frames while the looper idles, letting the
        // swipe settle and start the category screen.
        Canvas canvas = new Canvas(Bitmap.createBitmap(parent.getWidth(), parent.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            parent.draw(canvas);
        }
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(SetCategoryActivity.class.getName(), intent.getComponent().getClassName());

        SetCategoryActivity screen = Robolectric.buildActivity(SetCategoryActivity.class, intent).setup().get();
        View card = ((GridView) screen.findViewById(R.id.gridview)).getChildAt(0);
        assertEquals("Work", ((TextView) card.findViewById(R.id.textView)).getText().toString());
        card.performClick();

        // The tap writes the category id onto the recording.
        assertEquals(Long.valueOf(work), RecordedItemDao.getInstance().getById(rec).getCatId());
        // The category moves the recording from status 0 to status 1, so none is left at status 0.
        assertEquals(1, RecordedItemDao.getInstance().getByStatus(1).size());
        assertEquals(0, RecordedItemDao.getInstance().getByStatus(0).size());
        assertEquals(RecordedList.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // opened with no caller named, back only closes the screen
        SetCategoryActivity alone = Robolectric.buildActivity(SetCategoryActivity.class).setup().get();
        // With no extras, back starts nothing and only finishes.
        alone.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(shadowOf(alone).getNextStartedActivity());
        assertTrue(alone.isFinishing());
    }

    @Test
    public void addColourRenameDeleteShowOnReopen() {
        Intent intent = new Intent().putExtra("id", 1L).putExtra("intentManager", 1);
        SetCategoryActivity screen = Robolectric.buildActivity(SetCategoryActivity.class, intent).setup().get();
        screen.findViewById(R.id.addCategory).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Confirming with the name field still empty stores nothing and shows a snackbar instead.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The snackbar's text view is found through the decor view by the design library's id.
        TextView snackbar = screen.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(screen.getString(R.string.enter_a_category_name), snackbar.getText().toString());
        Cursor cursor = CategoryDao.getInstance().getAllCursor();
        assertEquals(0, cursor.getCount());
        cursor.close();

        screen.findViewById(R.id.addCategory).performClick();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edtDialogInput)).setText("Home");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        View card = ((GridView) screen.findViewById(R.id.gridview)).getChildAt(0);
        View swatch = screen.findViewById(R.id.colorfive);
        long t = SystemClock.uptimeMillis();
        // The swatch is touched first, and the drag events carry it as local state, so the card
        // can tell which colour was dropped on it.
        swatch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        card.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).setLocalState(swatch).build());
        card.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setLocalState(swatch).build());

        card.performLongClick();
        // The long-click options list has rename at item 0 and delete at item 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edtDialogInput)).setText("House");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        cursor = CategoryDao.getInstance().getAllCursor();
        assertTrue(cursor.moveToFirst());
        assertEquals("House", cursor.getString(cursor.getColumnIndex("NAME")));
        // The dropped swatch was stored as TYPE 5 on the category row.
        assertEquals(5, cursor.getInt(cursor.getColumnIndex("TYPE")));
        cursor.close();
        screen = Robolectric.buildActivity(SetCategoryActivity.class, intent).setup().get();
        card = ((GridView) screen.findViewById(R.id.gridview)).getChildAt(0);
        assertEquals("House", ((TextView) card.findViewById(R.id.textView)).getText().toString());
        // On reopening, the card shows the new name, and TYPE 5 is drawn in the blue colour
        // resource.
        assertEquals(screen.getResources().getColor(R.color.blue), ((CardView) card).getCardBackgroundColor().getDefaultColor());

        card.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        cursor = CategoryDao.getInstance().getAllCursor();
        assertEquals(0, cursor.getCount());
        cursor.close();
        screen = Robolectric.buildActivity(SetCategoryActivity.class, intent).setup().get();
        assertEquals(0, ((GridView) screen.findViewById(R.id.gridview)).getCount());
        // With no categories left, the grid is empty and the empty view shows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_list_item).getVisibility());
    }
}
