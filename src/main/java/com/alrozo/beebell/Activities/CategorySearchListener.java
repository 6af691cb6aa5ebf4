package com.alrozo.beebell.Activities;

import android.os.Handler;
import android.support.v7.widget.fn;

class CategorySearchListener implements fn {
    final EachCategoryActivity activity;

    CategorySearchListener(EachCategoryActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing and returns false.
     */
    @Override
    public boolean a(String query) {
        return false;
    }

    @Override
    public boolean b(String query) {

        // Each call posts its own search 10 ms later on this thread's looper. Earlier posts are
        // not cancelled.
        Handler handler = new Handler();
        handler.postDelayed(new SearchRunnable(this, query), 10);
        return false;
    }
}
