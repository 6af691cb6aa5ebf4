/*
 * Runs MainActivity, the recording screen, with its three permissions either granted or withheld,
 * watching the static RecordingUtils.recorder that MainActivity sets and clears. With the
 * permissions granted, recording starts during setup into a file under external storage. Stop
 * keeps the row and Enter discards it, while refused permissions only bring up an explanation
 * dialog.
 */
package com.alrozo.beebell.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.Chronometer;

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
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    /**
     * Audio recording plus external storage read and write; denying any one of them, as the last
     * test denies RECORD_AUDIO, keeps recording from starting.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** With the permissions held, MainActivity records "BeeBell - 1.m4a" into the BeeBell
     * folder with a running chronometer; Stop keeps the recording as a status-0 row and closes. */
    @Test
    public void recordsAndStopKeepsRecording() {
        // Granting before setup lets the activity find the permissions already held, so recording
        // begins during setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The first recording is numbered 1, and the BeeBell folder must exist once recording has
        // started.
        File file = new File(Environment.getExternalStorageDirectory(), "BeeBell/BeeBell - 1.m4a");
        // The recorder is a static field, so its shadow can be read without reaching into the
        // activity.
        ShadowMediaRecorder recorder = shadowOf(RecordingUtils.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(file.getAbsolutePath(), recorder.getOutputPath());
        assertTrue(file.getParentFile().isDirectory());
        // Robolectric never tells the window it is shown; the host does it, so the chronometer ticks.
        main.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // 3.5 s of looper time gives three whole seconds on the chronometer, shown as 00:03.
        ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
        assertEquals("00:03", ((Chronometer) main.findViewById(R.id.chronometer)).getText().toString());

        main.findViewById(R.id.stop).performClick();
        List<RecordedItem> rows = RecordedItemDao.getInstance().getByStatus(0);
        assertEquals(1, rows.size());
        assertEquals("BeeBell - 1.m4a", rows.get(0).getName());
        assertTrue(main.isFinishing());
        // Stop also sets the static recorder back to null.
        assertNull(RecordingUtils.recorder);
    }

    /** Enter stops the recording, drops the row it left and opens RecordedList. */
    @Test
    public void enterDropsRecordingAndOpensList() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.enter).performClick();
        // 100 ms of looper time lets the stop and the row deletion finish; a count of 0 shows this
        // recording's row is gone.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(0, RecordedItemDao.getInstance().getAllCursor().getCount());
        assertEquals(RecordedList.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Refused permissions give the explanation dialog, nothing records, OK closes. */
    @Test
    public void refusedPermissionGivesDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without granted permissions, setup requests all three in one request under request code
        // 10.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(10, request.requestCode);
        assertEquals(3, request.requestedPermissions.length);

        // a cancelled request gives empty results: the same dialog, and nothing records
        main.onRequestPermissionsResult(10, new String[0], new int[0]);
        assertEquals(main.getString(R.string.record_permition),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The recorder stays null after a refusal.
        assertNull(RecordingUtils.recorder);

        // A single denial among the three is enough to bring up the same dialog.
        main.onRequestPermissionsResult(10, request.requestedPermissions, new int[]{
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.record_permition),
                shadowOf(dialog).getMessage().toString());
        assertNull(RecordingUtils.recorder);

        // OK on the dialog finishes the activity; idling lets the click's work run.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }
}
