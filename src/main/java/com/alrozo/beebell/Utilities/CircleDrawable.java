/*
 * Paints its bitmap through a BitmapShader into an oval that fills the drawable's bounds, so the
 * image appears cut to a circle or ellipse. onBoundsChange copies each new bounds rectangle into
 * the RectF that draw uses. The intrinsic size reported to layouts is the bitmap's own size.
 */
package com.alrozo.beebell.Utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap clipped to an oval filling the bounds
 */
public class CircleDrawable extends Drawable {
    private final Bitmap bitmap;
    private final RectF bounds;
    private final Paint paint;
    private final int width;
    private final int height;

    public CircleDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.bounds = new RectF();
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        // No shader matrix is set, so the bitmap is drawn at its pixel size from the canvas
        // origin; where the oval reaches past it, CLAMP repeats the edge pixels.
        this.paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        this.width = this.bitmap.getWidth();
        this.height = this.bitmap.getHeight();
    }

    public void draw(Canvas canvas) {
        // Until bounds are first set, the RectF is empty and nothing is painted.
        canvas.drawOval(this.bounds, this.paint);
    }

    public int getIntrinsicHeight() {
        return this.height;
    }

    public int getIntrinsicWidth() {
        return this.width;
    }

    public int getOpacity() {
        // Pixels outside the oval stay transparent.
        return PixelFormat.TRANSLUCENT;
    }

    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        this.bounds.set(bounds);
    }

    public void setAlpha(int alpha) {
        if (this.paint.getAlpha() != alpha) {
            this.paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    public void setColorFilter(ColorFilter cf) {
        this.paint.setColorFilter(cf);
    }

    public void setDither(boolean dither) {
        this.paint.setDither(dither);
        invalidateSelf();
    }

    public void setFilterBitmap(boolean filter) {
        this.paint.setFilterBitmap(filter);
        invalidateSelf();
    }
}
