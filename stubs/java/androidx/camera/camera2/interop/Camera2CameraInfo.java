// Stand-in for CameraX (androidx.camera:camera-camera2, not served on Maven Central): the Camera2
// view of a stand-in CameraInfo.
package androidx.camera.camera2.interop;

import androidx.camera.core.CameraInfo;

public final class Camera2CameraInfo {
    private final CameraInfo info;

    private Camera2CameraInfo(CameraInfo info) {
        this.info = info;
    }

    public static Camera2CameraInfo from(CameraInfo cameraInfo) {
        return new Camera2CameraInfo(cameraInfo);
    }

    public String getCameraId() {
        return info.stubCameraId();
    }
}
