/*
 * Handles a swipe menu placed on the left side, using direction -1. computeState clamps an offset
 * into the range 0 to the menu view's width. The threshold checks compare an offset against that
 * width. The scroll methods start OverScroller animations that close or open the menu from a given
 * offset. Each computeState call overwrites and returns the single SwipeState held by the base
 * class.
 */
package com.fennolor.Utils.SwipeRecylerMenu.behavior;

import android.view.View;
import android.widget.OverScroller;

public class LeftSideBehavior extends SwipeBehavior {

    public LeftSideBehavior(View view) {
        super(-1,view);
    }

    @Override
    public void scrollToClose(OverScroller widgetScroller, int stateLeft, int duration) {
        // The scroll starts at -|stateLeft| and moves by +|stateLeft|, so it always ends at 0; for
        // example, stateLeft 120 scrolls from -120 to 0.
        widgetScroller.startScroll(-Math.abs(stateLeft), 0, Math.abs(stateLeft), 0, duration);
    }

    @Override
    public void scrollToOpen(OverScroller widgetScroller, int stateLeft, int duration) {
        // The scroll travels the rest of the menu width; for example, width 300 and stateLeft 120
        // scroll from 120 to 420.
        widgetScroller.startScroll(Math.abs(stateLeft), 0, getView().getWidth()-Math.abs(stateLeft), 0, duration);
    }

    @Override
    public SwipeState computeState(int left, int dx) {
        state.left=left;
        state.dx=dx;
        // isVisible is judged on the raw left before clamping, so only an offset of exactly 0
        // counts as visible.
        state.isVisible=false;
        if (left==0) {state.isVisible=true;}
        if (state.left<0) {state.left=0;}
        if (state.left>getView().getWidth()) {
            state.left=getView().getWidth();
        }
        return state;
    }

    @Override
    public boolean isOnContent(View widget, float x) {
        // With a widget 1000 wide and a menu 300 wide, touches at x below 700 count as content.
        return x<widget.getWidth()-getView().getWidth();
    }

    @Override
    public boolean isOpenThreshold(int left) {
        // Since direction is -1 this reads left >= width; isCloseThreshold below uses the strict
        // form.
        return left>=-getView().getWidth()*getDirection();
    }

    @Override
    public boolean isCloseThreshold(int left) {
        return left> (-getView().getWidth() *getDirection());
    }
}
