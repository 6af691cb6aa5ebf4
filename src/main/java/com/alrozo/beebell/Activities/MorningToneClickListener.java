package com.alrozo.beebell.Activities;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.View;

import com.alrozo.beebell.R;

/**
 * Selects ring tone "5". It plays the tone's preview, checks only the fifth radio button and saves
 * the choice under "RingTone".
 */
class MorningToneClickListener implements View.OnClickListener {
    final Setting setting;
    final SharedPreferences.Editor editor;

    MorningToneClickListener(Setting setting, SharedPreferences.Editor editor) {
        this.setting = setting;
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {

        setting.radioButtonFive.setChecked(true);
        // Stops and releases the previous preview so two tones never play at once.
        if (setting.mediaPlayer != null) {
            setting.mediaPlayer.stop();
            setting.mediaPlayer.release();
        }
        setting.mediaPlayer = MediaPlayer.create(setting, R.raw.good_morning);
        setting.mediaPlayer.start();
        setting.radioButtonFive.setChecked(true);
        setting.radioButtonTwo.setChecked(false);
        setting.radioButtonThree.setChecked(false);
        setting.radioButtonFour.setChecked(false);
        setting.radioButtonOne.setChecked(false);
        editor.putString("RingTone", "5");
        // commit() writes synchronously, so the choice is stored before this returns.
        editor.commit();

    }
}
