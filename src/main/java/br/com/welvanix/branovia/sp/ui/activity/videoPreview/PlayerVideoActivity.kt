/*
 * Hosts a PlayerVideoFragment in the container view and keeps the "path" and "confirmar" intent
 * extras in file-level variables, which getUrl and isConfirmar return to callers. Pressing back
 * sets result code 2 and then finishes.
 */
package br.com.welvanix.branovia.sp.ui.activity.videoPreview

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity

import br.com.welvanix.branovia.sp.R

/**
 * These top-level private values are shared by every instance in the process and are overwritten
 * on each onCreate; they default to an empty string and false when the extras are absent.
 */
private var tempUrl: String = ""
private var confirmar: Boolean = false
private var playerVideo: PlayerVideoFragment? = null

class PlayerVideoActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_video)
        tempUrl = intent.getStringExtra("path") ?: ""
        confirmar = intent.getBooleanExtra("confirmar", false)
        playerVideo = PlayerVideoFragment()

        // The fragment is added only on a first creation; after recreation the fragment manager
        // restores its own copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(R.id.container, playerVideo!!).commit()

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(
                true
            ) {
                override fun handleOnBackPressed() {
                    setResult(2)
                    finish()
                }
            }
        )
    }

    fun getUrl(): String {
        return tempUrl
    }

    fun isConfirmar(): Boolean {
        return confirmar
    }

}
