/*
 * Collects border and corner settings through chained setters. build then returns a Picasso
 * transformation that paints the source bitmap through a shader into a new bitmap of the same
 * size, clipped to a rounded rectangle or an oval, and strokes a border on top when the border
 * width is positive.
 */
package com.fennolor.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Builds a Picasso transformation that draws the image with rounded corners (or as an oval) and
 * an optional border.
 */
public class ImageOptionsBuilder {
    private int borderColor;
    private float borderWidth;
    private float cornerRadius;
    private boolean oval;

    public ImageOptionsBuilder borderColor(int color) {
        borderColor = color;
        return this;
    }

    public ImageOptionsBuilder borderWidth(float width) {
        borderWidth = width;
        return this;
    }

    public ImageOptionsBuilder cornerRadius(float radius) {
        cornerRadius = radius;
        return this;
    }

    public ImageOptionsBuilder oval(boolean isOval) {
        oval = isOval;
        return this;
    }

    public Transformation build() {
        // The settings are copied into finals, so later setter calls change neither a built
        // transformation nor its key.
        final int color = borderColor;
        final float width = borderWidth, radius = cornerRadius;
        final boolean isOval = oval;
        return new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                RectF bounds = new RectF(0, 0, source.getWidth(), source.getHeight());
                draw(canvas, bounds, paint);
                if (width > 0) {
                    Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
                    border.setStyle(Paint.Style.STROKE);
                    border.setColor(color);
                    border.setStrokeWidth(width);
                    // A stroke is centred on its path, so insetting by half its width keeps it
                    // inside the bitmap: width 4 on a 100 by 100 image draws along 2 to 98.
                    bounds.inset(width / 2, width / 2);
                    draw(canvas, bounds, border);
                }
                // Picasso expects the source to be recycled when a different bitmap is returned.
                source.recycle();
                return result;
            }

            private void draw(Canvas canvas, RectF bounds, Paint paint) {
                if (isOval) canvas.drawOval(bounds, paint);
                else canvas.drawRoundRect(bounds, radius, radius, paint);
            }

            @Override
            public String key() {
                // Picasso caches results by this key, so every setting is part of it.
                return "rounded(r=" + radius + ", b=" + width + ", c=" + color + ", o=" + isOval + ")";
            }
        };
    }
}
