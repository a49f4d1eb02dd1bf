/*
 * Stand-in for PhotoView (com.bm.library, bm-x/PhotoView), an ImageView that zooms and animates
 * between two places on the screen; the library is not served. Members keep the names the callers
 * use: getInfo() (where it sits), enable() / N() (pinch zoom on / off), a(info) (grows in from
 * info's place) and a(info, end) (shrinks to info's place, then runs end).
 */
package com.bm.library;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private static final int DURATION = 300;
    private boolean zoomEnabled;
    private final ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = Math.max(1f, Math.min(4f, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    public a getInfo() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return new a(new RectF(location[0], location[1], location[0] + getWidth(), location[1] + getHeight()));
    }

    public void enable() {
        zoomEnabled = true;
    }

    public void N() {
        zoomEnabled = false;
        setScaleX(1);
        setScaleY(1);
    }

    /**
     * Starts at info's place and size and animates to its own.
     */
    public void a(a info) {
        float[] to = transformTo(info);
        if (to == null) {
            return;
        }
        setTranslationX(to[0]);
        setTranslationY(to[1]);
        setScaleX(to[2]);
        setScaleY(to[3]);
        animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(DURATION).start();
    }

    /**
     * Animates to info's place and size, then runs end.
     */
    public void a(a info, Runnable end) {
        float[] to = transformTo(info);
        if (to == null) {
            end.run();
            return;
        }
        animate().translationX(to[0]).translationY(to[1]).scaleX(to[2]).scaleY(to[3])
                .setDuration(DURATION).withEndAction(end).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Translation and scale (x, y) that put this view over info's place, or null before layout.
     */
    private float[] transformTo(a info) {
        a own = getInfo();
        if (own.rect.isEmpty() || info.rect.isEmpty()) {
            return null;
        }
        float scaleX = info.rect.width() / own.rect.width();
        float scaleY = info.rect.height() / own.rect.height();
        return new float[]{info.rect.centerX() - own.rect.centerX(), info.rect.centerY() - own.rect.centerY(), scaleX, scaleY};
    }
}
