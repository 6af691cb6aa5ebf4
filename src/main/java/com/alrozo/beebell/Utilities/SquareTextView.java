/*
 * Caldroid calendar cell view that makes its height equal its width, both when it is measured and
 * when its size changes.
 */
package com.alrozo.beebell.Utilities;

import android.content.Context;
import android.util.AttributeSet;

import com.roomorama.caldroid.CellView;

public class SquareTextView extends CellView {

    public SquareTextView(Context context) {
        super(context);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // The width is used for both dimensions to keep the cell square
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass is told the new height equals the new width, matching the square measure;
        // the old height passes through unchanged.
        super.onSizeChanged(w, w, oldw, oldh);
    }
}
