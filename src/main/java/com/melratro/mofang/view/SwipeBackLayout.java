/*
 * track is shared by both touch methods: it records the down point and flags a drag once a move
 * from the edge passes the touch slop and is more horizontal than vertical. From then the
 * intercept takes the gesture from the children, and onTouchEvent slides the content and decides
 * on release. attachToActivity must run before any touch, because content and activity are null
 * until then.
 */
package com.melratro.mofang.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps a screen's content: a drag that starts at the left edge moves the content along, and
 * letting go past a third of the width closes the screen. Attaching again wraps the earlier
 * layout in turn.
 */
public class SwipeBackLayout extends FrameLayout {
    private final int edgeSize;
    private final int touchSlop;
    private Activity activity;
    private View content;
    private float downX;
    private float downY;
    private boolean fromEdge;
    private boolean dragging;

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 20 dp in pixels: a down with x below it counts as starting from the edge, for
        // example 40 px at density 2.
        edgeSize = (int) (20 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Moves the activity's content view into this layout, which takes its place in the window.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A DOWN always passes so the edge flag gets set; any other event is ignored unless a drag
        // is under way.
        if (!track(ev) && ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The content follows the finger from the down point and never moves left of its
                // rest position.
                content.setTranslationX(Math.max(0, ev.getX() - downX));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // This uses an integer third of the width: at 1080 px the content must be past 360
                // px to close the screen.
                if (content.getTranslationX() > getWidth() / 3) {
                    activity.finish();
                } else {
                    content.animate().translationX(0).setDuration(200);
                }
                break;
        }
        // Claiming the DOWN only when it began at the edge lets the rest of that gesture come here
        // when no child took it.
        return fromEdge;
    }

    /**
     * Notes where a touch starts; tells whether it has become a drag from the left edge.
     */
    private boolean track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            fromEdge = downX < edgeSize;
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            float dx = ev.getX() - downX;
            dragging = fromEdge && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
        }
        return dragging;
    }
}
