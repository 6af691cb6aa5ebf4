/*
 * Previews the battle cat alarm tone in the Setting screen and saves it as the chosen ringtone.
 * Each click replaces any playing preview, leaves only the second radio button checked, and writes
 * "2" under the "RingTone" key through the shared editor.
 */
package com.alrozo.beebell.Activities;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;

import com.alrozo.beebell.R;

class BattleCatToneClickListener implements View.OnClickListener {
    final Setting setting;
    final SharedPreferences.Editor editor;

    BattleCatToneClickListener(Setting setting, SharedPreferences.Editor editor) {
        this.setting = setting;
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {

        // Stops and releases the previous preview so two tones never play at once.
        if (setting.mediaPlayer != null) {
            setting.mediaPlayer.stop();
            setting.mediaPlayer.release();
        }
        setting.mediaPlayer = MediaPlayer.create(setting, R.raw.alarm_battle_cat);
        setting.mediaPlayer.start();
        setting.radioButtonOne.setChecked(false);
        setting.radioButtonTwo.setChecked(true);
        setting.radioButtonThree.setChecked(false);
        setting.radioButtonFour.setChecked(false);
        setting.radioButtonFive.setChecked(false);
        // The stored "2" matches the second radio button, and commit writes it synchronously
        // before the click returns.
        editor.putString("RingTone", "2");
        editor.commit();

    }
}
