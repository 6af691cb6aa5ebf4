/*
 * Lets the user pick a reminder's hour from a grid, between the calendar screen and the minute
 * picker. onCreate reads the chosen day ("DataActivity") and the record id from the intent, shows
 * the date with a blank time, and sends grid clicks to HourItemClickListener. The back key
 * rebuilds the calendar intent from the same extras.
 */
package com.alrozo.beebell.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.alrozo.beebell.R;
import com.alrozo.beebell.Utilities.RecordingUtils;
import com.alrozo.beebell.adapters.HourAdapter;

import java.util.ArrayList;

public class HourActivity extends AppCompatActivity {
    // Storing our label
    static final String[] hourLabels = new String[]{
            "5", "6", "7", "8", "9", "10", "11",
            "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22",
            "23", "24", "1", "2", "3", "4"};


    /**
     * Filled from the extras in onCreate. Without extras, recordId stays 0 and dataTime stays
     * null.
     */
    long recordId;
    Intent launchIntent, calendarIntent;
    GridView hourGrid;
    Long dataTime;
    Bundle extras;

    /**
     * Copies the 24 labels into a new list for HourAdapter. The labels run from 5 through 24 and
     * then wrap to 1 through 4.
     */
    ArrayList getHourList() {
        // list of hour labels
        ArrayList hourList = new ArrayList();
        for (int i = 0; i < hourLabels.length; i++) {
            hourList.add(hourLabels[i]);
        }

        return hourList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hour_activity);
        this.setTitle(this.getString(R.string.hour_Activity_title));

        extras = getIntent().getExtras();
        if (extras != null) {
            dataTime = extras.getLong("DataActivity");
            recordId = extras.getLong("id");
        }

        TextView dateTimeTextView = (TextView) findViewById(R.id.timetosethour);
        assert dateTimeTextView != null;
        // The time shows as "--:--" because no hour has been chosen yet on this screen.
        dateTimeTextView.setText("--:--" + "    " + RecordingUtils.formatDate(dataTime));

        hourGrid = (GridView) findViewById(R.id.gridView1);
        HourAdapter adapter = new HourAdapter(this, R.layout.minute_activity_item, getHourList());

        hourGrid.setAdapter(adapter);
        hourGrid.setOnItemClickListener(new HourItemClickListener(this));
    } //end of onCreate


//if we click back button on the phone
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handle the back button in device
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            calendarIntent = new Intent(this, CalendarActivity.class);
            // Forwards the category and record extras unchanged, so the calendar screen opens
            // again for the same record. DataActivity is not sent back.
            calendarIntent.putExtra("categoryID", getIntent().getExtras().getString("categoryID"));
            calendarIntent.putExtra("id", getIntent().getExtras().getLong("id"));
            calendarIntent.putExtra("intentManager", getIntent().getExtras().getInt("intentManager"));
            calendarIntent.putExtra("CategoryName", getIntent().getExtras().getString("CategoryName"));
            startActivity(calendarIntent);
            finish();

            // Returning true consumes the back key, so the default back handling does not also
            // run.
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Finishing on stop keeps no copy of this picker alive once the user moves on.
        finish();
    }
}
