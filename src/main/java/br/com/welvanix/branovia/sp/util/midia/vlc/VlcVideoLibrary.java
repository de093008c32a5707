/*
 * Wraps a LibVLC instance and one MediaPlayer, created when first needed, that renders into the
 * Surface given at construction. loadFile creates and attaches the player on first use and starts
 * a file. playFile, setTime and getLenght act on that player and do nothing or return 0 before it
 * exists. The player reports its events back to this object, and onEvent forwards the end, error,
 * buffering, position and time events to the VlcListener.
 */
package br.com.welvanix.branovia.sp.util.midia.vlc;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

import java.util.ArrayList;

/**
 * Plays one local video file into a Surface through libVLC. playFile() toggles between play and
 * pause; stop() ends playback and releases the player, after which the instance is not reused.
 */
public class VlcVideoLibrary implements MediaPlayer.EventListener {

    /**
     * Released in stop together with the player.
     */
    private final LibVLC vlcInstance;
    private final VlcListener vlcListener;
    private final Surface surface;
    private MediaPlayer player;
    /**
     * Zero means unset. These sizes are read only when loadFile creates the player, so both must
     * be set before the first loadFile.
     */
    private int width = 0;
    private int height = 0;

    public VlcVideoLibrary(Context context, VlcListener vlcListener, Surface surface) {
        this.vlcListener = vlcListener;
        this.surface = surface;
        ArrayList<String> options = new ArrayList<>();
        // Sets libVLC's file caching to 300 ms for the files it reads.
        options.add("--file-caching=300");
        vlcInstance = new LibVLC(context, options);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Opens the file (a path, or a URI with a scheme) and starts playing it, sized to the width and
     * height set before.
     */
    public void loadFile(String path) {
        if (player == null) {
            // Created once and kept across loads, so later calls only swap the media.
            player = new MediaPlayer(vlcInstance);
            player.setEventListener(this);
            IVLCVout vout = player.getVLCVout();
            vout.setVideoSurface(surface, null);
            // The window size is applied only when both sizes are positive; otherwise libVLC
            // chooses it.
            if (width > 0 && height > 0) vout.setWindowSize(width, height);
            vout.attachViews();
        }
        Media media = path.contains("://")
                ? new Media(vlcInstance, Uri.parse(path))
                : new Media(vlcInstance, path);
        player.setMedia(media);
        // The player keeps the media set on it, so this local reference is released right away.
        media.release();
        player.play();
    }

    /** Pauses when playing, plays otherwise. */
    public void playFile() {
        // Has no effect before loadFile.
        if (player == null) return;
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.play();
        }
    }

    public void setTime(long time) {
        if (player != null) player.setTime(time);
    }

    /**
     * Returns the length in milliseconds as libVLC reports it, or 0 when there is no player.
     */
    public long getLenght() {
        return player == null ? 0 : player.getLength();
    }

    public void stop() {
        if (player != null) {
            // The listener is cleared first, so no events reach the VlcListener during teardown.
            player.setEventListener(null);
            player.stop();
            player.getVLCVout().detachViews();
            player.release();
            // Once the player is null, isPlaying, setTime and getLenght fall back to their
            // no-player results.
            player = null;
        }
        // Released even when no file was ever loaded.
        vlcInstance.release();
    }

    @Override
    public void onEvent(MediaPlayer.Event event) {
        // Other event types are ignored.
        switch (event.type) {
            case MediaPlayer.Event.EndReached:
                vlcListener.onComplete();
                break;
            case MediaPlayer.Event.EncounteredError:
                vlcListener.onError();
                break;
            case MediaPlayer.Event.Buffering:
                vlcListener.onBuffering(event);
                break;
            case MediaPlayer.Event.PositionChanged:
                vlcListener.onPositionChanging(event);
                break;
            case MediaPlayer.Event.TimeChanged:
                vlcListener.onTimeChanging(event);
                break;
            default:
                break;
        }
    }
}
