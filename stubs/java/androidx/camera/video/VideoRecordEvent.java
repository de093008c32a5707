// Stand-in for CameraX (androidx.camera:camera-video, not served on Maven Central): recording events:
// Start when a recording starts, Finalize when its file is written (or failed).
package androidx.camera.video;

public abstract class VideoRecordEvent {

    VideoRecordEvent() {
    }

    public static final class Start extends VideoRecordEvent {
        Start() {
        }
    }

    public static final class Finalize extends VideoRecordEvent {
        public static final int ERROR_NONE = 0;
        public static final int ERROR_ENCODING_FAILED = 6;
        public static final int ERROR_NO_VALID_DATA = 8;

        private final int error;
        private final Throwable cause;

        Finalize(int error, Throwable cause) {
            this.error = error;
            this.cause = cause;
        }

        public boolean hasError() {
            return error != ERROR_NONE;
        }

        public int getError() {
            return error;
        }

        public Throwable getCause() {
            return cause;
        }
    }
}
