// Stand-in for CameraX (androidx.camera:camera-core, not served on Maven Central): what an
// ImageProxy tells about its frame.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
