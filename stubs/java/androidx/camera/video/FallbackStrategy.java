// Stand-in for CameraX (androidx.camera:camera-video, not served on Maven Central): the quality to
// fall back to (accepted, not applied).
package androidx.camera.video;

public final class FallbackStrategy {
    private FallbackStrategy() {
    }

    public static FallbackStrategy higherQualityOrLowerThan(Quality quality) {
        return new FallbackStrategy();
    }

    public static FallbackStrategy lowerQualityOrHigherThan(Quality quality) {
        return new FallbackStrategy();
    }
}
