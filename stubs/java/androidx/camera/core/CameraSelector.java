// Stand-in for CameraX (androidx.camera:camera-core, not served on Maven Central): picks a camera by
// lens facing and filters.
package androidx.camera.core;

import java.util.ArrayList;
import java.util.List;

public final class CameraSelector {
    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;

    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector(LENS_FACING_BACK, new ArrayList<>());
    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector(LENS_FACING_FRONT, new ArrayList<>());

    private final Integer lensFacing;
    private final List<CameraFilter> filters;

    private CameraSelector(Integer lensFacing, List<CameraFilter> filters) {
        this.lensFacing = lensFacing;
        this.filters = filters;
    }

    /** Stand-in plumbing: the cameras among all that this selector accepts, in order. */
    public List<CameraInfo> stubFilter(List<CameraInfo> all) {
        List<CameraInfo> out = new ArrayList<>();
        for (CameraInfo info : all) {
            if (lensFacing == null || info.stubLensFacing() == lensFacing) out.add(info);
        }
        for (CameraFilter f : filters) out = new ArrayList<>(f.filter(out));
        return out;
    }

    public static final class Builder {
        private final List<CameraFilter> filters = new ArrayList<>();

        public Builder addCameraFilter(CameraFilter filter) {
            filters.add(filter);
            return this;
        }

        public CameraSelector build() {
            // This Builder has no requireLensFacing, so a built selector always has a null lens
            // facing and keeps every lens before its filters run; CameraX's Builder also offers
            // requireLensFacing.
            return new CameraSelector(null, new ArrayList<>(filters));
        }
    }
}
