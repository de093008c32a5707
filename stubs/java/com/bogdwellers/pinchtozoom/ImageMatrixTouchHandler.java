// Stand-in for pinchtozoom (com.bogdwellers.pinchtozoom): not served. A touch listener for an
// ImageView that zooms (two-finger pinch, 1x..8x of the fitted size) and pans (one finger) by
// editing the view's image matrix.
package com.bogdwellers.pinchtozoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

public class ImageMatrixTouchHandler implements View.OnTouchListener {
    private static final float MAX_ZOOM = 8f;

    private final ScaleGestureDetector scaleDetector;
    private final Matrix matrix = new Matrix();
    private ImageView imageView;
    private Drawable forDrawable;
    private float fitScale = 1f;
    private float lastX, lastY;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public ImageMatrixTouchHandler(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float factor = detector.getScaleFactor();
                float target = Math.max(fitScale, Math.min(fitScale * MAX_ZOOM, current * factor));
                factor = target / current;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!(view instanceof ImageView) || ((ImageView) view).getDrawable() == null) {
            return false;
        }
        ImageView iv = (ImageView) view;
        if (iv != imageView || iv.getDrawable() != forDrawable) {
            startFrom(iv);
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                // the pan restarts from whichever finger stays first
                int keep = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
                activePointerId = event.getPointerId(keep);
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
            case MotionEvent.ACTION_MOVE:
                int index = event.findPointerIndex(activePointerId);
                if (index >= 0 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX(index) - lastX, event.getY(index) - lastY);
                    apply();
                    lastX = event.getX(index);
                    lastY = event.getY(index);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        return true;
    }

    /** Takes over the view's current (fitted) display as the 1x matrix. */
    private void startFrom(ImageView iv) {
        imageView = iv;
        forDrawable = iv.getDrawable();
        Drawable d = forDrawable;
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, iv.getWidth(), iv.getHeight());
        matrix.reset();
        if (src.width() > 0 && src.height() > 0 && dst.width() > 0 && dst.height() > 0) {
            matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        fitScale = currentScale();
        iv.setScaleType(ImageView.ScaleType.MATRIX);
        iv.setImageMatrix(matrix);
    }

    private float currentScale() {
        float[] v = new float[9];
        matrix.getValues(v);
        return v[Matrix.MSCALE_X] == 0f ? 1f : v[Matrix.MSCALE_X];
    }

    /** Keeps the image covering the view where it is larger, centred where it is smaller. */
    private void apply() {
        Drawable d = imageView.getDrawable();
        RectF bounds = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(bounds);
        float w = imageView.getWidth(), h = imageView.getHeight();
        float dx = bounds.width() <= w ? (w - bounds.width()) / 2 - bounds.left
                : Math.min(0, -bounds.left) + Math.max(0, w - bounds.right);
        float dy = bounds.height() <= h ? (h - bounds.height()) / 2 - bounds.top
                : Math.min(0, -bounds.top) + Math.max(0, h - bounds.bottom);
        matrix.postTranslate(dx, dy);
        imageView.setImageMatrix(matrix);
    }
}
