// Stands in for the Persian material date-time picker library (com.mohamadamin.persianmaterialdatetimepicker).
package com.mohamadamin.persianmaterialdatetimepicker;

import android.content.Context;
import android.os.Vibrator;
import android.provider.Settings;

/**
 * Haptic feedback of the picker: a short vibration on a tap while the screen is in the foreground
 * and the system's haptic feedback setting is on.
 */
public class HapticFeedbackController {
    private final Context context;
    private final Vibrator vibrator;
    private boolean enabled;

    public HapticFeedbackController(Context context) {
        this.context = context;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Called on resume: reads the system haptic feedback setting.
     */
    public void start() {
        enabled = Settings.System.getInt(context.getContentResolver(),
                Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) == 1;
    }

    /**
     * Called on pause: no vibration until start() runs again.
     */
    public void stop() {
        enabled = false;
    }

    /**
     * Vibrates for 5 ms when enabled. Needs the VIBRATE permission.
     */
    public void tryVibrate() {
        if (enabled && vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(5);
        }
    }
}
