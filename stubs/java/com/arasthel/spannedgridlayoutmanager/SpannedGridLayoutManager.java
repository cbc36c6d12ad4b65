/*
 * Stand-in for com.arasthel.spannedgridlayoutmanager.SpannedGridLayoutManager (Arasthel's library,
 * which no registry here serves), with only what the app calls. It hands on to androidx's
 * GridLayoutManager: in the vertical grid the app builds, a tile's width is its number of spans and
 * its height its number of cells down, a cell being as tall as a span is wide (square cells, as in
 * the library). Tiles do not flow around taller ones; each row is as tall as its tallest tile.
 * Like any RecyclerView layout manager it binds only the tiles on screen.
 */
package com.arasthel.spannedgridlayoutmanager;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import kotlin.jvm.functions.Function1;

public class SpannedGridLayoutManager extends GridLayoutManager {

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /** Gives each position its SpanSize. */
    public static class SpanSizeLookup {
        private final Function1<Integer, SpanSize> lookup;

        public SpanSizeLookup(Function1<Integer, SpanSize> lookup) {
            this.lookup = lookup;
        }

        public SpanSize getSpanSize(int position) {
            return lookup.invoke(position);
        }
    }

    private SpanSizeLookup spanSizeLookup;

    public SpannedGridLayoutManager(Orientation orientation, int spans) {
        // GridLayoutManager does not use the context it is given.
        super(null, spans, orientation == Orientation.VERTICAL ? VERTICAL : HORIZONTAL, false);
    }

    public void setSpanSizeLookup(final SpanSizeLookup lookup) {
        this.spanSizeLookup = lookup;
        super.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return Math.min(getSpanCount(), lookup.getSpanSize(position).getWidth());
            }
        });
    }

    @Override
    public void addView(View child) {
        sizeCells(child);
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        sizeCells(child);
        super.addView(child, index);
    }

    /** In a vertical grid, makes the tile as tall as its cells. */
    private void sizeCells(View child) {
        if (spanSizeLookup == null || getOrientation() != VERTICAL) return;
        int cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / getSpanCount();
        child.getLayoutParams().height = cell * spanSizeLookup.getSpanSize(getPosition(child)).getHeight();
    }
}
