/*
 * Stand-in for com.arasthel.spannedgridlayoutmanager.SpanSize (Arasthel's SpannedGridLayoutManager
 * library, which no registry here serves): how many cells a tile takes across and down.
 */
package com.arasthel.spannedgridlayoutmanager;

public class SpanSize {
    private final int width;
    private final int height;

    public SpanSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
