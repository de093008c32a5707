// Stand-in for CameraX (androidx.camera:camera-core, not served on Maven Central): a point to focus
// and meter on, normalised to 0..1 of the preview.
package androidx.camera.core;

public class MeteringPoint {
    final float x;
    final float y;

    MeteringPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
