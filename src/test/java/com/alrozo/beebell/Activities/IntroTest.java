/*
 * Walks the intro in ViewPagerActivity slide by slide, and checks that finishing it is remembered
 * through the default SharedPreferences flag first, so the next launch skips the intro.
 */
package com.alrozo.beebell.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alrozo.beebell.MyApplication;
import com.alrozo.beebell.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    /** Next walks the three slides, the last reads Start; Start stores first=false and opens
     * RecordedList, and the next launch goes straight to MainActivity. */
    @Test
    public void nextWalksSlidesAndStartEndsIntro() {
        // MyApplication.getInstance() is the application that the host started
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance().getApplicationContext());
        // setup() runs the full lifecycle; with first still unset, the intro stays on screen.
        ViewPagerActivity intro = Robolectric.buildActivity(ViewPagerActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.view_pager);
        Button next = intro.findViewById(R.id.btn_next);
        Button skip = intro.findViewById(R.id.btn_skip);
        // There is one dot per slide, so three slides, indexed 0 to 2.
        assertEquals(3, ((LinearLayout) intro.findViewById(R.id.layoutDots)).getChildCount());

        // Two Next clicks reach index 2, the last slide, where Next turns into Start and Skip is
        // hidden.
        next.performClick();
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(intro.getString(R.string.start), next.getText().toString());
        assertEquals(View.GONE, skip.getVisibility());

        next.performClick();
        assertTrue(intro.isFinishing());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("first", true));
        Intent started = shadowOf(intro).getNextStartedActivity();
        assertEquals(RecordedList.class.getName(), started.getComponent().getClassName());

        // Only create() is run: the stored first=false makes the activity redirect while it is
        // being created.
        ViewPagerActivity again = Robolectric.buildActivity(ViewPagerActivity.class).create().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
