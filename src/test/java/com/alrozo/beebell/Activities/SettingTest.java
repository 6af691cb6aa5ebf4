/*
 * Robolectric tests of the Setting activity and of where its done and back actions lead. setUp
 * registers media info for each raw tone, so the shadowed MediaPlayer recognises every
 * android.resource source the activity may load. The first test reaches Setting through
 * RecordedList's menu. It then clicks all five radio buttons and checks, for each one, the stored
 * RingTone preference, that only that button is checked, and either playback of the matching raw
 * sound or a 500 ms vibration. The other tests check done and back with the caller extra set to 2
 * and with no extra at all.
 */
package com.alrozo.beebell.Activities;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.alrozo.beebell.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * The application context, set anew before each test; both the media registration and the
     * preference reads use its package.
     */
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        for (int raw : new int[]{R.raw.alarm_the_roar, R.raw.alarm_battle_cat, R.raw.alarm_lovely_flute, R.raw.good_morning}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw),
                    new ShadowMediaPlayer.MediaInfo());
        }
    }

    /**
     * Reads the stored choice from the private "MyPrefs" file and gives null while nothing has
     * been chosen.
     */
    String ringTone() {
        return app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getString("RingTone", null);
    }

    /** The menu opens the tone setting; each of the five choices previews its sound and is
     * stored as RingTone; done stops the preview and returns to the list. */
    @Test
    public void menuOpensToneSettingWhoseChoicesPreviewStoreAndDoneReturns() {
        RecordedList list = Robolectric.buildActivity(RecordedList.class).setup().get();
        shadowOf(list).clickMenuItem(R.id.menu_Setting);
        // The started intent is kept and passed to the Setting build below, so Setting gets the
        // extras RecordedList put in, and done can later lead back to RecordedList.
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(Setting.class.getName(), opened.getComponent().getClassName());

        Setting setting = Robolectric.buildActivity(Setting.class, opened).setup().get();
        // These arrays are parallel. Index i pairs a button with its expected sound, and 0 marks
        // the one choice, the fourth, that plays nothing.
        int[] buttons = {R.id.radioButton, R.id.radioButton2, R.id.radioButton3, R.id.radioButton4, R.id.radioButton5};
        int[] sounds = {R.raw.alarm_the_roar, R.raw.alarm_battle_cat, R.raw.alarm_lovely_flute, 0, R.raw.good_morning};
        for (int i = 0; i < 5; i++) {
            setting.findViewById(buttons[i]).performClick();
            // The preference holds the 1-based position as text. For example, i = 2 (radioButton3)
            // must store "3".
            assertEquals(String.valueOf(i + 1), ringTone());
            for (int b = 0; b < 5; b++) {
                // For every click, exactly one of the five buttons is checked, the one just
                // clicked.
                assertEquals(b == i, ((RadioButton) setting.findViewById(buttons[b])).isChecked());
            }
            // The silent choice previews by vibrating instead: the player must not be playing and
            // the system vibrator must have been asked for 500 ms.
            if (sounds[i] == 0) {
                assertFalse(setting.mediaPlayer.isPlaying());
                assertEquals(500, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
            } else {
                assertEquals(sounds[i], shadowOf(setting.mediaPlayer).getSourceResId());
                assertTrue(setting.mediaPlayer.isPlaying());
            }
        }

        // Done must stop the preview left playing by the last choice, start RecordedList and
        // finish Setting.
        shadowOf(setting).clickMenuItem(R.id.menu_done);
        assertFalse(setting.mediaPlayer.isPlaying());
        assertEquals(RecordedList.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }

    /** Back returns to the screen that opened the setting. */
    @Test
    public void backReturnsToTheCaller() {
        // The extra value 2 names RemindersActivity as the caller, as the assertion after the back
        // key checks.
        Setting setting = Robolectric.buildActivity(Setting.class,
                new Intent(app, Setting.class).putExtra("settingIntentManager", 2)).setup().get();
        setting.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(RemindersActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opened with no caller named, done and back only close the setting. */
    @Test
    public void withoutCallerDoneAndBackOnlyClose() {
        // Without the caller extra, neither done nor back starts an activity, yet Setting still
        // finishes.
        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        shadowOf(setting).clickMenuItem(R.id.menu_done);
        setting.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(shadowOf(setting).getNextStartedActivity());
        assertTrue(setting.isFinishing());
    }
}
