/*
 * Handles a swipe menu placed on the right side, using direction 1. computeState clamps offsets
 * into the range -width to 0 of the menu view. Thresholds are tested against -width. The scroll
 * methods start OverScroller open and close animations. Like the left version, it overwrites and
 * returns the base class's single shared SwipeState.
 */
package com.fennolor.Utils.SwipeRecylerMenu.behavior;

import android.view.View;
import android.widget.OverScroller;

public class RightSideBehavior extends SwipeBehavior {

    public RightSideBehavior(View view) {
        super(1,view);
    }

    @Override
    public void scrollToClose(OverScroller widgetScroller, int stateLeft, int duration) {
        // The scroll moves from -|stateLeft| back to 0; for example, stateLeft -80 scrolls from
        // -80 to 0.
        widgetScroller.startScroll(-Math.abs(stateLeft), 0, Math.abs(stateLeft), 0, duration);
    }

    @Override
    public void scrollToOpen(OverScroller widgetScroller, int stateLeft, int duration) {
        widgetScroller.startScroll(Math.abs(stateLeft), 0, getView().getWidth()-Math.abs(stateLeft), 0, duration);
    }

    @Override
    public SwipeState computeState(int left, int dx) {
        state.left=left;
        state.dx=dx;
        state.isVisible=false;
        if (left==0) {state.isVisible=true;}
        // Any positive offset collapses to 0, and anything at or beyond -width sticks at -width;
        // with width 300, an offset of -450 becomes -300.
        if (state.left>=0) {state.left=0;}
        if (state.left<=-getView().getWidth()) {
            state.left=-getView().getWidth();
        }
        return state;
    }

    @Override
    public boolean isOnContent(View widget, float x) {
        // Only touches to the right of x = menu width count as content.
        return x>getView().getWidth();
    }

    @Override
    public boolean isOpenThreshold(int left) {
        // Since direction is 1 this reads left <= -width; for example, width 300 gives open at
        // -300 or less.
        return left<=(-getView().getWidth()*getDirection());
    }
    @Override
    public boolean isCloseThreshold(int left) {
        return left<(-getView().getWidth()*getDirection());
    }
}
