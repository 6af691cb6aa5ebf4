/*
 * Decides on launch whether to show the welcome slides. A stored "first" flag of false goes
 * straight to MainActivity; otherwise three slide layouts are shown in a ViewPager with a row of
 * dots. Page changes, skip and next are handled by separate listener classes built with this
 * activity, which can use updateDots, getRelativePage and finishIntro. The slides keep appearing
 * on every launch until finishIntro stores the flag as false.
 */
package com.alrozo.beebell.Activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrozo.beebell.R;

/**
 * Welcome slides shown on the first launch
 */
public class ViewPagerActivity extends AppCompatActivity {

    ViewPager viewPager;
    private LinearLayout dotsLayout;
    private TextView[] dots;
    int[] slideLayouts;
    Button skipButton, nextButton;
    private boolean firstRun;
    private SharedPreferences prefs;
    private IntroPagerAdapter pagerAdapter;
    /**
     * This listener is created when the activity object is built, before onCreate, but it is added
     * to the pager only on the first-run path.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPagerPageListener(ViewPagerActivity.this);

    /**
     * Rebuilds every dot on each call, one bullet per slide, all in the inactive color for the
     * given position, then gives the dot at position that position's active color. For example,
     * position 1 of 3 colors all three dots with colorsInactive[1] and dot 1 with colorsActive[1].
     * Both color arrays need an entry for each position used.
     */
    void updateDots(int position) {
        dots = new TextView[slideLayouts.length];
        int colorsActive[] = getResources().getIntArray(R.array.array_dot_active);
        int colorsInactive[] = getResources().getIntArray(R.array.array_dot_inactive);
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive[position]);
            dotsLayout.addView(dots[i]);
        }
        // With no slides the loop adds nothing and no dot is highlighted.
        if (dots.length > 0)
            dots[position].setTextColor(colorsActive[position]);
    }

    /**
     * Index of the page offset pages after the current one; for example, current 1 and offset 1
     * give 2.
     */
    int getRelativePage(int offset) {
        return viewPager.getCurrentItem() + offset;
    }

    /**
     * Stores the flag as false with apply, then opens RecordedList and finishes, so the next
     * launch goes to MainActivity instead of the slides.
     */
    final void finishIntro() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("first", false);
        editor.apply();
        startActivity(new Intent(getApplicationContext(), RecordedList.class));
        finish();
    }


    /**
     * The runtime check stops older devices from calling the Lollipop-only status bar API; the
     * annotation does not enforce that check itself.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The default of true means a fresh install shows the slides.
        firstRun = prefs.getBoolean("first", true);

        if (!firstRun) {
            // Returning users go to MainActivity without any layout being set on this activity.
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                View decorView = getWindow().getDecorView();
                // Lets the content draw under the status bar, which setTransparentStatusBar then
                // makes see-through.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            setContentView(R.layout.activity_view_pager);
            viewPager = (ViewPager) findViewById(R.id.view_pager);
            dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);
            skipButton = (Button) findViewById(R.id.btn_skip);
            nextButton = (Button) findViewById(R.id.btn_next);
            // layouts of all welcome sliders
            slideLayouts = new int[]{R.layout.welcome_slide1, R.layout.welcome_slide2, R.layout.welcome_slide3};
            // Draws the dots for page 0 before the adapter exists; it needs slideLayouts, which is
            // assigned on the line before.
            updateDots(0);
            setTransparentStatusBar();
            pagerAdapter = new IntroPagerAdapter(ViewPagerActivity.this);
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(pageChangeListener);

            skipButton.setOnClickListener(new PagerCompleteClickListener(this));
            nextButton.setOnClickListener(new PagerAdvanceClickListener(this));
        }
    }
}
