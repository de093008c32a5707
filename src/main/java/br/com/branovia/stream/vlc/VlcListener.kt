/*
 * Callbacks that VlcVideoLibrary.onEvent invokes for each libVLC event type; the progress
 * callbacks receive the raw, nullable event.
 */
package br.com.branovia.stream.vlc

import org.videolan.libvlc.MediaPlayer

/**
 * Player events forwarded by [VlcVideoLibrary].
 */
interface VlcListener {

    fun onComplete()

    fun onError()

    fun onBuffering(event: MediaPlayer.Event?)

    fun onPositionChanging(event: MediaPlayer.Event?)

    fun onTimeChanging(event: MediaPlayer.Event?)
}
