/*
 * Moves its menu into view by scrolling the whole row sideways. While dragging, touch handling
 * tracks the finger and scrolls directly; on release the shared OverScroller animates to open or
 * closed, and computeScroll applies each frame. The behavior chosen from the menu's gravity owns
 * the open and close targets, the drag state and the tap test on the content. The layout must hold
 * at least two children, since onFinishInflate reads both.
 */
package com.fennolor.Utils.SwipeRecylerMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import com.fennolor.Utils.SwipeRecylerMenu.behavior.LeftSideBehavior;
import com.fennolor.Utils.SwipeRecylerMenu.behavior.RightSideBehavior;
import com.fennolor.Utils.SwipeRecylerMenu.behavior.SwipeBehavior;
import com.fennolor.Utils.SwipeRecylerMenu.callback.SwipeListener;

/**
 * A list row that slides sideways to show a menu view (such as Delete) beside it. The first child
 * is the row content; the second is the menu, laid out just off the right edge (swiped to the
 * left, LeftSideBehavior) or, with layout_gravity "left", off the left edge (RightSideBehavior).
 * The offset is this view's scroll x: positive for a right-hand menu, negative for a left one.
 */
public class SwipeItem extends FrameLayout {
    private static final int DURATION = 250;
    /**
     * Shared by smoothOpen, smoothClose and computeScroll; any new touch aborts it.
     */
    private final OverScroller scroller;
    private final int touchSlop;
    private View contentView;
    private SwipeBehavior behavior;
    private SwipeListener swipeListener;
    /**
     * downX and downY are the touch's start, used for the slop and direction tests; lastX is where
     * the previous move was applied.
     */
    private float downX, downY, lastX;
    private boolean dragging;

    public SwipeItem(Context context) {
        this(context, null);
    }

    public SwipeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListener(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        View menu = getChildAt(1);
        int gravity = ((LayoutParams) menu.getLayoutParams()).gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        behavior = gravity == Gravity.LEFT ? new RightSideBehavior(menu) : new LeftSideBehavior(menu);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left, height = bottom - top;
        // Content fills the row; the menu lies wholly outside it and only shows as the scroll x
        // shifts the row.
        contentView.layout(0, 0, width, height);
        View menu = behavior.getView();
        int menuWidth = menu.getMeasuredWidth();
        if (behavior instanceof LeftSideBehavior) {
            menu.layout(width, 0, width + menuWidth, height);
        } else {
            menu.layout(-menuWidth, 0, 0, height);
        }
    }

    /** Slides the row fully aside so the whole menu shows. */
    public void smoothOpen() {
        behavior.scrollToOpen(scroller, getScrollX(), DURATION);
        invalidate();
        // The listener is told as the slide starts, not when it ends.
        if (swipeListener != null) swipeListener.onItemOpened(this, 1f);
    }

    /** Slides the row back over the menu. */
    public void smoothClose() {
        behavior.scrollToClose(scroller, getScrollX(), DURATION);
        invalidate();
        if (swipeListener != null) swipeListener.onItemClosed(this, 1f);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // The behaviors scroll by the offset's size; the side gives its sign.
            scrollTo(Math.abs(scroller.getCurrX()) * -behavior.getDirection(), 0);
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                dragging = false;
                // A new touch stops a running slide where it is, so the finger takes over from
                // that offset.
                scroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - downX);
                // Only a move past the touch slop that is more sideways than vertical is taken
                // from the children; vertical ones are left for the list.
                if (dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                    startDrag();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the row while its menu shows closes the menu instead of opening the row
                // (isOnContent tells whether x falls on the content beside the open menu).
                if (behavior.hasOffset(getScrollX()) && behavior.isOnContent(this, event.getX())) {
                    smoothClose();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    startDrag();
                }
                if (dragging) {
                    // A finger moving left gives a positive dx and raises the scroll x. The left
                    // of the state the behavior computes from the proposed offset and step becomes
                    // the new scroll x.
                    int dx = (int) (lastX - event.getX());
                    scrollTo(behavior.computeState(getScrollX() + dx, dx).left, 0);
                    lastX = event.getX();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Past half the menu it opens fully; otherwise it slides back.
                    if (Math.abs(getScrollX()) * 2 >= behavior.getViewWidth()) {
                        // With a 200-wide menu, a release at offset 120 opens it (240 ≥ 200), and
                        // one at 90 slides back.
                        smoothOpen();
                    } else {
                        smoothClose();
                    }
                    // This view's own press handling gets a cancel instead of the release, so a
                    // drag never ends as a click on the row.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        // Returning true for every event keeps the rest of the gesture coming here from the down
        // onward.
        super.onTouchEvent(event);
        return true;
    }

    private void startDrag() {
        dragging = true;
        // Starting from downX makes the first applied move cover the whole distance since the
        // down, slop included.
        lastX = downX;
        // Stops the parent list from intercepting the rest of the gesture for its own scroll.
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row comes back closed.
        scroller.abortAnimation();
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }
}
