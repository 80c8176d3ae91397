/*
 * Stand-in for the SlidingMenu library, which no registry serves: only the members that
 * HotnActivity calls. It wraps the activity's content, keeps the menu behind it, and slides the
 * content aside on a rightward swipe (back on a leftward one).
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int SLIDING_CONTENT = 1;

    private final FrameLayout behind;
    private final FrameLayout above;
    private final int touchSlop;
    private int mode = LEFT;
    private int touchModeAbove;
    private float downX, downY;
    private boolean dragging;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind);
        addView(above);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getMode() {
        return mode;
    }

    /** Only LEFT is laid out: the menu sits on the left and the content slides right. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getTouchModeAbove() {
        return touchModeAbove;
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    /** Moves the activity's content into this view and puts this view in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(child);
        }
        content.addView(this);
    }

    /** The menu is as wide as this view less the offset, so that much content stays in view. */
    public void setBehindOffsetRes(int resId) {
        LayoutParams params = (LayoutParams) behind.getLayoutParams();
        params.rightMargin = getResources().getDimensionPixelSize(resId);
        behind.setLayoutParams(params);
    }

    /** No shadow drawable is set, so there is no shadow to draw at this width. */
    public void setShadowWidthRes(int resId) {
    }

    public void setMenu(int layoutResId) {
        LayoutInflater.from(getContext()).inflate(layoutResId, behind, true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        return true;
    }

    private boolean track(MotionEvent event) {
        if (touchModeAbove != TOUCHMODE_FULLSCREEN) {
            return false;
        }
        float dx = event.getX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging |= Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    above.setTranslationX(dx > 0 ? behind.getWidth() : 0);
                }
                dragging = false;
                break;
        }
        return dragging;
    }
}
