/*
 * Plays back one stored inspection video with its own controls. onCreate loads the media record
 * and its inspection from the ids in the intent. popular() then copies the video bytes into
 * temp.mp4 under filesDir and installs a TextureView listener. When the surface is ready, that
 * listener builds the VLC wrapper and loads the temp file. Time events from the player move the
 * seek bar and labels, while user drags on the seek bar move the player. The player and surface
 * are freed when the texture is destroyed, and the temp file is deleted in onDestroy.
 */
package br.com.welvanix.branovia.sp.ui.activity.midia

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.SeekBar

import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.data.local.file.FileHelper
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoria
import br.com.welvanix.branovia.sp.databinding.LayoutEditarVideoBinding
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaUseCase
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity
import br.com.welvanix.branovia.sp.ui.activity.videoPreview.PlayerVideoActivity
import br.com.welvanix.branovia.sp.ui.helper.configurar
import br.com.welvanix.branovia.sp.ui.helper.DarkUtil
import br.com.welvanix.branovia.sp.util.DataHelper
import br.com.welvanix.branovia.sp.util.midia.vlc.VlcListener
import br.com.welvanix.branovia.sp.util.midia.vlc.VlcVideoLibrary

import java.io.File

import javax.inject.Inject

import org.videolan.libvlc.MediaPlayer

class ActivityEditarVideo : BaseVistoriaActivity() {

    lateinit var binding: LayoutEditarVideoBinding

    @Inject
    lateinit var daoVistoria: DAOVistoria

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var vistoriaMidiaUseCase: VistoriaMidiaUseCase

    private var mVistoria: Vistoria? = null
    private lateinit var vistoriaMidia: VistoriaMidia
    private var inPreview: Boolean = false
    var vlcVideoLibrary: VlcVideoLibrary? = null
    private lateinit var fileTemp: File
    private var isDarkMode = false
    /**
     * Zero means the video length is not yet known; the first time event replaces it with the
     * player's length.
     */
    var timeLenght: Long = 0

    /**
     * Shared listener for the seek bar; its progress range is 0..timeLenght, so a progress value
     * can be passed straight to setTime.
     */
    var onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener{
        override fun onProgressChanged(seekBar: SeekBar?, i: Int, fromUser: Boolean) {
            // The fromUser check stops a feedback loop: onTimeChanging sets progress in code, and
            // without the check every playback tick would seek the player again.
            if (vlcVideoLibrary != null && fromUser) {
                vlcVideoLibrary!!.setTime(i.toLong())
            }
        }
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }
    }

    override fun onCreate( savedInstanceState: Bundle? ) {
        // Injection runs before super.onCreate, so the @Inject fields are set before any
        // base-class code could read them.
        BranoViaApplication.getComponent().inject(this)
        super.onCreate(savedInstanceState)
        binding = LayoutEditarVideoBinding.inflate( layoutInflater )
        binding.root.keepScreenOn = true
        setContentView( binding.root )
        val bundle = intent
        val video = this

        isDarkMode = DarkUtil.isAtivado(sharedPreferences)
        // The intent must carry codFotoAtual for an existing media record; a missing extra becomes
        // 0L and the !! then throws.
        vistoriaMidia = vistoriaMidiaUseCase.getById(bundle.getLongExtra("codFotoAtual", 0L))!!
        val codVistoria = bundle.getLongExtra("codVistoria", 0L)
        mVistoria = daoVistoria.getById(codVistoria)
        this.setupVistoriaMonitorById(codVistoria)

        binding.includeAppbar.toolbar.title = vistoriaMidia.nome
        binding.includeAppbar.configurar {
            video.finish()
        }

        // While playing, this calls playFile and shows the play icon before handing the temp file
        // path to PlayerVideoActivity.
        binding.layoutControllerPlayer.imageButtonFullScreen.setOnClickListener {
            if (vlcVideoLibrary != null) {
                // if is playing
                if (vlcVideoLibrary!!.isPlaying) {
                    binding.layoutControllerPlayer.imageButton.setImageDrawable(resources.getDrawable(android.R.drawable.ic_media_play))
                    vlcVideoLibrary?.playFile()
                }
            }
            val intent = Intent(video.applicationContext, PlayerVideoActivity::class.java)
            intent.putExtra("path", fileTemp.absolutePath)
            startActivity(intent)
        }

        popular()
    }

    private fun popular() {
        // The fixed name means every opening overwrites the same file. fileTemp must be assigned
        // here before the surface callback loads it, before the full-screen button reads it, and
        // before onDestroy deletes it.
        fileTemp = File(getApplicationContext().filesDir, "temp.mp4")
        FileHelper.saveTemp(fileTemp.getAbsolutePath(), FileHelper.getByte(this, vistoriaMidia.caminho!!))
        binding.textureView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        setPlayer()

        binding.layoutControllerPlayer.seekBarTime.setOnSeekBarChangeListener(onSeekBarChangeListener)

        // The button does nothing until the surface callback has created the player, and again
        // after releasePlayer has cleared it.
        binding.layoutControllerPlayer.imageButton.setOnClickListener {
            if (vlcVideoLibrary == null) {
                return@setOnClickListener
            }

            // The icon is chosen from isPlaying before playFile is called: the pause icon when the
            // player was not playing, the play icon when it was.
            if (!vlcVideoLibrary!!.isPlaying) {
                binding.layoutControllerPlayer.imageButton.setImageDrawable(resources.getDrawable(android.R.drawable.ic_media_pause))
            } else {
                binding.layoutControllerPlayer.imageButton.setImageDrawable(resources.getDrawable(android.R.drawable.ic_media_play))
            }

            vlcVideoLibrary!!.playFile()
        }
    }

    /**
     * Created in onSurfaceTextureAvailable and released, then set to null, in releasePlayer.
     */
    private var surface: Surface? = null

    private fun setPlayer() {
        binding.textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surfaceTexture: SurfaceTexture, width: Int,
                height: Int
            ) {
                surface = Surface(surfaceTexture)
                try {
                    val dm = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(dm)
                    vlcVideoLibrary = VlcVideoLibrary(
                        applicationContext,
                        object : VlcListener {
                            override fun onComplete() {
                                try {
                                    binding.layoutControllerPlayer.imageButton.setImageDrawable(
                                        resources.getDrawable(android.R.drawable.ic_media_play)
                                    )
                                } catch (e: java.lang.Exception) {
                                }
                            }

                            override fun onBuffering(event: MediaPlayer.Event) {
                            }

                            override fun onPositionChanging(event: MediaPlayer.Event?) {
                            }

                            override fun onTimeChanging(event: MediaPlayer.Event) {

                                try {
                                    val progress = event.timeChanged
                                    // The length is fetched once, on the first time event. If the
                                    // player still reports 0, the next event tries again and
                                    // rewrites the seek bar maximum and total-time label.
                                    if(timeLenght == 0L) {
                                        timeLenght = vlcVideoLibrary!!.getLenght()
                                        binding.layoutControllerPlayer.seekBarTime.max =
                                            timeLenght.toInt()
                                        binding.layoutControllerPlayer.txtTimeTotal.text =
                                            DataHelper.timePlayerFormat(timeLenght)
                                    }
                                    binding.layoutControllerPlayer.seekBarTime.progress = progress.toInt()
                                    binding.layoutControllerPlayer.txtTime.text = DataHelper.timePlayerFormat(progress)
                                    // close to the end: pause and rewind to the start
                                    if ((timeLenght - progress >= 180) and (timeLenght - progress <= 400)) {
                                        if (vlcVideoLibrary != null) {
                                            // This is the same playFile call the play button uses,
                                            // followed by a seek to 0, so the next press starts
                                            // from the beginning.
                                            vlcVideoLibrary?.playFile()
                                            vlcVideoLibrary?.setTime(0)
                                        }
                                        binding.layoutControllerPlayer.imageButton.setImageDrawable(
                                            resources.getDrawable(android.R.drawable.ic_media_play)
                                        )
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            override fun onError() {
                            }
                        },
                        surface
                    )
                    val lp = binding.textureView.layoutParams
                    // The wrapper takes its starting size from the TextureView dimensions passed
                    // to this callback.
                    vlcVideoLibrary?.setHeight(height)
                    vlcVideoLibrary?.setWidth(width)
                    vlcVideoLibrary?.loadFile(fileTemp.absolutePath)
                    binding.layoutControllerPlayer.imageButton.setImageDrawable(
                        resources.getDrawable(
                            android.R.drawable.ic_media_pause
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Keeps both the wrapper's stored size and the VLC output window in step with the new
            // texture size.
            override fun onSurfaceTextureSizeChanged(
                surfaceTexture: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                vlcVideoLibrary?.setWidth(width)
                vlcVideoLibrary?.setHeight(height)
                vlcVideoLibrary?.player?.getVLCVout()?.setWindowSize(width, height)
            }

            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                releasePlayer()
                // Returning true tells TextureView that it may release the SurfaceTexture itself
                // once this callback returns.
                return true
            }

            override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}
        }
    }

    /**
     * Each step is guarded and each field is set to null, so a second call does nothing. The null
     * player also makes the seek-bar and button handlers skip their work.
     */
    private fun releasePlayer() {
        if (vlcVideoLibrary != null) {
            try {
                // Any failure while stopping is ignored so that the surface release below still
                // runs.
                vlcVideoLibrary!!.stop()
            } catch (e: Exception) {
                // swallow – best effort cleanup
            }
            vlcVideoLibrary = null
        }

        if (surface != null) {
            try {
                surface!!.release()
            } catch (e: Exception) {
            }
            surface = null;
        }

        if (binding.textureView != null) {
            // Detaching the listener keeps later texture callbacks from reaching a player or
            // surface that has already been cleared.
            binding.textureView.setSurfaceTextureListener(null);
        }
    }

    override fun onDestroy() {
        // Removes the temp copy made in popular(); this relies on fileTemp having been assigned
        // there during onCreate.
        FileHelper.deleteFile(applicationContext, fileTemp)
        super.onDestroy()
    }
}
