/*
 * Keeps an XRecyclerView's vertical scrolling from being taken over by an enclosing ViewPager2.
 * When a drag travels farther vertically than horizontally, pager swiping is switched off, and it
 * is switched back on when the gesture ends or is cancelled. The gesture's start point is recorded
 * on ACTION_DOWN, and the pager is found by walking up the parent chain each time.
 */
package com.dorvevik.zhianclouddualcontrol.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.viewpager2.widget.ViewPager2;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class XRecyclerViewAtViewPager2 extends XRecyclerView {
    /**
     * Down point of the current gesture, measured against on every move.
     */
    private float startX = 0;
    private float startY = 0;
    ViewPager2 viewPager2;
    ViewParent viewParent;

    public XRecyclerViewAtViewPager2(Context context) {
        super(context);
    }

    public XRecyclerViewAtViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerViewAtViewPager2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float endX = ev.getX();
                float endY = ev.getY();
                // Distances are measured from the down point, so this compares the drag total,
                // not one event's step.
                float disX = Math.abs(endX - startX);
                float disY = Math.abs(endY - startY);
                // For example, a down at (100,100) and a move to (110,140) give disX 10 and disY
                // 40, so pager input is disabled. It stays off until UP or CANCEL, even if the
                // drag later turns sideways.
                if (disY > disX) {
                    viewParent = getParent();
                    viewPager2 = getViewPager2(viewParent);
                    if (viewPager2 != null)
                        viewPager2.setUserInputEnabled(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                viewParent = getParent();
                viewPager2 = getViewPager2(viewParent);
                if (viewPager2 != null)
                    viewPager2.setUserInputEnabled(true);
                break;
        }
        // Every event is still forwarded, so the list scrolls and handles its own touches as
        // usual.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 递归寻找ViewPager2
     */
    private ViewPager2 getViewPager2(ViewParent viewParent) {
        if (viewParent instanceof ViewPager2)
            return ((ViewPager2) viewParent);
        // Climbs until a ViewPager2 is found or a parent has no parent, returning null when the
        // view is not inside a pager.
        return (viewParent.getParent() != null) ? getViewPager2(viewParent.getParent()) : null;
    }
}
