package br.com.welvanix.branovia.sp.util.midia.vlc;

import org.videolan.libvlc.MediaPlayer;

/**
 * Player events that VlcVideoLibrary hands on to the screen: end of the file, error, and the
 * buffering, position and time events of libVLC's MediaPlayer.
 */
public interface VlcListener {
    void onComplete();

    void onError();

    void onBuffering(MediaPlayer.Event event);

    void onPositionChanging(MediaPlayer.Event event);

    void onTimeChanging(MediaPlayer.Event event);
}
