// Stand-in for CameraX (androidx.camera:camera-video, not served on Maven Central): the quality a
// Recorder asks for (accepted, not applied).
package androidx.camera.video;

public final class QualitySelector {
    private QualitySelector() {
    }

    public static QualitySelector from(Quality quality, FallbackStrategy fallbackStrategy) {
        return new QualitySelector();
    }
}
