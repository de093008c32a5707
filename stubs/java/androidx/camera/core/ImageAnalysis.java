// Stand-in for CameraX (androidx.camera:camera-core, not served on Maven Central): the analysis use
// case. Frames go to the analyzer on its executor as YUV_420_888 ImageProxy; while one is still
// open, newer frames are dropped (keep-only-latest).
package androidx.camera.core;

import android.util.Size;

import androidx.camera.core.resolutionselector.ResolutionSelector;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import stubs.camera.Frame;
import stubs.camera.FrameImageProxy;
import stubs.camera.StubCamera;

public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int OUTPUT_IMAGE_FORMAT_YUV_420_888 = 1;

    private Executor executor;
    private Analyzer analyzer;
    private boolean busy;

    private ImageAnalysis(int targetRotation) {
        super(targetRotation);
    }

    public synchronized void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public synchronized void clearAnalyzer() {
        executor = null;
        analyzer = null;
    }

    private synchronized void release() {
        busy = false;
    }

    @Override
    public void stubFrame(Frame frame, long timestampNanos) {
        Executor e;
        Analyzer a;
        synchronized (this) {
            // A frame that arrives while the analyzer still holds one is dropped for good;
            // CameraX's keep-only-latest keeps the newest such frame and hands it over once the
            // open one is closed.
            if (analyzer == null || busy) return;
            e = executor;
            a = analyzer;
            busy = true;
        }
        FrameImageProxy proxy = new FrameImageProxy(frame, timestampNanos, StubCamera.rotationDegrees(), this::release);
        try {
            e.execute(() -> a.analyze(proxy));
        } catch (RejectedExecutionException ex) {
            proxy.close();
        }
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        private int targetRotation;

        public Builder setTargetRotation(int rotation) {
            targetRotation = rotation;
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

        /** Only keep-only-latest is offered. */
        public Builder setBackpressureStrategy(int strategy) {
            // CameraX also accepts STRATEGY_BLOCK_PRODUCER; here any value but keep-only-latest
            // throws.
            if (strategy != STRATEGY_KEEP_ONLY_LATEST) throw new IllegalArgumentException("stand-in: only STRATEGY_KEEP_ONLY_LATEST");
            return this;
        }

        /** Only YUV_420_888 is offered. */
        public Builder setOutputImageFormat(int format) {
            if (format != OUTPUT_IMAGE_FORMAT_YUV_420_888) throw new IllegalArgumentException("stand-in: only YUV_420_888");
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis(targetRotation);
        }
    }
}
