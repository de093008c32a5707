// Stand-in for CameraX (androidx.camera:camera-video, not served on Maven Central): a recording set up
// but not started. Audio is accepted but not recorded (the stand-in has no microphone).
package androidx.camera.video;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class PendingRecording {
    private final Recorder recorder;
    private final FileOutputOptions options;

    PendingRecording(Recorder recorder, FileOutputOptions options) {
        this.recorder = recorder;
        this.options = options;
    }

    public PendingRecording withAudioEnabled() {
        return this;
    }

    /** Accepted: a stand-in recording is never stopped by unbinding. */
    public PendingRecording asPersistentRecording() {
        return this;
    }

    public Recording start(Executor listenerExecutor, Consumer<VideoRecordEvent> listener) {
        Recording r = recorder.begin(new Recording(recorder, options.getFile(), listenerExecutor, listener));
        r.open();
        return r;
    }
}
