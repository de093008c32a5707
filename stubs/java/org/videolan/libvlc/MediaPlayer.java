// Stand-in for libVLC's MediaPlayer (org.videolan:libvlc-all): its natives load only on Android.
// A device/engine that "plays" on the main thread's clock, sending the events a player sends:
// Opening, Buffering (100%), Playing, then TimeChanged/PositionChanged every 250 ms, and EndReached
// at the end. The length of a local file comes from the host's `ffprobe` (Debian package ffmpeg;
// FFPROBE_BIN names another binary); without it, or for a network stream, the length is unknown (0)
// and playing goes on until stop(). A missing local file gives EncounteredError.
// Network streams of JPEG frames are really read and shown: a tcp://host:port stream (JPEG images one
// after another, as the borescopes send) or an http:// MJPEG stream. Each frame is decoded and drawn,
// fitted inside the video surface with black bars (Surface.lockCanvas/unlockCanvasAndPost), on an
// input thread; Buffering (100%) and Playing follow the first frame; a failed connection gives
// EncounteredError and the end of the stream EndReached. Other network schemes (rtsp) show nothing.
package org.videolan.libvlc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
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
    private volatile Socket input;  // the network stream being read, null when none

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
        if ("tcp".equals(uri.getScheme()) || "http".equals(uri.getScheme())) {
            openInput(uri); // Buffering and Playing follow the first frame
            return;
        }
        started();
    }

    private void started() {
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
        closeInput();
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
        closeInput();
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

    /** Reads the stream's JPEG frames on an input thread and draws each into the video surface. */
    private void openInput(Uri uri) {
        closeInput();
        Socket socket = new Socket();
        input = socket;
        Surface surface = vout.view instanceof Surface ? (Surface) vout.view : null;
        Thread reader = new Thread(() -> {
            boolean first = true;
            try {
                int port = uri.getPort() > 0 ? uri.getPort() : 80;
                socket.connect(new InetSocketAddress(uri.getHost(), port), 5000);
                if ("http".equals(uri.getScheme())) {
                    OutputStream out = socket.getOutputStream();
                    out.write(("GET " + (uri.getEncodedPath() == null || uri.getEncodedPath().isEmpty() ? "/" : uri.getEncodedPath())
                            + (uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery()) + " HTTP/1.0\r\nHost: "
                            + uri.getHost() + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                }
                InputStream in = new BufferedInputStream(socket.getInputStream());
                for (byte[] jpeg; input == socket && (jpeg = nextJpeg(in)) != null; ) {
                    Bitmap frame = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
                    if (frame == null) continue;
                    if (surface != null) draw(surface, frame);
                    frame.recycle();
                    if (first) {
                        first = false;
                        handler.post(() -> { if (input == socket) started(); });
                    }
                }
                handler.post(() -> {
                    if (input == socket) {
                        stopClock();
                        ended = true;
                        send(Event.EndReached);
                    }
                });
            } catch (IOException | RuntimeException e) { // RuntimeException: the surface went away
                handler.post(() -> {
                    if (input == socket) {
                        stopClock();
                        send(Event.EncounteredError);
                    }
                });
            }
        }, "libvlc-input");
        reader.setDaemon(true);
        reader.start();
    }

    private void closeInput() {
        Socket socket = input;
        input = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Fits the frame inside the surface (aspect ratio kept) on black, as the video output does. */
    private static void draw(Surface surface, Bitmap frame) {
        Canvas canvas = surface.lockCanvas(null);
        try {
            float w = canvas.getWidth(), h = canvas.getHeight();
            float scale = Math.min(w / frame.getWidth(), h / frame.getHeight());
            float fw = frame.getWidth() * scale, fh = frame.getHeight() * scale;
            canvas.drawColor(Color.BLACK);
            canvas.drawBitmap(frame, null, new RectF((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2),
                    new Paint(Paint.FILTER_BITMAP_FLAG));
        } finally {
            surface.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * The next whole JPEG (SOI to EOI) in the stream, skipping anything between images (MJPEG part
     * headers); null at the end of the stream. Marker segments are copied by their length, so an
     * embedded thumbnail does not end the image early.
     */
    static byte[] nextJpeg(InputStream in) throws IOException {
        int prev = -1;
        for (int b; ; prev = b) {
            if ((b = in.read()) < 0) return null;
            if (prev == 0xFF && b == 0xD8) break;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(64 * 1024);
        out.write(0xFF);
        out.write(0xD8);
        boolean scan = false;
        while (true) {
            int b = read(in, out);
            if (scan && b != 0xFF) continue;
            if (!scan && b != 0xFF) throw new IOException("bad JPEG marker");
            int marker;
            do marker = read(in, out); while (marker == 0xFF);
            if (marker == 0xD9) return out.toByteArray();
            if (marker == 0x00 || marker == 0x01 || (marker >= 0xD0 && marker <= 0xD7)) continue;
            int length = (read(in, out) << 8) | read(in, out);
            for (int i = 2; i < length; i++) read(in, out);
            scan = scan || marker == 0xDA;
        }
    }

    private static int read(InputStream in, ByteArrayOutputStream out) throws IOException {
        int b = in.read();
        if (b < 0) throw new IOException("stream ended inside a JPEG");
        out.write(b);
        return b;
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
        Object view;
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
