package br.com.branovia.stream.vlc

import android.content.Context
import android.net.Uri
import android.view.Surface
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

/**
 * Plays a network stream (rtsp://, tcp://, http://) with libVLC into the given Surface and forwards
 * the player events to [listener]. [width] and [height] set the video window size; set them before
 * [play].
 */
class VlcVideoLibrary(
    context: Context,
    private val listener: VlcListener,
    private val surface: Surface?
) : MediaPlayer.EventListener {

    private val context: Context = context.applicationContext

    var width: Int = 0
    var height: Int = 0

    private var libVLC: LibVLC? = null
    private var mediaPlayer: MediaPlayer? = null

    /**
     * Starts playing [url]; a stream already playing is stopped first.
     */
    fun play(url: String) {
        if (mediaPlayer != null) {
            stop()
        }
        val vlc = LibVLC(context, OPTIONS)
        val player = MediaPlayer(vlc)
        player.setEventListener(this)

        val vout = player.vlcVout
        vout.setVideoSurface(surface, null)
        if (width > 0 && height > 0) {
            vout.setWindowSize(width, height)
        }
        vout.attachViews()

        val media = Media(vlc, Uri.parse(url))
        player.media = media
        media.release()
        libVLC = vlc
        mediaPlayer = player
        player.play()
    }

    fun stop() {
        val player = mediaPlayer ?: return
        mediaPlayer = null
        player.setEventListener(null)
        player.stop()
        player.vlcVout.detachViews()
        player.release()
        libVLC?.release()
        libVLC = null
    }

    override fun onEvent(event: MediaPlayer.Event?) {
        when (event?.type) {
            MediaPlayer.Event.Buffering -> listener.onBuffering(event)
            MediaPlayer.Event.PositionChanged -> listener.onPositionChanging(event)
            MediaPlayer.Event.TimeChanged -> listener.onTimeChanging(event)
            MediaPlayer.Event.EndReached -> listener.onComplete()
            MediaPlayer.Event.EncounteredError -> listener.onError()
        }
    }

    companion object {
        // Low latency for a live camera: small network cache, RTSP over TCP, no audio.
        private val OPTIONS = arrayListOf(
            "--network-caching=300",
            "--rtsp-tcp",
            "--no-audio",
            "--drop-late-frames",
            "--skip-frames"
        )
    }
}
