/*
 * Shows a full-screen alarm over the lock screen for the reminders whose ids arrive in the
 * launching intent, and plays the chosen ring tone or vibrates. onCreate picks the sound from the
 * "RingTone" preference, records the ringer mode and forces it to normal so the sound is heard,
 * loads each reminder through RecordedItemDao, and binds them to a ReminderAdapter list. Stop and
 * snooze are handled by separate listener classes that receive this activity. The player, audio
 * manager and original ringer mode are static, so every instance of the screen shares them. Back
 * undoes the ringer change and marks the shown reminders done. scheduleAlarm registers a broadcast
 * to AlarmReciver that carries reminderId.
 */
package com.alrozo.beebell.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alrozo.beebell.R;
import com.alrozo.beebell.Utilities.AlarmReciver;
import com.alrozo.beebell.Utilities.PermissionHelper;
import com.alrozo.beebell.adapters.ReminderAdapter;
import com.alrozo.beebell.dao.RecordedItemDao;
import com.alrozo.beebell.db.RecordedItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AlarmActivity extends Activity {

    Intent alarmIntent;
    Button stopButton, snoozeButton;
    AlarmManager alarmManager;
    protected List<RecordedItem> reminders = new ArrayList<RecordedItem>();
    ReminderAdapter adapter;
    static String[] reminderIds = new String[50];
    ArrayList<PendingIntent> pendingAlarms = new ArrayList<>();
    TextView reminderCountView;
    SharedPreferences preferences;
    /**
     * First id from the intent, parsed in onCreate; it stays null if parsing fails, and it is the
     * extra sent with each alarm scheduled here.
     */
    Long reminderId;
    static MediaPlayer alarmPlayer;
    static int originalRingerMode;
    /**
     * Ringer mode found before onCreate switched to normal, put back when Back is pressed.
     */
    int ringerModeToRestore;
    static AudioManager audioManager;

    /**
     * triggerTime is wall-clock milliseconds, because every branch uses RTC_WAKEUP. A
     * PendingIntent requested with an existing requestCode and an equal intent is the same one, so
     * setting it again replaces that earlier alarm instead of adding a second.
     */
    void scheduleAlarm(Long triggerTime, int requestCode) {

        alarmIntent = new Intent(AlarmActivity.this, AlarmReciver.class);
        alarmIntent.putExtra("id", reminderId);

        PendingIntent pi = PendingIntent.getBroadcast(AlarmActivity.this, requestCode, alarmIntent, 0);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // From API 23 setExactAndAllowWhileIdle lets the alarm fire during Doze; API 21 and 22 get
        // setExact; older versions get plain set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pi);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerTime, pi);
        } else
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pi);
        pendingAlarms.add(pi);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These flags let the screen appear over the lock screen, turn the display on, and keep it
        // lit while ringing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        setContentView(R.layout.alarm_activity);

        preferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        SharedPreferences listPreferences = getSharedPreferences("MyPrefs", Context.MODE_APPEND);
        // Values "1" to "6" pick the sound. A null value plays the roar as a default, and any
        // other string matches no case, so nothing plays.
        String soundType = listPreferences.getString("RingTone", null);

        if (soundType != null) {
            switch (soundType) {

                case "1":
                    alarmPlayer = MediaPlayer.create(this, R.raw.alarm_the_roar);
                    alarmPlayer.start();
                    break;

                case "2":
                    alarmPlayer = MediaPlayer.create(this, R.raw.alarm_battle_cat);
                    alarmPlayer.start();
                    break;

                case "3":
                    alarmPlayer = MediaPlayer.create(this, R.raw.alarm_lovely_flute);
                    alarmPlayer.start();
                    break;
                case "4":
                    Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                    // Case "4" gives one 500 ms pulse and does not touch alarmPlayer, so it can
                    // still be null when Back is pressed.
                    vibrator.vibrate(500);

                    break;
                case "5":
                    alarmPlayer = MediaPlayer.create(this, R.raw.good_morning);
                    alarmPlayer.start();

                    break;
                case "6":
                    alarmPlayer = MediaPlayer.create(this, R.raw.alarm_the_roar);
                    alarmPlayer.start();
                    break;
            }
        } else {
            alarmPlayer = MediaPlayer.create(this, R.raw.alarm_the_roar);
            alarmPlayer.start();
        }

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        originalRingerMode = audioManager.getRingerMode();

        // The three checks run in sequence and read the mode again each time. A silent phone is
        // set to normal by the second check, so the third sees normal and does not overwrite
        // ringerModeToRestore.
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            ringerModeToRestore = AudioManager.RINGER_MODE_NORMAL;
        }
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            ringerModeToRestore = AudioManager.RINGER_MODE_SILENT;
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        }
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
            ringerModeToRestore = AudioManager.RINGER_MODE_VIBRATE;
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        }

        // If either permission is missing, a request is made; the list, count and buttons are set
        // up below either way. Exceptions from the request are swallowed.
        if (!PermissionHelper.getInstance().hasPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE)) {
            try {
                PermissionHelper.getInstance().requestPermissionFor(this, PermissionHelper.RequestReadExternalStorage);
            } catch (Exception e) {
            }
        } else if (!PermissionHelper.getInstance().hasPermission(this,Manifest.permission.RECEIVE_BOOT_COMPLETED)) {
            try {
                PermissionHelper.getInstance().requestPermissionFor(this, PermissionHelper.RequestBootCompleted);
            } catch (Exception e) {
            }
        }

        Date openedAt = new Date();

        // The extra is a list of reminder ids as strings. Only the first becomes reminderId, and a
        // failed parse is ignored.
        ArrayList<String> ids = getIntent().getStringArrayListExtra("id");
        try {
            reminderId = Long.valueOf(ids.get(0));
        } catch (Exception ignored) {

        }
        Log.d("timeACD2", ids + "    " + ids.size());

        for (int i = 0; i < ids.size(); i++) {
            // Reminders are loaded one by one in intent order, so the list shows them in that
            // order.
            reminders.add(RecordedItemDao.getInstance().getById(Long.valueOf(ids.get(i))));
        }
        adapter = new ReminderAdapter(this, R.layout.alarm_activity, reminders, this);
        Log.d("AlarmActivity", "adapter - Size= " + adapter);

        ListView lv = (ListView) findViewById(R.id.AlarmItems);

        reminderCountView = (TextView) findViewById(R.id.youHaveReminders);
        stopButton = (Button) findViewById(R.id.stop);
        snoozeButton = (Button) findViewById(R.id.snooze);

        // With three ids the label reads "3 " followed by the BeeBell reminder string.
        String youHaveReminderBegin = String.valueOf(this.reminders.size());

        reminderCountView.setText(youHaveReminderBegin + " " + getResources().getString(R.string.BeeBellReminder));
        stopButton.setOnClickListener(new AlarmDismissClickListener(this));
        // The snooze listener receives openedAt, the moment this screen was created, not the
        // moment of the click.
        snoozeButton.setOnClickListener(new SnoozeClickListener(this, openedAt));
        lv.setAdapter(adapter);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean value = false;
        // Back stops and releases the sound, puts the ringer mode back, marks every shown reminder
        // done and closes the screen, consuming the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (alarmPlayer != null) {
                alarmPlayer.stop();
                alarmPlayer.release();
                alarmPlayer = null;
            }
            audioManager.setRingerMode(ringerModeToRestore);
            for (int i = 0; i < reminders.size(); i++) {
                RecordedItemDao.getInstance().markAlarmDone(reminders.get(i).getId());
            }
            finish();
            value = true;
        } else {
            value = super.onKeyDown(keyCode, event);
        }
        return value;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
