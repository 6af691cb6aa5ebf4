// Stands in for the Persian material date-time picker library (com.mohamadamin.persianmaterialdatetimepicker).
package com.mohamadamin.persianmaterialdatetimepicker;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * View helpers of the picker.
 */
public class Utils {
    /**
     * Has accessibility services read the text out, as spoken from view. A null view does nothing.
     */
    public static void tryAccessibilityAnnounce(View view, CharSequence text) {
        if (view != null && text != null) {
            view.announceForAccessibility(text);
        }
    }

    /**
     * A pulse of view that the caller starts: its scale goes from 1 down to decreaseRatio, up to
     * increaseRatio and back to 1 in 500 ms.
     */
    public static ObjectAnimator getPulseAnimator(View view, float decreaseRatio, float increaseRatio) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, decreaseRatio, increaseRatio, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, decreaseRatio, increaseRatio, 1f);
        ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY);
        pulse.setDuration(500);
        return pulse;
    }
}
