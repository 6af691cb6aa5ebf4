/*
 * Ends the intro at once by calling the activity's finishIntro, skipping any remaining pages.
 */
package com.alrozo.beebell.Activities;

import android.view.View;

class PagerCompleteClickListener implements View.OnClickListener {
    final ViewPagerActivity activity;

    PagerCompleteClickListener(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishIntro();
    }
}
