/*
 * Previews the lovely flute alarm tone in the Setting screen and stores it as ringtone choice "3".
 * Any running preview is stopped and released first. After that, only the third radio button is
 * left checked, and the choice is committed under "RingTone".
 */
package com.alrozo.beebell.Activities;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;

import com.alrozo.beebell.R;

class FluteToneClickListener implements View.OnClickListener {
    final Setting setting;
    final SharedPreferences.Editor editor;

    FluteToneClickListener(Setting setting, SharedPreferences.Editor editor) {
        this.setting = setting;
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {

        // The third button is checked here, before the player swap, and again below along with the
        // other buttons.
        setting.radioButtonThree.setChecked(true);
        // Stops and releases the previous preview so two tones never play at once.
        if (setting.mediaPlayer != null) {
            setting.mediaPlayer.stop();
            setting.mediaPlayer.release();
        }
        setting.mediaPlayer = MediaPlayer.create(setting, R.raw.alarm_lovely_flute);
        setting.mediaPlayer.start();
        setting.radioButtonThree.setChecked(true);
        setting.radioButtonTwo.setChecked(false);
        setting.radioButtonOne.setChecked(false);
        setting.radioButtonFour.setChecked(false);
        setting.radioButtonFive.setChecked(false);
        editor.putString("RingTone", "3");
        editor.commit();

    }
}
