// Stand-in for CameraX (androidx.camera:camera-core, not served on Maven Central): a camera's
// exposure compensation.
package androidx.camera.core;

import android.util.Range;

public final class ExposureState {
    private final Range<Integer> range;
    private final int index;

    ExposureState(Range<Integer> range, int index) {
        this.range = range;
        this.index = index;
    }

    public Range<Integer> getExposureCompensationRange() {
        return range;
    }

    public int getExposureCompensationIndex() {
        return index;
    }
}
