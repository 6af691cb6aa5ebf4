/*
 * Drives the category screen end to end under Robolectric, seeding rows through CategoryDao and
 * checking both the GridView cards and the rows read back through getAllCursor. The first test
 * goes from RecordedList's menu into CategoryActivity, colours a card by simulating a drag from a
 * swatch, and then opens that card. The other two exercise the add, rename and delete dialogs.
 * After each change the activity is rebuilt, so a passing assert shows the change was stored and
 * not only drawn. The asserted counts assume each test starts with an empty category table.
 */
package com.alrozo.beebell.Activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.support.v7.widget.CardView;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alrozo.beebell.R;
import com.alrozo.beebell.dao.CategoryDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** CategoryActivity, opened from the menu, shows, colours, adds, renames, deletes and opens categories. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @Test
    public void menuOpensGridWhereASwatchColoursACardAndATapOpensIt() {
        // The returned row id is kept so it can be compared with the extra sent when the card is
        // opened.
        long work = CategoryDao.getInstance().insertCategory("Work");
        RecordedList list = Robolectric.buildActivity(RecordedList.class).setup().get();
        // Picking the menu item only records an intent; the category screen is then built from
        // that recorded intent so it sees the same extras.
        shadowOf(list).clickMenuItem(R.id.menu_notes);
        Intent intent = shadowOf(list).getNextStartedActivity();
        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        // Index 0 is the only card, since Work is the only row inserted.
        View card = ((GridView) screen.findViewById(R.id.gridviewInfragment)).getChildAt(0);
        assertEquals("Work", ((TextView) card.findViewById(R.id.textView)).getText().toString());

        View swatch = screen.findViewById(R.id.colorOne);
        long t = SystemClock.uptimeMillis();
        // The touch must be consumed (true) for the swatch to begin a drag; the two dispatched
        // events below stand in for that drag and carry the swatch as local state, which is how
        // the card learns which colour was dropped.
        assertTrue(swatch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        card.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).setLocalState(swatch).build());
        card.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setLocalState(swatch).build());
        // The drop is checked in storage: colorOne is expected to set the TYPE column of the row
        // to 1.
        Cursor cursor = CategoryDao.getInstance().getAllCursor();
        assertTrue(cursor.moveToFirst());
        assertEquals(1, cursor.getInt(cursor.getColumnIndex("TYPE")));
        cursor.close();

        // A fresh activity reads the stored TYPE back, so a red card background shows that the
        // value 1 is drawn as R.color.red.
        screen = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        card = ((GridView) screen.findViewById(R.id.gridviewInfragment)).getChildAt(0);
        assertEquals(screen.getResources().getColor(R.color.red), ((CardView) card).getCardBackgroundColor().getDefaultColor());
        card.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(EachCategoryActivity.class.getName(), open.getComponent().getClassName());
        // The category id travels as a String extra, so it is compared with String.valueOf of the
        // long id.
        assertEquals(String.valueOf(work), open.getStringExtra("categoryID"));
        assertEquals("Work", open.getStringExtra("CategoryName"));
        // Opening a category also finishes the grid screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void emptyNameGivesSnackbarAndChangesNothing() {
        // One existing row gives the rename path below a card to long-press.
        CategoryDao.getInstance().insertCategory("Work");
        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        screen.findViewById(R.id.addCategory).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        TextView snackbar = screen.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(screen.getString(R.string.enter_a_category_name), snackbar.getText().toString());

        ((GridView) screen.findViewById(R.id.gridviewInfragment)).getChildAt(0).performLongClick();
        // Item 0 of the long-press menu is rename; the dialog it opens replaces the menu as the
        // latest dialog, so it is fetched again.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edtDialogInput)).setText("");
        snackbar.setText(""); // so the next assert sees a new snackbar
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The snackbar text view is looked up again because a new snackbar can bring a new view.
        snackbar = screen.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(screen.getString(R.string.enter_a_category_name), snackbar.getText().toString());

        // Neither empty submission may touch storage or the grid: there is still one row, still
        // named Work.
        Cursor cursor = CategoryDao.getInstance().getAllCursor();
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Work", cursor.getString(cursor.getColumnIndex("NAME")));
        cursor.close();
        GridView grid = screen.findViewById(R.id.gridviewInfragment);
        assertEquals(1, grid.getCount());
        assertEquals("Work", ((TextView) grid.getChildAt(0).findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void addRenameDeleteShowOnReopen() {
        CategoryActivity screen = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        screen.findViewById(R.id.addCategory).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edtDialogInput)).setText("Home");
        // The add dialog writes at once, so the cursor is checked before any reload.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Cursor cursor = CategoryDao.getInstance().getAllCursor();
        assertTrue(cursor.moveToFirst());
        assertEquals("Home", cursor.getString(cursor.getColumnIndex("NAME")));
        cursor.close();

        screen = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        View card = ((GridView) screen.findViewById(R.id.gridviewInfragment)).getChildAt(0);
        assertEquals("Home", ((TextView) card.findViewById(R.id.textView)).getText().toString());
        // The long-press menu is reused: item 0 renames here, and item 1 deletes further down.
        card.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.edtDialogInput)).setText("House");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        screen = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        card = ((GridView) screen.findViewById(R.id.gridviewInfragment)).getChildAt(0);
        assertEquals("House", ((TextView) card.findViewById(R.id.textView)).getText().toString());
        card.performLongClick();
        // Item 1 deletes, but only after the confirmation dialog it opens gets its positive
        // button.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        cursor = CategoryDao.getInstance().getAllCursor();
        assertEquals(0, cursor.getCount());
        cursor.close();

        screen = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        assertEquals(0, ((GridView) screen.findViewById(R.id.gridviewInfragment)).getCount());
        // With no rows the grid is empty and the empty_list_item placeholder is shown instead.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_list_item).getVisibility());
    }
}
