package com.talbetro.summarizednamaj.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds one page: a two-finger pinch scales it between its own size and MAX_SCALE, and a one-finger
 * drag pans it while it is zoomed, never past the page's edges.
 */
public class ZoomLayout extends FrameLayout {

    private static final float MAX_SCALE = 4f;

    private ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called on every touch event, so the detector is made only once and a gesture in progress
     * is kept.
     */
    public void init(Context context) {
        if (scaleDetector == null) {
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Each step multiplies the scale and then clamps it. At 3.5, a factor of 1.5
                    // gives 5.25, which is kept at 4. Zooming out never goes below 1.
                    scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                    View page = getChildAt(0);
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                    // A zero pan re-clamps the translation to the new, smaller limits, so zooming
                    // out pulls the page back. At scale 1 it returns to 0.
                    panBy(0, 0);
                    return true;
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This relies on init having run. The fragment's touch listener calls it and is invoked
        // before this method for every event.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the page goes on panning from where it is.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only one finger pans, so a pinch's moving fingers don't also drag the page.
                // lastX still updates, so a later pan starts from here.
                if (event.getPointerCount() == 1 && scale > 1f) {
                    panBy(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        // While zoomed or pinching, a swipe pans the page instead of turning it.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        // Consuming ACTION_DOWN is what makes the rest of the gesture arrive here.
        return true;
    }

    /**
     * Moves the page, which is scaled about its centre, keeping its edges outside the view.
     */
    private void panBy(float dx, float dy) {
        View page = getChildAt(0);
        // For a 1000 px wide page at scale 2, the scaled page overhangs each side by 1000*(2-1)/2
        // = 500 px, so translation is limited to ±500.
        float maxX = page.getWidth() * (scale - 1f) / 2f;
        float maxY = page.getHeight() * (scale - 1f) / 2f;
        page.setTranslationX(Math.max(-maxX, Math.min(maxX, page.getTranslationX() + dx)));
        page.setTranslationY(Math.max(-maxY, Math.min(maxY, page.getTranslationY() + dy)));
    }
}
