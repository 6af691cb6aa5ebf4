/*
 * Robolectric tests of the reminder alarm flow. Rows are set up through the app's RecordedItemDao,
 * and the alarm is fired by a broadcast, by calling the receiver directly or by starting the daily
 * service. The tests then check AlarmActivity's list, sound, ringer mode and its stop, back and
 * snooze actions against the stored rows and the scheduled alarms. Each test builds its reminders
 * with reminder() and sets the ringtone preference and ringer mode that it expects the screen to
 * change and then restore.
 */
package com.alrozo.beebell.Activities;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrozo.beebell.R;
import com.alrozo.beebell.Utilities.AlarmReciver;
import com.alrozo.beebell.Utilities.NotifyingDailyService;
import com.alrozo.beebell.dao.RecordedItemDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    Application app;
    RecordedItemDao dao;

    /**
     * Runs before each test. It grants storage and boot permissions and registers media info for
     * the four alarm sounds with ShadowMediaPlayer, because the shadow player needs info for each
     * data source it is asked to load.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        dao = RecordedItemDao.getInstance();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECEIVE_BOOT_COMPLETED);
        for (int raw : new int[]{R.raw.alarm_the_roar, R.raw.alarm_battle_cat, R.raw.alarm_lovely_flute, R.raw.good_morning}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw),
                    new ShadowMediaPlayer.MediaInfo());
        }
    }

    /**
     * Insert alone gives a plain recording, which the service ignores in the second test; the
     * following markReminder call with the same time is what turns the row into a reminder.
     */
    long reminder(String name, long alarmTime) {
        long id = dao.insert(name, alarmTime, 3000L, 0);
        dao.markReminder(id, alarmTime);
        return id;
    }

    @Test
    public void broadcastRingsDueReminderAndStopDeletesIt() {
        long id = reminder("Call mom.m4a", new Date().getTime() - 60000);
        // RingTone "2" is expected to select R.raw.alarm_battle_cat, which the player assertion
        // below checks.
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("RingTone", "2").commit();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Vibrate mode is set first so the test can see the screen switch to normal while ringing
        // and restore vibrate on stop.
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);

        app.sendBroadcast(new Intent(app, AlarmReciver.class));
        // The broadcast is delivered only when the main looper runs, so the started activity is
        // read after idling it.
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmActivity.class.getName(), opened.getComponent().getClassName());

        AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class, opened).setup().get();
        ListView list = alarm.findViewById(R.id.AlarmItems);
        assertEquals("Call mom.m4a", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.nameOnReminder)).getText().toString());
        assertEquals("1 " + alarm.getString(R.string.BeeBellReminder),
                ((TextView) alarm.findViewById(R.id.youHaveReminders)).getText().toString());
        assertEquals(R.raw.alarm_battle_cat, shadowOf(AlarmActivity.alarmPlayer).getSourceResId());
        assertTrue(AlarmActivity.alarmPlayer.isPlaying());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

        alarm.findViewById(R.id.stop).performClick();
        assertFalse(AlarmActivity.alarmPlayer.isPlaying());
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        // After stop the row is gone; the test expects getById to return an item with a null id
        // rather than null itself.
        assertNull(dao.getById(id).getId());
        assertTrue(alarm.isFinishing());

        // the next firing lists only what is due then
        long next = reminder("Water plants.m4a", new Date().getTime() - 60000);
        // Only the new reminder's id is in the "id" extra, so the reminder deleted by stop is not
        // listed again.
        app.sendBroadcast(new Intent(app, AlarmReciver.class));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(String.valueOf(next)), shadowOf(app).getNextStartedActivity().getStringArrayListExtra("id"));
    }

    @Test
    public void onlyDueRemindersWithAlarmStatus0OpenTheAlarmScreen() {
        // Four rows are set up: due and marked, due but marked done, marked for an hour ahead, and
        // due but never marked. Only the first may open the screen.
        long now = new Date().getTime();
        long due = reminder("due.m4a", now - 60000);
        dao.markAlarmDone(reminder("done.m4a", now - 60000));
        reminder("later.m4a", now + 3600000);
        dao.insert("plain.m4a", now - 60000, 3000L, 0);
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("RingTone", "4").commit();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);

        // startCommand(0, 1) runs the service once with start id 1; the activity it starts carries
        // the due ids as a string list.
        ServiceController<NotifyingDailyService> service = Robolectric.buildService(NotifyingDailyService.class).create().startCommand(0, 1);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(new ArrayList<>(Arrays.asList(String.valueOf(due))), opened.getStringArrayListExtra("id"));

        // back marks it done and puts the silent mode back, so the next start finds nothing due
        AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class, opened).setup().get();
        // The expected vibration lasts 500 ms, and the ringer is switched from silent to normal
        // while the screen is open.
        assertEquals(500, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        // Back sets alarmStatus to 1 and restores silent mode, so the second start command, with
        // start id 2, opens no activity.
        alarm.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, (int) dao.getById(due).getAlarmStatus());
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        service.startCommand(0, 2);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void snoozeMovesTheReminderAndSchedulesTheAlarmBesideTheOthers() {
        long id = reminder("Call mom.m4a", new Date().getTime() - 60000);
        // onReceive is called directly, so unlike the first test no looper idling is needed before
        // reading the started activity.
        new AlarmReciver().onReceive(app, new Intent(app, AlarmReciver.class));
        long opening = new Date().getTime();
        AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // another recording gets its reminder an hour on
        long other = dao.insert("Buy milk.m4a", new Date().getTime(), 3000L, 0), later = new Date().getTime() + 3600000;
        // Setting another recording's reminder through MinuteActivity at the time later adds a
        // second scheduled alarm, which the end of the test expects beside the snooze alarm.
        GridView minuteGrid = Robolectric.buildActivity(MinuteActivity.class, new Intent().putExtra("id", other)
                .putExtra("intentManager", 1).putExtra("DataActivity", later)).setup().get().findViewById(R.id.gridViewMin);
        minuteGrid.performItemClick(minuteGrid.getChildAt(0), 0, 0);

        // the screen opened ten minutes before the snooze is chosen
        ((SnoozeClickListener) shadowOf((View) alarm.findViewById(R.id.snooze)).getOnClickListener()).date.setTime(opening - 600000);
        // Snoozing with item 1 is expected to count five minutes from the click, not from the
        // listener's date. With that date 600000 ms back, five minutes from it would be opening -
        // 300000, which is outside the range checked below; the 10000 ms margin covers the time
        // between reading opening and the click.
        alarm.findViewById(R.id.snooze).performClick();
        assertFalse(AlarmActivity.alarmPlayer.isPlaying());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(1); // 5 minutes

        long snoozed = dao.getById(id).getAlarmTimeSnooze();
        assertTrue(snoozed >= opening + 300000 && snoozed < opening + 310000);
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        // Index 0 is expected to hold this reminder's snooze alarm, firing AlarmReciver with its
        // id, and index 1 the alarm set for the other recording.
        assertEquals(2, alarms.size());
        assertEquals(snoozed, alarms.get(0).getTriggerAtMs());
        Intent fired = shadowOf(alarms.get(0).operation).getSavedIntent();
        assertEquals(AlarmReciver.class.getName(), fired.getComponent().getClassName());
        assertEquals(id, fired.getLongExtra("id", 0));
        assertEquals(later, alarms.get(1).getTriggerAtMs());
        assertEquals(other, shadowOf(alarms.get(1).operation).getSavedIntent().getLongExtra("id", 0));
        assertTrue(alarm.isFinishing());
    }

    @Test
    public void withoutStoragePermissionTheScreenAsksAndStillListsAndStops() {
        // Storage is denied after setUp granted it; the screen must still request the permission
        // and then list and stop without it.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        long id = reminder("Call mom.m4a", new Date().getTime() - 60000);
        new AlarmReciver().onReceive(app, new Intent(app, AlarmReciver.class));
        AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(alarm).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("1 " + alarm.getString(R.string.BeeBellReminder),
                ((TextView) alarm.findViewById(R.id.youHaveReminders)).getText().toString());

        alarm.findViewById(R.id.stop).performClick();
        assertNull(dao.getById(id).getId());
        assertTrue(alarm.isFinishing());
    }
}
