/*
 * At position 0.5 either way a page has alpha 0.5 and scale 0.875; one page or more away it holds
 * at alpha 0 and scale 0.75.
 */
package com.fennolor.Utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Fades and shrinks the pages leaving the screen, so the next one appears to come up from below.
 */
public class CustomPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float offset = Math.min(Math.abs(position), 1f);
        page.setAlpha(1f - offset);
        page.setScaleX(1f - offset / 4f);
        page.setScaleY(1f - offset / 4f);
    }
}
