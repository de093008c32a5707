/*
 * Shows one of two fixed orientation videos in an embedded YouTube player, chosen by a boolean
 * intent extra, and adds an app-bar link that opens the same URL in another app. onCreate applies
 * dark colors, wires the app bar, then extracts the video id. If no id is found, or the player
 * reports an error, mostrarMensagem hides the player and shows a text message instead. The player
 * view is registered as a lifecycle observer before it is initialized, and it cues the video once
 * ready.
 */
package br.com.welvanix.branovia.sp.ui.activity.cameraVideo

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.databinding.ActivityVideoOrientacaoBinding
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity
import br.com.welvanix.branovia.sp.ui.helper.configurar
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions

class ActivityVideoOrientacao : BaseActivity() {

    private lateinit var binding: ActivityVideoOrientacaoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        BranoViaApplication.getComponent().inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityVideoOrientacaoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (isDarkAtivado) {
            binding.main.setBackgroundColor(ContextCompat.getColor(this, R.color.greyDark))
            binding.txtMensagem.setTextColor(ContextCompat.getColor(this, R.color.greyLight))
        }
        binding.includeAppbar.configurar(
            titulo = "Orientações para gravação do vídeo",
            onVoltar = { onBackPressedDispatcher.onBackPressed() }
        )
        if (isDarkAtivado) {
            binding.includeAppbar.toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.greyLight))
        }

        // When the extra is absent it defaults to false, so the internal video is used.
        val isVideoExterno = intent.getBooleanExtra(EXTRA_IS_EXTERNO, false)
        val videoUrl = if (isVideoExterno) URL_VIDEO_EXTERNO else URL_VIDEO_INTERNO

        binding.includeAppbar.txtAuxiliar.apply {
            text = "Abrir no YouTube"
            visibility = View.VISIBLE
            isClickable = true
            setOnClickListener {
                try {
                    // The full URL is passed, not the extracted id, so this link still works when
                    // id extraction fails and the player is hidden.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl)))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(this@ActivityVideoOrientacao, "Nenhum aplicativo encontrado para abrir o vídeo.", Toast.LENGTH_SHORT).show()
                }
            }
        }

        val videoId = extrairVideoId(videoUrl)
        if (videoId == null) {
            mostrarMensagem("Vídeo de orientação indisponível.")
            // Returning here skips all player setup, but the app-bar link set above stays usable.
            return
        }

        // Registering the view lets it follow the activity's lifecycle events.
        lifecycle.addObserver(binding.youtubePlayerView)
        val context = applicationContext
        // controls(1) shows the player controls, and origin is built from the app's package name.
        val options = IFramePlayerOptions.Builder()
            .controls(1)
            .rel(0)
            .ivLoadPolicy(3)
            .origin("https://${packageName}")
            .build()
        binding.youtubePlayerView.initialize(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // cueVideo loads the video at 0 seconds without starting playback.
                youTubePlayer.cueVideo(videoId, 0f)
            }

            override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
                Log.e("VideoOrientacao", "Erro YouTube player: $error (videoId=$videoId)")
                mostrarMensagem("Não foi possível carregar o vídeo. Verifique sua conexão com a internet.")
            }
        }, options)
    }

    /**
     * Shared by the missing-id path and the player error path; GONE also frees the player's layout
     * space.
     */
    private fun mostrarMensagem(texto: String) {
        binding.youtubePlayerView.visibility = View.GONE
        binding.txtMensagem.text = texto
        binding.txtMensagem.visibility = View.VISIBLE
    }

    // Extracts the 11-character YouTube video id from short, watch, embed or shorts URLs
    private fun extrairVideoId(url: String): String? {
        val regex = Regex("(?:youtu\\.be/|[?&]v=|/embed/|/shorts/)([A-Za-z0-9_-]{11})")
        return regex.find(url)?.groupValues?.get(1)
    }

    companion object {
        /**
         * Public key that callers set to pick the external video.
         */
        const val EXTRA_IS_EXTERNO = "isExterno"
        private const val URL_VIDEO_INTERNO = "https://youtu.be/m8ccDvfJlt8"
        private const val URL_VIDEO_EXTERNO = "https://youtu.be/WEBz7EjG3q0"
    }
}
