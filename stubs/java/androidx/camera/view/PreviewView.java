// Stand-in for CameraX (androidx.camera:camera-view, not served on Maven Central): the view that
// shows the preview. It draws the latest stand-in camera frame, scaled by its ScaleType.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.MeteringPointFactory;
import androidx.camera.core.Preview;

public class PreviewView extends FrameLayout {
    private volatile Bitmap frame;
    private ScaleType scaleType = ScaleType.FILL_CENTER;
    private final Matrix matrix = new Matrix();
    private final Preview.SurfaceProvider surfaceProvider = f -> {
        frame = f;
        postInvalidate();
    };
    private final MeteringPointFactory meteringPointFactory = new MeteringPointFactory() {
        @Override
        protected PointF convertPoint(float x, float y) {
            return new PointF(getWidth() == 0 ? 0 : x / getWidth(), getHeight() == 0 ? 0 : y / getHeight());
        }
    };

    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public Preview.SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public MeteringPointFactory getMeteringPointFactory() {
        return meteringPointFactory;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap f = frame;
        if (f == null || getWidth() == 0 || getHeight() == 0) return;
        float sx = (float) getWidth() / f.getWidth(), sy = (float) getHeight() / f.getHeight();
        float s = scaleType == ScaleType.FIT_CENTER ? Math.min(sx, sy) : Math.max(sx, sy);
        matrix.setScale(s, s);
        matrix.postTranslate((getWidth() - f.getWidth() * s) / 2, (getHeight() - f.getHeight() * s) / 2);
        canvas.drawBitmap(f, matrix, null);
    }

    public enum ScaleType {
        FILL_CENTER,
        FIT_CENTER
    }
}
