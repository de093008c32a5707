// Stand-in for CameraX (androidx.camera:camera-core, not served on Maven Central): torch states, as
// CameraInfo.getTorchState reports them.
package androidx.camera.core;

public final class TorchState {
    public static final int OFF = 0;
    public static final int ON = 1;

    private TorchState() {
    }
}
