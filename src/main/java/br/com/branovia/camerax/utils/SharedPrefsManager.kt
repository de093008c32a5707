package br.com.branovia.camerax.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The camera's own settings (keys such as sPrefFlashCamera, sPrefTorchCamera, sPrefGridCamera),
 * kept in a preferences file of their own.
 */
class SharedPrefsManager private constructor(context: Context) {

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    companion object {
        private const val PREFS_NAME = "camerax_prefs"

        fun newInstance(context: Context): SharedPrefsManager = SharedPrefsManager(context)
    }
}
