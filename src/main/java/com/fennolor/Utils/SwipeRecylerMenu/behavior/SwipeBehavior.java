/*
 * Abstract base for the side-specific swipe behaviors. It stores the direction sign (-1 left, 1
 * right) and the menu view whose width bounds every offset. Subclasses implement clamping,
 * thresholds, content hit-testing and the open and close scrolls. The width-based helpers read
 * getView().getWidth() at call time, so they return 0 until the view is laid out.
 */
package com.fennolor.Utils.SwipeRecylerMenu.behavior;

import android.view.View;
import android.widget.OverScroller;

public  abstract class  SwipeBehavior {

    private int direction=0;
    private View view=null;
    /**
     * A single instance is created per behavior and reused by every computeState call, so callers
     * that keep a returned state see it change on the next call.
     */
    protected SwipeState state=null;
    public SwipeBehavior(int direction ,View  view){
        this.direction=direction;
        this.view=view;
        state=new SwipeState();
    }

    public abstract void scrollToClose(OverScroller widgetScroller, int stateLeft, int duration);
    public abstract void scrollToOpen(OverScroller widgetScroller, int stateLeft, int duration);
    public abstract SwipeState computeState(int left,int dx);

    public int getDirection() {return direction;}
    public View getView() { return view; }
    public int getViewWidth() { return getView().getWidth(); }

    public abstract boolean isOnContent(View widget, float x);
    public abstract boolean isOpenThreshold(int left);
    public abstract boolean isCloseThreshold(int left);
    public boolean hasOffset(int left) { return left!=0; }
    /**
     * Uses the absolute offset so both sides share it; with width 300, -150 counts as partially
     * open, while 0 and -300 do not.
     */
    public boolean isPartiallyOpen(int left){
        int absolutePosition = Math.abs(left);
        return absolutePosition>0 && (absolutePosition<getView().getWidth());
    }
    public final static class SwipeState {
        public int left=0;
        public int dx=0;
        public boolean isVisible=false;
    }
}
