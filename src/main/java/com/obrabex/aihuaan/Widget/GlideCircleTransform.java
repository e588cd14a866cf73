/*
 * A Glide transformation that crops the loaded bitmap to its centred square and paints that square
 * as a circle onto a pooled bitmap. It can also stroke a border ring just inside the edge. The
 * output size follows the source's shorter side, not outWidth or outHeight.
 */
package com.obrabex.aihuaan.Widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 圆形图片，可加一圈边框（宽度单位 dp）
 */
public class GlideCircleTransform extends BitmapTransformation {
    private float borderWidth;
    private int borderColor;

    public GlideCircleTransform(Context context) {
        this(context, 0, 0);
    }

    public GlideCircleTransform(Context context, int borderWidthDp, int borderColor) {
        super(context);
        // Stored in pixels: 2 dp at density 3 gives a 6 px border.
        this.borderWidth = borderWidthDp * context.getResources().getDisplayMetrics().density;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        // Centre-crop offsets: a 300x200 source gives size 200, x 50, y 0.
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
        // Reuses a pooled bitmap of that size when one is free, else allocates a new one.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The CLAMP shader fills the circle with the square's pixels at the same coordinates.
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        if (borderWidth > 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // A stroke is centred on its path, so the radius is pulled in by half the width to
            // keep the whole ring inside the bitmap; radius 100 with width 6 draws at 97.
            canvas.drawCircle(radius, radius, radius - borderWidth / 2, borderPaint);
        }
        return result;
    }

    @Override
    public String getId() {
        // Glide uses this id in its cache key, so transforms with a different border width or
        // colour don't share cached results.
        return getClass().getName() + borderWidth + "," + borderColor;
    }
}
