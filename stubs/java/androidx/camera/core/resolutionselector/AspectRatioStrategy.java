// Stand-in for CameraX (androidx.camera:camera-core, not served on Maven Central): a preferred
// aspect ratio (not applied: frames keep their files' size).
package androidx.camera.core.resolutionselector;

public final class AspectRatioStrategy {
    public static final AspectRatioStrategy RATIO_16_9_FALLBACK_AUTO_STRATEGY = new AspectRatioStrategy();

    private AspectRatioStrategy() {
    }
}
