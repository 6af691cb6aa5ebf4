/*
 * Moves the intro pager one page forward, or ends the intro through finishIntro when that step
 * would go past the last layout in slideLayouts.
 */
package com.alrozo.beebell.Activities;

import android.view.View;

class PagerAdvanceClickListener implements View.OnClickListener {
    final ViewPagerActivity activity;

    PagerAdvanceClickListener(ViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int relativePage = activity.getRelativePage(1);
        if (relativePage < activity.slideLayouts.length) {
            activity.viewPager.setCurrentItem(relativePage);
        } else {
            activity.finishIntro();
        }
    }
}
