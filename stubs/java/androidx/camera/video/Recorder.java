// Stand-in for CameraX (androidx.camera:camera-video, not served on Maven Central): the recorder. It
// records the frames its bound VideoCapture receives, one recording at a time.
package androidx.camera.video;

import android.content.Context;

import stubs.camera.Frame;

public final class Recorder implements VideoOutput {
    private volatile Recording active;

    private Recorder() {
    }

    public PendingRecording prepareRecording(Context context, FileOutputOptions options) {
        return new PendingRecording(this, options);
    }

    synchronized Recording begin(Recording recording) {
        if (active != null) throw new IllegalStateException("A recording is already in progress");
        active = recording;
        return recording;
    }

    synchronized void end(Recording recording) {
        if (active == recording) active = null;
    }

    void onFrame(Frame frame) {
        Recording r = active;
        if (r != null) r.write(frame);
    }

    public static final class Builder {
        /** Accepted; a recording keeps the frame files' size. */
        public Builder setQualitySelector(QualitySelector qualitySelector) {
            return this;
        }

        public Recorder build() {
            return new Recorder();
        }
    }
}
