// Stand-in for CameraX (androidx.camera:camera-core, not served on Maven Central): a preferred
// resolution and its fallback rule (accepted, not applied: frames keep their files' size).
package androidx.camera.core.resolutionselector;

import android.util.Size;

public final class ResolutionStrategy {
    public static final int FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER = 1;

    public ResolutionStrategy(Size boundSize, int fallbackRule) {
    }
}
