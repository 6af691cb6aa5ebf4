/*
 * Lets the user choose a notification tone. Each of five radio buttons gets a listener that is
 * given this activity and one shared SharedPreferences editor on the MyPrefs file. mode decides
 * which screen the back key and the done menu item open. Whatever player is held in mediaPlayer is
 * stopped before leaving by back, done or onStop.
 */
package com.alrozo.beebell.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioButton;

import com.alrozo.beebell.R;

/**
 * Contains various options for different tone type the user has to choose from
 */
public class Setting extends AppCompatActivity {
    /**
     * Which screen opened this one: 1 RecordedList, 2 RemindersActivity, 3 CategoryActivity. It is
     * read from "settingIntentManager" and stays 0, naming no screen, when there are no extras.
     */
    int mode;
    RadioButton radioButtonFive, radioButtonFour, radioButtonThree, radioButtonTwo, radioButtonOne;

    SharedPreferences prefs;
    /**
     * Preference file name. It is opened in private mode, and the tone listeners write through an
     * editor of this file.
     */
    final String prefsName = "MyPrefs";
    MediaPlayer mediaPlayer;
    Intent nextIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        setTitle(getString(R.string.setting_activity_title));
        prefs = getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        // A single editor is handed to all five listeners, so every tone choice is written through
        // the same instance.
        SharedPreferences.Editor editor = prefs.edit();

        radioButtonOne = (RadioButton) findViewById(R.id.radioButton);
        radioButtonTwo = (RadioButton) findViewById(R.id.radioButton2);
        radioButtonThree = (RadioButton) findViewById(R.id.radioButton3);
        radioButtonFour = (RadioButton) findViewById(R.id.radioButton4);
        radioButtonFive = (RadioButton) findViewById(R.id.radioButton5);
        if (getIntent().getExtras() != null) {
            mode = getIntent().getExtras().getInt("settingIntentManager");
        }

        radioButtonOne.setOnClickListener(new RoarToneClickListener(this, editor));

        radioButtonTwo.setOnClickListener(new BattleCatToneClickListener(this, editor));

        radioButtonThree.setOnClickListener(new FluteToneClickListener(this, editor));

        radioButtonFour.setOnClickListener(new VibrateToneClickListener(this, editor));

        radioButtonFive.setOnClickListener(new MorningToneClickListener(this, editor));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.setting_menu, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Check where we came from

            switch (mode) {
                case 1:
                    if (mediaPlayer != null)
                        mediaPlayer.stop();
                    nextIntent = new Intent(getApplicationContext(), RecordedList.class);
                    break;
                case 2:
                    if (mediaPlayer != null)
                        mediaPlayer.stop();
                    nextIntent = new Intent(getApplicationContext(), RemindersActivity.class);
                    break;
                case 3:
                    if (mediaPlayer != null)
                        mediaPlayer.stop();
                    nextIntent = new Intent(getApplicationContext(), CategoryActivity.class);
            }

            // For any other mode nextIntent stays null, so nothing is started and the activity
            // just finishes.
            if (nextIntent != null)
                startActivity(nextIntent);
            finish();
        }
        // After finish, the back event still goes on to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_done) {
            // Check where we came from

            switch (mode) {
                case 1:
                    if (mediaPlayer != null)
                        mediaPlayer.stop();
                    nextIntent = new Intent(getApplicationContext(), RecordedList.class);
                    break;
                case 2:
                    if (mediaPlayer != null)
                        mediaPlayer.stop();
                    nextIntent = new Intent(getApplicationContext(), RemindersActivity.class);
                    break;
                case 3:
                    if (mediaPlayer != null)
                        mediaPlayer.stop();
                    nextIntent = new Intent(getApplicationContext(), CategoryActivity.class);
            }

            if (nextIntent != null)
                startActivity(nextIntent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping here also covers leaving by home or a switch to another app, where neither back
        // nor done runs.
        if (mediaPlayer != null)
            mediaPlayer.stop();
        finish();

    }
}
