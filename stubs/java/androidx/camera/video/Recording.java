// Stand-in for CameraX (androidx.camera:camera-video, not served on Maven Central): a running
// recording. The frames go, as JPEGs, to the ffmpeg program that CAMERA_STUB_FFMPEG names (default
// "ffmpeg"), which encodes them at the stand-in camera's frame rate into the output file; with no
// such program (or "none") the file gets the JPEGs one after another (a Motion-JPEG stream).
package androidx.camera.video;

import android.util.Log;

import androidx.core.util.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

import stubs.camera.Frame;
import stubs.camera.StubCamera;

public final class Recording {
    private final Recorder recorder;
    private final File file;
    private final Executor executor;
    private final Consumer<VideoRecordEvent> listener;
    private OutputStream sink;
    private Process ffmpeg;
    private int frames;
    private IOException failure;
    private volatile boolean stopped;

    Recording(Recorder recorder, File file, Executor executor, Consumer<VideoRecordEvent> listener) {
        this.recorder = recorder;
        this.file = file;
        this.executor = executor;
        this.listener = listener;
    }

    void open() {
        StubCamera.THREAD.execute(() -> {
            try {
                File parent = file.getParentFile();
                if (parent != null) parent.mkdirs();
                String program = StubCamera.setting("CAMERA_STUB_FFMPEG", "ffmpeg");
                if (!program.equals("none")) {
                    try {
                        ffmpeg = new ProcessBuilder(program, "-y", "-loglevel", "error", "-f", "image2pipe",
                                "-framerate", String.valueOf(1000.0 / StubCamera.intervalMs()), "-i", "-",
                                "-vf", "scale=trunc(iw/2)*2:trunc(ih/2)*2", "-pix_fmt", "yuv420p", "-c:v", "mpeg4",
                                "-q:v", "5", file.getAbsolutePath())
                                .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                                .redirectError(ProcessBuilder.Redirect.DISCARD)
                                .start();
                        sink = ffmpeg.getOutputStream();
                    } catch (IOException noProgram) {
                        ffmpeg = null;
                    }
                }
                if (sink == null) sink = new FileOutputStream(file);
            } catch (IOException e) {
                failure = e;
            }
        });
        executor.execute(() -> listener.accept(new VideoRecordEvent.Start()));
    }

    /** One frame, on the camera thread. */
    void write(Frame frame) {
        if (stopped || sink == null || failure != null) return;
        try {
            sink.write(frame.jpeg());
            frames++;
        } catch (IOException e) {
            failure = e;
        }
    }

    public void stop() {
        if (stopped) return;
        stopped = true;
        recorder.end(this);
        StubCamera.THREAD.execute(this::finish);
    }

    private void finish() {
        try {
            if (sink != null) sink.close();
            if (ffmpeg != null && ffmpeg.waitFor() != 0 && failure == null) {
                failure = new IOException("ffmpeg exited with " + ffmpeg.exitValue());
            }
        } catch (IOException e) {
            if (failure == null) failure = e;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        VideoRecordEvent.Finalize event;
        if (frames == 0) {
            file.delete();
            event = new VideoRecordEvent.Finalize(VideoRecordEvent.Finalize.ERROR_NO_VALID_DATA, failure);
        } else if (failure != null) {
            Log.e("Recording", "camera stand-in recording failed", failure);
            event = new VideoRecordEvent.Finalize(VideoRecordEvent.Finalize.ERROR_ENCODING_FAILED, failure);
        } else {
            event = new VideoRecordEvent.Finalize(VideoRecordEvent.Finalize.ERROR_NONE, null);
        }
        executor.execute(() -> listener.accept(event));
    }
}
