// Stand-in for CameraX (androidx.camera:camera-video, not served on Maven Central): the video use
// case; while bound it hands each camera frame to its Recorder.
package androidx.camera.video;

import androidx.camera.core.UseCase;

import stubs.camera.Frame;

public final class VideoCapture<T extends VideoOutput> extends UseCase {
    private final T output;

    private VideoCapture(T output) {
        super(0);
        this.output = output;
    }

    public T getOutput() {
        return output;
    }

    @Override
    public void stubFrame(Frame frame, long timestampNanos) {
        if (output instanceof Recorder) ((Recorder) output).onFrame(frame);
    }

    public static final class Builder<T extends VideoOutput> {
        private final T output;

        public Builder(T output) {
            this.output = output;
        }

        public VideoCapture<T> build() {
            return new VideoCapture<>(output);
        }
    }
}
