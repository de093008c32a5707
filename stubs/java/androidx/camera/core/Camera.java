// Stand-in for CameraX (androidx.camera:camera-core, not served on Maven Central): a bound camera
// (one per lens, kept by ProcessCameraProvider).
package androidx.camera.core;

public final class Camera {
    private final CameraInfo cameraInfo;
    private final CameraControl cameraControl;

    /** Stand-in plumbing: made by ProcessCameraProvider. */
    public Camera(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
        this.cameraControl = new CameraControl(cameraInfo);
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    public CameraControl getCameraControl() {
        return cameraControl;
    }
}
