// Stand-in for CameraX (androidx.camera:camera-core, not served on Maven Central): the preview use
// case. Each frame goes to the SurfaceProvider (a PreviewView draws it).
package androidx.camera.core;

import android.graphics.Bitmap;
import android.util.Size;

import androidx.camera.core.resolutionselector.ResolutionSelector;

import stubs.camera.Frame;

public final class Preview extends UseCase {
    private volatile SurfaceProvider surfaceProvider;

    private Preview(int targetRotation) {
        super(targetRotation);
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    @Override
    public void stubFrame(Frame frame, long timestampNanos) {
        SurfaceProvider p = surfaceProvider;
        if (p != null) p.onFrame(frame.bitmap);
    }

    /** Receives the preview frames (stand-in form: a bitmap per frame, on the camera thread). */
    public interface SurfaceProvider {
        void onFrame(Bitmap frame);
    }

    public static final class Builder {
        private int targetRotation;

        public Builder setTargetRotation(int rotation) {
            targetRotation = rotation;
            return this;
        }

        /** Accepted; frames keep their files' size. */
        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        /** Accepted; frames keep their files' size. */
        public Builder setTargetResolution(Size size) {
            return this;
        }

        /** Accepted; frames keep their files' size. */
        public Builder setResolutionSelector(ResolutionSelector selector) {
            return this;
        }

        public Preview build() {
            return new Preview(targetRotation);
        }
    }
}
