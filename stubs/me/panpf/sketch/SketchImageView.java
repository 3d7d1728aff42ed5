// Stand-in for Sketch (me.panpf:sketch:2.x): an ImageView; with zoom enabled, a pinch scales it (1x to 4x)
// around the fingers.
package me.panpf.sketch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class SketchImageView extends ImageView {

    private ScaleGestureDetector zoomDetector;

    public SketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoomEnabled(boolean enabled) {
        if (!enabled) {
            zoomDetector = null;
            setScaleX(1f);
            setScaleY(1f);
            return;
        }
        zoomDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Unlike Sketch, which zooms the image inside the view and also pans and
                // double-taps, this stub scales the whole view, from 1x to 4x.
                float scale = Math.max(1f, Math.min(4f, getScaleX() * detector.getScaleFactor()));
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomDetector == null) {
            return super.onTouchEvent(event);
        }
        boolean handled = zoomDetector.onTouchEvent(event);
        return super.onTouchEvent(event) || handled;
    }
}
