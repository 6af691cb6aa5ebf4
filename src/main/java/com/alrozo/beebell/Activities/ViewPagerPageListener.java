/*
 * Keeps the intro controls in step with the selected page. The dot indicator follows the position,
 * and the last page turns the next button into a start button and hides skip.
 */
package com.alrozo.beebell.Activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.alrozo.beebell.R;

class ViewPagerPageListener implements ViewPager.OnPageChangeListener {
    final ViewPagerActivity activity;

    ViewPagerPageListener(ViewPagerActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        activity.updateDots(position);
        // With three layouts, position 2 is the last page; positions 0 and 1 restore the next
        // label and show skip again.
        if (position == activity.slideLayouts.length - 1) {
            activity.nextButton.setText(activity.getString(R.string.start));
            activity.skipButton.setVisibility(View.GONE);
        } else {
            activity.nextButton.setText(activity.getString(R.string.next));
            activity.skipButton.setVisibility(View.VISIBLE);
        }

    }
}
