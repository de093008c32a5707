// Stand-in for CameraX (androidx.camera:camera-core, not served on Maven Central): a filter in a
// CameraSelector.
package androidx.camera.core;

import java.util.List;

public interface CameraFilter {
    List<CameraInfo> filter(List<CameraInfo> cameraInfos);
}
