/*
 * Closes the camera screen through a DialogHelper subclass whose run override finishes the
 * fragment's host activity.
 */
package br.com.welvanix.branovia.sp.ui.activity.cameraVideo

import android.content.SharedPreferences

import androidx.fragment.app.FragmentActivity

import br.com.welvanix.branovia.sp.ui.helper.DialogHelper

import pyxis.uzuki.live.richutilskt.utils.runOnUiThread

class FatalErrorFinishDialog internal constructor(
    private val fragment: CameraVideoFragment,
    activity: FragmentActivity,
    preferences: SharedPreferences
) :
    DialogHelper(activity, preferences) {
    override fun run() {
        // Finishing is dispatched to the UI thread rather than done on the calling thread.
        runOnUiThread { fragment.requireActivity().finish() }
    }
}
