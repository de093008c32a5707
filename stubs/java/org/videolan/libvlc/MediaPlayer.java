// Stand-in for libVLC's MediaPlayer (org.videolan:libvlc-all): its natives load only on Android.
// A device/engine: it decodes and draws nothing, but "plays" on the main thread's clock, sending
// the events a player sends: Opening, Buffering (100%), Playing, then TimeChanged/PositionChanged
// every 250 ms, and EndReached at the end. The length of a local file comes from the host's
// `ffprobe` (Debian package ffmpeg; FFPROBE_BIN names another binary); without it, or for a
// network stream, the length is unknown (0) and playing goes on until stop(). A missing local
// file gives EncounteredError.
package org.videolan.libvlc;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MediaPlayer {
    private static final long TICK_MS = 250;

    public static class Event {
        public static final int MediaChanged = 1;
        public static final int Opening = 2;
        public static final int Buffering = 3;
        public static final int Playing = 4;
        public static final int Paused = 5;
        public static final int Stopped = 6;
        public static final int EndReached = 7;
        public static final int EncounteredError = 8;
        public static final int TimeChanged = 9;
        public static final int PositionChanged = 10;

        public final int type;
        private final long timeChanged;
        private final float positionChanged;
        private final float buffering;

        Event(int type, long timeChanged, float positionChanged, float buffering) {
            this.type = type;
            this.timeChanged = timeChanged;
            this.positionChanged = positionChanged;
            this.buffering = buffering;
        }

        public long getTimeChanged() { return timeChanged; }
        public float getPositionChanged() { return positionChanged; }
        public float getBuffering() { return buffering; }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Vout vout = new Vout();
    private final Runnable tick = this::tick;
    private Media media;
    private EventListener listener;
    private long length;      // ms, 0 when unknown
    private long time;        // ms
    private long lastTick;    // uptime of the last clock step
    private boolean playing;
    private boolean ended;

    public MediaPlayer(LibVLC libVLC) {
    }

    public void setMedia(Media media) {
        stopClock();
        this.media = media;
        time = 0;
        ended = false;
        length = media == null ? 0 : probeLength(media.getUri());
        send(Event.MediaChanged);
    }

    public Media getMedia() {
        return media;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    public void play() {
        if (media == null || playing) {
            return;
        }
        Uri uri = media.getUri();
        if ("file".equals(uri.getScheme()) && !new File(uri.getPath()).isFile()) {
            send(Event.EncounteredError);
            return;
        }
        if (ended) {
            time = 0;
            ended = false;
        }
        send(Event.Opening);
        send(Event.Buffering);
        playing = true;
        send(Event.Playing);
        lastTick = SystemClock.uptimeMillis();
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        if (!playing) {
            return;
        }
        advance();
        stopClock();
        send(Event.Paused);
    }

    public void stop() {
        boolean wasActive = playing || time > 0;
        stopClock();
        time = 0;
        if (wasActive) {
            send(Event.Stopped);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getLength() {
        return length;
    }

    public long getTime() {
        if (playing) {
            advance();
        }
        return time;
    }

    public void setTime(long newTime) {
        time = Math.max(0, length > 0 ? Math.min(newTime, length) : newTime);
        lastTick = SystemClock.uptimeMillis();
        send(Event.TimeChanged);
    }

    public float getPosition() {
        return length > 0 ? (float) getTime() / length : 0f;
    }

    public void setPosition(float position) {
        if (length > 0) {
            setTime((long) (position * length));
        }
    }

    /** Nothing is drawn, so the video scale, aspect ratio and volume are only accepted. */
    public void setScale(float scale) {}
    public void setAspectRatio(String aspect) {}
    public int setVolume(int volume) { return 0; }

    public void release() {
        stopClock();
        listener = null;
        media = null;
    }

    private void tick() {
        if (!playing) {
            return;
        }
        advance();
        send(Event.TimeChanged);
        send(Event.PositionChanged);
        if (length > 0 && time >= length) {
            stopClock();
            ended = true;
            send(Event.EndReached);
        } else {
            handler.postDelayed(tick, TICK_MS);
        }
    }

    private void advance() {
        long now = SystemClock.uptimeMillis();
        time += now - lastTick;
        lastTick = now;
        if (length > 0 && time > length) {
            time = length;
        }
    }

    private void stopClock() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    private void send(int type) {
        if (listener != null) {
            listener.onEvent(new Event(type, time, length > 0 ? (float) time / length : 0f,
                    type == Event.Buffering ? 100f : 0f));
        }
    }

    /** Duration in ms of a local file, by ffprobe; 0 when it cannot be had. */
    private static long probeLength(Uri uri) {
        if (!"file".equals(uri.getScheme()) || !new File(uri.getPath()).isFile()) {
            return 0;
        }
        String bin = System.getenv("FFPROBE_BIN");
        try {
            Process p = new ProcessBuilder(bin == null || bin.isEmpty() ? "ffprobe" : bin, "-v", "error",
                    "-show_entries", "format=duration", "-of", "default=noprint_wrappers=1:nokey=1",
                    uri.getPath()).redirectErrorStream(true).start();
            String out;
            try (InputStream in = p.getInputStream()) {
                out = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            }
            return p.waitFor() == 0 ? Math.round(Double.parseDouble(out) * 1000) : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    private static final class Vout implements IVLCVout {
        private final List<Callback> callbacks = new ArrayList<>();
        private Object view;
        private boolean attached;
        private int width;
        private int height;

        @Override public void setVideoView(SurfaceView videoSurfaceView) { view = videoSurfaceView; }
        @Override public void setVideoView(TextureView videoTextureView) { view = videoTextureView; }
        @Override public void setVideoSurface(Surface videoSurface, SurfaceHolder surfaceHolder) { view = videoSurface; }
        @Override public void setWindowSize(int width, int height) { this.width = width; this.height = height; }

        @Override
        public void attachViews() {
            if (view == null) {
                throw new IllegalStateException("a video view or surface must be set first");
            }
            attached = true;
            for (Callback c : new ArrayList<>(callbacks)) c.onSurfacesCreated(this);
        }

        @Override
        public void detachViews() {
            if (!attached) {
                return;
            }
            attached = false;
            for (Callback c : new ArrayList<>(callbacks)) c.onSurfacesDestroyed(this);
        }

        @Override public boolean areViewsAttached() { return attached; }
        @Override public void addCallback(Callback callback) { if (!callbacks.contains(callback)) callbacks.add(callback); }
        @Override public void removeCallback(Callback callback) { callbacks.remove(callback); }
    }
}
