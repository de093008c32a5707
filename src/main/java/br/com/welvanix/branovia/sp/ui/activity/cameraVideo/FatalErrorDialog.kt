/*
 * Resets the camera fragment after an error in its run override: progress is reset, recording is
 * marked off, and the current output file is deleted if one exists.
 */
package br.com.welvanix.branovia.sp.ui.activity.cameraVideo

import android.content.SharedPreferences

import androidx.fragment.app.FragmentActivity

import br.com.welvanix.branovia.sp.ui.helper.DialogHelper

import java.io.File

class FatalErrorDialog internal constructor(
    private val fragment: CameraVideoFragment,
    activity: FragmentActivity,
    preferences: SharedPreferences
) :
    DialogHelper(activity, preferences) {
    override fun run() {
        fragment.resetarProgress()
        fragment.isRecording = false

        if (fragment.currentOutputPath != null) {
            val file = File(fragment.currentOutputPath!!)

            // A missing file is skipped, so nothing is deleted.
            if (file.exists()) {
                file.delete()
            }
        }
    }
}
