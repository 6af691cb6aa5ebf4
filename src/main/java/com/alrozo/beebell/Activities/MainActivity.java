/*
 * Starts recording audio as soon as it opens and shows the elapsed time on a Chronometer, even
 * over the lock screen. onCreate calls checkPermissionsAndRecord. That method either requests the
 * permissions not yet granted, with the answer handled in onRequestPermissionsResult under request
 * code 10, or tests the microphone with isMicAvailable and then calls startRecording. Both paths
 * show a dialog if the mic is busy or a permission is refused. The stop and enter buttons are
 * handled by listener classes given this activity, and dropLastRecord deletes the newest stored
 * record.
 */
package com.alrozo.beebell.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.ContextThemeWrapper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;

import com.alrozo.beebell.MyApplication;
import com.alrozo.beebell.R;
import com.alrozo.beebell.Utilities.PermissionHelper;
import com.alrozo.beebell.Utilities.RecordingUtils;
import com.alrozo.beebell.db.RecordedItemDao;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
    // turn on or off for recording
    private boolean recordingEnabled = true;

    // buttons
    private ImageView stopButton, enterButton;

    // saving last record id
    private Long lastRecordId;


    Chronometer timer = null;
    /**
     * Counts how many times startRecording actually began a recording in this instance.
     */
    int recordCount = 0;


    /**
     * Creates the app's audio folder under external storage if it does not exist, restarts the
     * timer from zero and starts the shared recorder. It also keeps the screen on until onStop
     * clears the flag. Nothing happens when the argument is false.
     */
    private void startRecording(boolean recordingEnabled) {

        if (recordingEnabled) {
            //create folder for audio files(if not previously created)
            File folder = new File(Environment.getExternalStorageDirectory() + "/" + MyApplication.getInstance().getAppContext().getString(R.string.folder_name));
            if (!folder.exists()) {
                folder.mkdir();
            }
            timer.setBase(SystemClock.elapsedRealtime());
            timer.start();
            timer.setOnChronometerTickListener(new MainChronometerTickListener(this));
            // recording sound if enabled
            RecordingUtils.getInstance().startRecording();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            recordCount++;
        }
    }

    /**
     * The context argument is not used here; the checks use this activity and the application
     * context instead.
     */
    private void checkPermissionsAndRecord(boolean enabled, Context context) {
        boolean hasMicPermission = PermissionHelper.getInstance().hasPermission(this, Manifest.permission.RECORD_AUDIO);
        boolean hasStoragePermissionWrite = PermissionHelper.getInstance().hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean hasStoragePermissionRead = PermissionHelper.getInstance().hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        // Only the permissions not yet granted are requested. For example, if only the microphone
        // is granted, the array holds just the two storage permissions.
        if (!hasMicPermission || !hasStoragePermissionWrite || !hasStoragePermissionRead) {
            List<String> permissionsNeeded = new ArrayList<String>();
            if (!hasMicPermission)
                permissionsNeeded.add(Manifest.permission.RECORD_AUDIO);

            if (!hasStoragePermissionWrite)
                permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (!hasStoragePermissionRead)
                permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);

            String[] arr = permissionsNeeded.toArray(new String[permissionsNeeded.size()]);
            // Request code 10 must match the case in onRequestPermissionsResult, which carries on
            // the flow once the user answers.
            PermissionHelper.getInstance().requestPermissions(this, arr, 10);
        } else {
            if (isMicAvailable(getApplicationContext())) {
                startRecording(enabled);
            } else {
                // When the mic is busy, OK runs FinishDialogListener. Touching outside the dialog
                // only cancels it, so that listener does not run.
                new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.ReminderDialog))
                        .setTitle(R.string.app_name)
                        .setMessage(R.string.Mic_is_in_use)
                        .setPositiveButton(android.R.string.ok, new FinishDialogListener(this))
                        .show()
                        .setCanceledOnTouchOutside(true);
            }
        }
    }

    /**
     * Judges the mic by preparing a MediaRecorder that reads from it and writes to a cache file.
     * An IOException from prepare() marks the mic unavailable. The recorder is released either
     * way, so the check itself does not keep the mic.
     */
    public static boolean isMicAvailable(Context context) {
        boolean available = true;
        MediaRecorder recorder = new MediaRecorder();

        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
        File tempPath = new File(context.getCacheDir(), "MediaUtil#micAvailTestFile");
        recorder.setOutputFile(tempPath.getAbsolutePath());

        try {
            recorder.prepare();
        } catch (IOException e) {
            available = false;

        }


        recorder.release();

        return available;

    }//end isMicAvailable

    public void dropLastRecord() {

        // The cursor comes from dao.RecordedItemDao, while the id column name comes from
        // db.RecordedItemDao.Properties.
        Cursor cursor = com.alrozo.beebell.dao.RecordedItemDao.getInstance().getAllCursor();

        if (cursor != null) {

            cursor.moveToLast();

            int id = cursor.getColumnIndex(RecordedItemDao.Properties.id.columnName);

            // The count is checked before reading, so getLong is never called on an empty cursor.
            // In that case nothing is deleted and lastRecordId becomes 0.
            if (cursor.getCount() < 1) {

                lastRecordId = 0L;
            } else {

                lastRecordId = cursor.getLong(id);
                com.alrozo.beebell.dao.RecordedItemDao.getInstance().deleteRecordedItem(lastRecordId);
            }
            cursor.close();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, because the framework rejects
        // them once content has been set.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.activity_main);

        // These flags let this screen turn the display on, appear above the keyguard and dismiss
        // it, so a recording can start and be seen on a locked device.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // getting timer view
        timer = (Chronometer) findViewById(R.id.chronometer);

        // if recording is enabled, check for audio file save and play stored permission
        checkPermissionsAndRecord(recordingEnabled, this.getApplicationContext());

        // Instantiating the stop and enter buttons
        stopButton = (ImageView) findViewById(R.id.stop);
        enterButton = (ImageView) findViewById(R.id.enter);

        // listeners for the stop and enter buttons
        stopButton.setOnClickListener(new StopClickListener(this));
        // pass a listener for what should happen on the click of the enter button
        enterButton.setOnClickListener(new RecordedListClickListener(this));
    }

    // PermissionHelper result data for permission request user acceptance or refusal
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 10: {
                // If request is cancelled, the result arrays are empty, and that counts as refused.
                boolean allPermissionsGranted = grantResults.length > 0;
                // A single denied entry is enough to treat the whole request as refused.
                for (int permGrant : grantResults) {
                    if (permGrant == PackageManager.PERMISSION_DENIED)
                        allPermissionsGranted = false;
                }

                if (allPermissionsGranted) {
                    // make sure microphone is still avaialable for use
                    if (isMicAvailable(getApplicationContext())) {
                        startRecording(recordingEnabled);
                    } else {
                        // The mic became busy while the prompt was open, so OK runs
                        // ExitDialogListener instead of recording.
                        new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.ReminderDialog))
                                .setTitle(R.string.app_name)
                                .setMessage(R.string.Mic_is_in_use)
                                .setPositiveButton(android.R.string.ok, new ExitDialogListener(this))
                                .show()
                                .setCanceledOnTouchOutside(true);
                    }
                } else {
                    // Refusal leads to a dialog whose OK runs QuitDialogListener. No recording
                    // starts.
                    new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.ReminderDialog))
                            .setTitle(R.string.app_name)
                            .setMessage(R.string.record_permition)
                            .setPositiveButton(android.R.string.ok, new QuitDialogListener(this))
                            .show()
                            //cancel the dialog if user touched outside the dialog box
                            .setCanceledOnTouchOutside(true);
                }
                break;
            }
        }// end of switch statement
        // The result is forwarded to super for every request code, whether or not it was handled
        // above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }// end of onRequestPermissionsResult

    @Override
    protected void onStop() {
        super.onStop();

        if (timer != null) {
            timer.stop();
            // Resetting the base makes the stopped timer read zero.
            timer.setBase(SystemClock.elapsedRealtime());
        }

        // stop recording sound
        RecordingUtils.getInstance().stopRecording();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Finishing here ends the session whenever the screen leaves the foreground, so the next
        // launch records again from a fresh instance.
        finish();
    }
}// end of MainActivity
