/*
 * Drives the recordings list screen end to end under Robolectric, filling the shared
 * RecordedItemDao before building the activity so it reads those rows on setup. The tests cover
 * recording in place, the runtime permission request and its refusal, search, the empty view, the
 * menu and playback. Recording needs the three permissions granted and a visible window before the
 * record button is clicked. Each step then idles the main looper so posted work and the
 * chronometer move on. The status-0 rows from the DAO are what the list shows.
 */
package com.alrozo.beebell.Activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrozo.beebell.R;
import com.alrozo.beebell.Utilities.RecordingUtils;
import com.alrozo.beebell.dao.RecordedItemDao;
import com.alrozo.beebell.db.RecordedItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordedListTest {

    /**
     * The three permissions the record button asks for; the first test grants them up front, and
     * the permission test compares them in this same order against the request.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Reads the text of the TextView with the given id inside one list row; the cast fails if that
     * id names any other kind of view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Status-0 recordings are listed; the record button records in place, stop keeps, enter drops. */
    @Test
    public void listsRecordingsAndRecordsInPlace() {
        RecordedItemDao dao = RecordedItemDao.getInstance();
        // 3725000 ms is 3725 s, that is 1 h 2 min 5 s, which the row must show as "01:02:05".
        dao.insert("BeeBell - shopping.m4a", 1500000000000L, 3725000L, 0);
        // Marking this row as a reminder takes it out of status 0, so only the shopping row is
        // listed.
        dao.markReminder(dao.insert("BeeBell - dentist.m4a", 1500000000000L, 1000L, 0), 1600000000000L);
        RecordedList activity = Robolectric.buildActivity(RecordedList.class).setup().get();
        ListView list = activity.findViewById(R.id.recordedItems);

        assertEquals(1, list.getAdapter().getCount());
        assertEquals("BeeBell - shopping", text(list.getChildAt(0), R.id.Name));
        assertEquals("01:02:05", text(list.getChildAt(0), R.id.duration));
        // The same millisecond value falls on one of two calendar days depending on the local time
        // zone, so the pattern accepts either day.
        assertTrue(text(list.getChildAt(0), R.id.Created_At).matches("Jul 1[34],2017"));

        // Without these grants the record click would only request permissions, as the next test
        // shows, and no recorder would start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // the host tells the views that their window shows, so the chronometer runs
        activity.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        activity.findViewById(R.id.btnRecord).performClick();
        // The overlay shows at once on click, while the recorder panel is only checked after 100
        // ms of looper time.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.transparentLayout).getVisibility());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.Recorder_Layout).getVisibility());
        // Looper time up to here is 3.6 s, and the chronometer shows whole seconds, so it reads
        // "00:03".
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertEquals("00:03", ((Chronometer) activity.findViewById(R.id.chronometer_recorded_list)).getText().toString());
        activity.findViewById(R.id.stop_recorded_list).performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, activity.findViewById(R.id.Recorder_Layout).getVisibility());
        // Stop keeps the take: it is stored as a new status-0 item and placed first in the list.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("BeeBell - 1.m4a", ((RecordedItem) list.getAdapter().getItem(0)).getName());

        activity.findViewById(R.id.btnRecord).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.enter_recorded_list).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Enter discards this second take, so the DAO still holds only the two status-0
        // recordings, and the screen goes back to its idle layout.
        assertEquals(2, dao.getByStatusUnsorted(0).size());
        assertEquals(View.GONE, activity.findViewById(R.id.transparentLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnRecord).getVisibility());
    }

    /** With no permission held, record asks for the three with code 10 and records nothing;
     * the host refusing them gives the dialog. */
    @Test
    public void recordAsksForPermissionsFirstAndRefusalGivesDialog() {
        RecordedList activity = Robolectric.buildActivity(RecordedList.class).setup().get();
        activity.findViewById(R.id.btnRecord).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // With no grants held, the click only produces a permission request with code 10.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(10, request.requestCode);
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(request.requestedPermissions));
        assertNull(RecordingUtils.recorder);

        int denied = PackageManager.PERMISSION_DENIED;
        // Feeds the refusal straight into the activity's callback, as if the system dialog had
        // been answered.
        activity.onRequestPermissionsResult(10, request.requestedPermissions, new int[]{denied, denied, denied});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.record_permition), shadowOf(dialog).getMessage().toString());
        // A refusal shows the explaining dialog and still creates no recorder.
        assertNull(RecordingUtils.recorder);
    }

    /** Typing in the search field filters by name; the clear button brings all back. */
    @Test
    public void searchesByNameAndClears() {
        RecordedItemDao.getInstance().insert("BeeBell - shopping.m4a", 1500000000000L, 1000L, 0);
        RecordedItemDao.getInstance().insert("BeeBell - call mum.m4a", 1500000000000L, 1000L, 0);
        RecordedList activity = Robolectric.buildActivity(RecordedList.class).setup().get();
        ListView list = activity.findViewById(R.id.recordedItems);

        // Expanding the search action is what adds the search text field that is typed into next.
        activity.findViewById(R.id.action_search).performClick();
        ((EditText) activity.findViewById(R.id.search_src_text)).setText("mum");
        // Idling lets the filter publish its result to the adapter before the count is read.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("BeeBell - call mum.m4a", ((RecordedItem) list.getAdapter().getItem(0)).getName());

        activity.findViewById(R.id.search_close_btn).performClick();
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        assertEquals(2, list.getAdapter().getCount());
        // Once the search view collapses, its text field is no longer in the hierarchy, so the
        // lookup returns null.
        assertNull(activity.findViewById(R.id.search_src_text)); // the search collapsed
    }

    /** With no status-0 recordings the empty view shows; the menu opens its three screens. */
    @Test
    public void emptyListShowsEmptyViewAndMenuOpensScreens() {
        RecordedList activity = Robolectric.buildActivity(RecordedList.class).setup().get();
        // No rows were inserted, so the empty view shows and the list itself is gone.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_list_item).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recordedItems).getVisibility());

        // Each menu click starts one activity, and getNextStartedActivity takes them off the queue
        // in the order they were started.
        shadowOf(activity).clickMenuItem(R.id.menu_notes);
        assertEquals(CategoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.menu_reminders);
        assertEquals(RemindersActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.menu_Setting);
        Intent setting = shadowOf(activity).getNextStartedActivity();
        assertEquals(Setting.class.getName(), setting.getComponent().getClassName());
        assertEquals(1, setting.getIntExtra("settingIntentManager", 0));
        // Checked after all three clicks, so it shows the activity ends up finishing, without
        // saying which click caused it.
        assertTrue(activity.isFinishing());
    }

    /** The play button hands the row's file to an audio player. */
    @Test
    public void playButtonOpensFileInAudioPlayer() {
        RecordedItemDao.getInstance().insert("BeeBell - 7.m4a", 1500000000000L, 5000L, 0);
        RecordedList activity = Robolectric.buildActivity(RecordedList.class).setup().get();
        ListView list = activity.findViewById(R.id.recordedItems);
        // The single inserted row is child 0, and its play button starts a view intent instead of
        // playing in place.
        list.getChildAt(0).findViewById(R.id.Play_Pause_Button).performClick();

        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("audio/*", play.getType());
        // The URI is expected to point at the file name inside the BeeBell folder of external
        // storage.
        File file = new File(Environment.getExternalStorageDirectory(), "BeeBell/BeeBell - 7.m4a");
        assertEquals(Uri.fromFile(file), play.getData());
    }
}
