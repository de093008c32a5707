// Stand-in for CameraX (androidx.camera:camera-core, not served on Maven Central): aspect ratio
// constants (the stand-in camera delivers frames at their files' own size).
package androidx.camera.core;

public final class AspectRatio {
    public static final int RATIO_4_3 = 0;
    public static final int RATIO_16_9 = 1;

    private AspectRatio() {
    }
}
