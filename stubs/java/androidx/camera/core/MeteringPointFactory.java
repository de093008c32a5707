// Stand-in for CameraX (androidx.camera:camera-core, not served on Maven Central): makes
// MeteringPoints from view coordinates (PreviewView gives one).
package androidx.camera.core;

import android.graphics.PointF;

public abstract class MeteringPointFactory {

    /** A point in the factory's coordinates, normalised to 0..1. */
    protected abstract PointF convertPoint(float x, float y);

    public final MeteringPoint createPoint(float x, float y) {
        PointF p = convertPoint(x, y);
        return new MeteringPoint(p.x, p.y);
    }
}
