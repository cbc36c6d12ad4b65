/*
 * Draws one rounded bar per page, using the pager, page index and paint of CirclePageIndicator. It
 * never calls that class's onDraw, so no dots appear and the paint keeps its default fill style.
 */
package com.fennolor.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * A row of rounded bars under a ViewPager, one per page; the current page's bar is longer and
 * filled with the accent colour.
 */
public class RoundCornerIndicaor extends CirclePageIndicator {
    private final RectF bar = new RectF();

    public RoundCornerIndicaor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (viewPager == null || viewPager.getAdapter() == null) return;
        int count = viewPager.getAdapter().getCount();
        float height = getHeight() / 2f, width = height * 2, gap = height;
        float total = count * (width + gap) + width;
        // For a 200 by 20 view and three pages: height 10, width 20, gap 10 and total 110, so bars
        // start at x 45 with top 5, and the current one is 40 long.
        float x = (getWidth() - total) / 2f, top = (getHeight() - height) / 2f;
        for (int i = 0; i < count; i++) {
            float length = i == current ? width * 2 : width;
            bar.set(x, top, x + length, top + height);
            paint.setColor(i == current ? Color.parseColor("#E0A526") : Color.parseColor("#B0B8C4"));
            canvas.drawRoundRect(bar, height / 2, height / 2, paint);
            x += length + gap;
        }
    }
}
