/*
 * Previews the roar alarm tone in the Setting screen and saves it as ringtone choice "1". Each
 * click stops and releases any running preview, plays the roar, checks only the first radio button
 * and commits "1" under the "RingTone" key.
 */
package com.alrozo.beebell.Activities;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;

import com.alrozo.beebell.R;

class RoarToneClickListener implements View.OnClickListener {
    final Setting setting;
    final SharedPreferences.Editor editor;

    RoarToneClickListener(Setting setting, SharedPreferences.Editor editor) {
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
        setting.mediaPlayer = MediaPlayer.create(setting, R.raw.alarm_the_roar);
        setting.mediaPlayer.start();
        setting.radioButtonOne.setChecked(true);
        setting.radioButtonTwo.setChecked(false);
        setting.radioButtonThree.setChecked(false);
        setting.radioButtonFour.setChecked(false);
        setting.radioButtonFive.setChecked(false);
        // "1" pairs with the first radio button, and commit writes it synchronously.
        editor.putString("RingTone", "1");
        editor.commit();

    }
}
