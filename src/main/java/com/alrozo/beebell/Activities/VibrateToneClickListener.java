/*
 * Selects vibration as alarm choice "4" in the Setting screen. It stops any tone preview, vibrates
 * once for 500 ms as a sample, leaves only the fourth radio button checked and commits the choice
 * under "RingTone".
 */
package com.alrozo.beebell.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.View;

class VibrateToneClickListener implements View.OnClickListener {
    final Setting setting;
    final SharedPreferences.Editor editor;

    VibrateToneClickListener(Setting setting, SharedPreferences.Editor editor) {
        this.setting = setting;
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {

        setting.radioButtonFour.setChecked(true);
        // Unlike the tone listeners, this stops the player but does not release or clear it, so
        // the field still points at it.
        if (setting.mediaPlayer != null) {
            setting.mediaPlayer.stop();
        }
        Vibrator vibrator = (Vibrator) setting.getApplicationContext().getSystemService(Context
                .VIBRATOR_SERVICE);
        vibrator.vibrate(500);
        setting.radioButtonFour.setChecked(true);
        setting.radioButtonTwo.setChecked(false);
        setting.radioButtonThree.setChecked(false);
        setting.radioButtonOne.setChecked(false);
        setting.radioButtonFive.setChecked(false);
        editor.putString("RingTone", "4");
        editor.commit();

    }
}
