package com.alrozo.beebell.Activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alrozo.beebell.MyApplication;
import com.alrozo.beebell.R;
import com.alrozo.beebell.Utilities.PermissionHelper;
import com.alrozo.beebell.Utilities.RecordingUtils;
import com.alrozo.beebell.adapters.RecordedListAdapter;
import com.alrozo.beebell.db.RecordedItemDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists recorded items with status 0 and records new ones from the floating button.
 */
public class RecordedList extends AppCompatActivity {
    RecordedListAdapter recordedAdapter;
    Toolbar toolbar;
    Boolean startOnPermission = true;
    // Storing last record id
    Long lastRecordId;
    RelativeLayout recorderLayout;
    LinearLayout transparentLayout;
    FloatingActionButton recordButton;
    ImageButton stopButton, enterButton;
    long recordBase = 0;
    /**
     * Value handed to startRecording once permissions are granted.
     */
    boolean recordOnGrant = true;
    Chronometer timer = null;
    int recordCount = 0;

    /**
     * Starts at once when all three permissions are held. Otherwise only the missing ones are
     * requested, and recording starts from onRequestPermissionsResult.
     */
    void checkPermissionsAndRecord(boolean startRecording) {

        boolean hasMicPermission = PermissionHelper.getInstance().hasPermission(this, Manifest.permission.RECORD_AUDIO);
        boolean hasStoragePermissionWrite = PermissionHelper.getInstance().hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean hasStoragePermissionRead = PermissionHelper.getInstance().hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (hasMicPermission && hasStoragePermissionWrite && hasStoragePermissionRead) {
            startRecording(startRecording);

        } else {
            List<String> permissionsNeeded = new ArrayList<String>();

            // Microphone permission
            if (!hasMicPermission)
                permissionsNeeded.add(Manifest.permission.RECORD_AUDIO);

            // Storage(write) permission
            if (!hasStoragePermissionWrite)
                permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            // Storage(read) permission
            if (!hasStoragePermissionRead)
                permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);

            String[] arr = permissionsNeeded.toArray(new String[permissionsNeeded.size()]);
            // Request code 10 must match the case in onRequestPermissionsResult.
            PermissionHelper.getInstance().requestPermissions(this, arr, 10);
        }
    }

    /**
     * Does nothing when startRecording is false. Otherwise it creates the folder, restarts the
     * timer from zero, starts the recorder and keeps the screen on.
     */
    private void startRecording(boolean startRecording) {

        if (startRecording) {
            //createing folder for audio files(if it hasn't been created)
            File folder = new File(Environment.getExternalStorageDirectory() + "/" + MyApplication.getInstance().getAppContext().getString(R.string.folder_name));
            if (!folder.exists()) {
                folder.mkdir();
            }

            // Setting the base to the current elapsed time makes the chronometer read 00:00.
            timer.setBase(SystemClock.elapsedRealtime());
            timer.start();
            timer.setOnChronometerTickListener(new TickCounterListener(this));

            // recording sound if enabled
            RecordingUtils.getInstance().startRecording();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Counts recordings started by this instance.
            recordCount++;
        }
    }

    /**
     * Reads the id of the last row and deletes that row. lastRecordId becomes 0 when the table is
     * empty and stays unchanged when the cursor is null.
     */
    public void dropLastRecord() {

        Cursor cursor = com.alrozo.beebell.dao.RecordedItemDao.getInstance().getAllCursor();

        if (cursor != null) {
            // moveToLast fails on an empty cursor; getLong is only reached when the count is at
            // least 1.
            cursor.moveToLast();
            // Find the index of the column which contains the id
            int id = cursor.getColumnIndex(RecordedItemDao.Properties.id.columnName);

            if (cursor.getCount() < 1) {

                lastRecordId = 0L;
            } else {
                // The last record is deleted, not only looked up.
                lastRecordId = cursor.getLong(id);

                //delete the record with this id
                com.alrozo.beebell.dao.RecordedItemDao.getInstance().deleteRecordedItem(lastRecordId);
            }
            cursor.close();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorded_list);

        //Initializing our toolbar
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        //Getting recorded Items
        List recordedItems = com.alrozo.beebell.dao.RecordedItemDao.getInstance().getByStatusUnsorted(0);

        //Instantiating our adapter
        recordedAdapter = new RecordedListAdapter(this, R.layout.recorded_list_items, recordedItems, this);

        // recording indicator layout
        recorderLayout = (RelativeLayout) findViewById(R.id.Recorder_Layout);
        stopButton = (ImageButton) findViewById(R.id.stop_recorded_list);
        enterButton = (ImageButton) findViewById(R.id.enter_recorded_list);

        ListView recordedList = (ListView) findViewById(R.id.recordedItems);
        // The adapter holds only the items returned by getByStatusUnsorted(0), in unsorted order.
        recordedList.setAdapter(recordedAdapter);
        // Shows empty_list_item instead of the list when no status-0 items exist.
        recordedList.setEmptyView(findViewById(R.id.empty_list_item)); // inflate empty view when adapter is empty

        recordButton = (FloatingActionButton) findViewById(R.id.btnRecord);
        // timer must be assigned before any path reaches startRecording, which uses it without a
        // null check.
        timer = (Chronometer) findViewById(R.id.chronometer_recorded_list);

        // transparent overlay layout
        transparentLayout = (LinearLayout) findViewById(R.id.transparentLayout);

        //Listener for when record button is pressed
        recordButton.setOnClickListener(new RecordButtonClickListener(this));

        // listening for the stop and enter buttons
        stopButton.setOnClickListener(new StopAndKeepListener(this));
        enterButton.setOnClickListener(new StopAndDropListener(this));

    }

    // Adding our menu to the app, when the menu button is pressed
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem myActionMenuItem = menu.findItem(R.id.action_search);
        // The action view of action_search must be the support SearchView, or this cast fails.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(myActionMenuItem);

        //Setting the hint text color
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setHintTextColor(this.getResources().getColor(R.color.white));

        // query text listener for search menu
        searchView.setOnQueryTextListener(new RecordedSearchListener(this));

        // Adding listener to the cancel button for when a search query is entered
        ImageView closeButton = (ImageView) searchView.findViewById(R.id.search_close_btn);
        // Replaces the SearchView's own close handling, so clearing and collapsing depend on
        // SearchClearListener.
        closeButton.setOnClickListener(new SearchClearListener(this, searchView, myActionMenuItem));
        return true;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        // Each sub menu redirect user to a new activity if user selects it
        if (id == R.id.menu_notes) {
            // Each menu target starts its screen and finishes this one so the list is not left on
            // the back stack.
            Intent notesintent = new Intent(this, CategoryActivity.class);
            startActivity(notesintent);
            finish();
        } else if (id == R.id.menu_reminders) {
            Intent reminderintent = new Intent(this, RemindersActivity.class);
            startActivity(reminderintent);
            finish();

        } else if (id == R.id.menu_Setting) {
            Intent settingintent = new Intent(this, Setting.class);
            // Setting receives settingIntentManager = 1, the same value EachCategoryActivity
            // sends.
            settingintent.putExtra("settingIntentManager", 1);
            startActivity(settingintent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Only calls super; recording keeps running while paused and stops in onStop.
        super.onPause();
    }

    // result of the permission request
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // 10 is the code passed to requestPermissions in checkPermissionsAndRecord.
            case 10: {
                // If request is cancelled, the result arrays are empty, and that counts as refused.
                boolean allPermissionsGranted = grantResults.length > 0;
                for (int permGrant : grantResults) {
                    if (permGrant == PackageManager.PERMISSION_DENIED)
                        allPermissionsGranted = false;
                }

                if (allPermissionsGranted) {
                    // start recording
                    startRecording(recordOnGrant);
                } else {
                    // On denial, the OK button is handled by FinishOnClickListener; touching
                    // outside only dismisses the dialog.
                    new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.ReminderDialog))
                            .setTitle(R.string.app_name)
                            .setMessage(R.string.record_permition)
                            .setPositiveButton(android.R.string.ok, new FinishOnClickListener(this))
                            .show()
                            //cancel dialog box if it's clicked outside
                            .setCanceledOnTouchOutside(true);
                }

                break;
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStop() {


        super.onStop();

        // stop and reset the timer
        if (timer != null) {
            // Stops the chronometer and resets it to zero; timer can be null if onCreate never
            // reached the lookup.
            timer.stop();
            timer.setBase(SystemClock.elapsedRealtime());
        }
        recordBase = 0;
        // stopRecording is called even when nothing was recorded in this instance.
        RecordingUtils.getInstance().stopRecording();
        // Any stop ends the activity, so the list is rebuilt with fresh data when reopened.
        finish();

    }


}//end of RecordedList
