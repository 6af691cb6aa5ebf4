/*
 * Feeds the intro ViewPager one inflated page per layout id in the activity's slideLayouts array.
 * The page's view is itself the key object the pager tracks, so instantiateItem returns the view
 * it adds, and destroyItem removes that same view.
 */
package com.alrozo.beebell.Activities;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class IntroPagerAdapter extends PagerAdapter {
    final ViewPagerActivity activity;

    public IntroPagerAdapter(ViewPagerActivity activity) {
        this.activity = activity;
    }

    private LayoutInflater inflater;

    @Override

    public int getCount() {
        return activity.slideLayouts.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the view is added to the container by hand on the next
        // line.
        View view = inflater.inflate(activity.slideLayouts[position], container, false);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }
}
