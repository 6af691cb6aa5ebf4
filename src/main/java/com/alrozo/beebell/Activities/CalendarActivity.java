/*
 * Shows a month calendar from the Caldroid library with today and tomorrow highlighted, and
 * returns to the screen that opened it when Back is pressed. The "intentManager" extra (1, 2 or 3)
 * names that caller, and for 2 the category id and name are passed back on. The calendar state is
 * saved under "CALDROID_SAVED_STATE" and restored when the activity is recreated. Day taps go to a
 * CalendarDayListener.
 */
package com.alrozo.beebell.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.alrozo.beebell.R;
import com.roomorama.caldroid.CaldroidFragment;

import java.util.Calendar;
import java.util.Date;

public class CalendarActivity extends FragmentActivity {

    private CaldroidFragment calendarFragment;
    /**
     * Stays 0 when the intent has no extras, so Back then opens no screen and only finishes.
     */
    int sourceType;
    Intent nextIntent, launchIntent;


    private void highlightToday() {

        Calendar cal = Calendar.getInstance();
        Date today = cal.getTime();
        // Adding 1 day moves the calendar to the same moment tomorrow.
        cal.add(Calendar.DATE, 1);
        Date tomorrow = cal.getTime();

        if (calendarFragment != null) {
            // Today gets the yellow resource color and tomorrow a fixed gray, both with white
            // text.
            ColorDrawable todayColor = new ColorDrawable(getResources().getColor(R.color.yellowHigh));
            ColorDrawable tomorrowColor = new ColorDrawable(Color.parseColor("#c1c5c9"));
            calendarFragment.setBackgroundDrawableForDate(todayColor, today);
            calendarFragment.setBackgroundDrawableForDate(tomorrowColor, tomorrow);

            calendarFragment.setTextColorForDate(R.color.white, today);
            calendarFragment.setTextColorForDate(R.color.white, tomorrow);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.calender_activity);

        if (getIntent().getExtras() != null) {
            sourceType = getIntent().getExtras().getInt("intentManager");
        }

        calendarFragment = new CaldroidFragment();

        if (savedInstanceState != null) {
            calendarFragment.restoreStatesFromKey(savedInstanceState, "CALDROID_SAVED_STATE");
        } else {
            // Setup arguments
            Bundle args = new Bundle();
            Calendar cal = Calendar.getInstance();
            // Calendar.MONTH is 0-based, so the +1 gives 1 to 12. In March, 2 becomes 3.
            args.putInt("month", cal.get(Calendar.MONTH) + 1);
            args.putInt("year", cal.get(Calendar.YEAR));
            args.putBoolean("enableSwipe", true);
            args.putBoolean("sixWeeksInCalendar", true);

            calendarFragment.setArguments(args);
        }

        // Colors are set on the fragment before the transaction places it in calendar1.
        highlightToday();
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.calendar1, calendarFragment);
        t.commit();

        // Setup listener
        final CalendarDayListener listener = new CalendarDayListener(this);
        calendarFragment.setCaldroidListener(listener);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back opens the calling screen, if one is named, and finishes, but the key is still
            // passed to super.
            switch (sourceType) {
                case 1:
                    nextIntent = new Intent(getApplicationContext(), RecordedList.class);
                    break;

                case 2:
                    nextIntent = new Intent(getApplicationContext(), EachCategoryActivity.class);
                    // getExtras is not null here, because sourceType 2 could only have been read
                    // from it.
                    nextIntent.putExtra("categoryID", getIntent().getExtras().getString("categoryID"));
                    nextIntent.putExtra("CategoryName", getIntent().getExtras().getString("CategoryName"));
                    break;

                case 3:
                    nextIntent = new Intent(getApplicationContext(), RemindersActivity.class);
                    break;

            }
            if (nextIntent != null)
                startActivity(nextIntent);
            finish();

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (calendarFragment != null) {
            calendarFragment.saveStatesToKey(outState, "CALDROID_SAVED_STATE");
        }
    }

    /**
     * Leaving the screen, for example by going home, ends it, so it is built fresh the next time
     * it opens.
     */
    @Override
    public void onStop() {
        super.onStop();
        finish();
    }

}
