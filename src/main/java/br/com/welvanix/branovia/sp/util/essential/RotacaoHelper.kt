/*
 * Keeps a dialog with no buttons on screen while the system auto-rotate setting is on. iniciar
 * registers a main-thread observer on that setting and checks it once right away. Each later
 * change reruns the check, which shows the dialog when rotation is enabled and dismisses it when
 * disabled. The singleton holds one observer and one dialog at a time, and parar unregisters and
 * dismisses them.
 */
package br.com.welvanix.branovia.sp.util.essential

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper
import java.lang.ref.WeakReference

object RotacaoHelper {

    private var observer: ContentObserver? = null
    private var dialog: Dialog? = null
    private var currentContext: WeakReference<Context?>? = null

    fun iniciar(context: Context, sharedPreferences: SharedPreferences) {

        // A repeat call with the same context while registered does nothing. A different context
        // first tears down the old registration.
        if (observer != null && currentContext?.get() == context) return
        parar(currentContext?.get() ?: context)

        currentContext = WeakReference(context)
        observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                processarRotacaoAutomatica(context, sharedPreferences)
            }
        }

        context.contentResolver.registerContentObserver(
            Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
            false,
            observer!!
        )

        processarRotacaoAutomatica(context, sharedPreferences)
    }

    fun parar(context: Context) {
        observer?.let { context.contentResolver.unregisterContentObserver(it) }
        observer = null
        dialog?.dismiss()
        dialog = null
        currentContext = null
    }

    // ------------------------ HELPERS ------------------------

    fun validarRotacaoAutomaticaHabilitada(context: Context): Boolean {
        // A missing setting reads as 0, so it counts as disabled.
        return Settings.System.getInt(
            context.contentResolver,
            Settings.System.ACCELEROMETER_ROTATION,
            0
        ) == 1
    }

    private fun processarRotacaoAutomatica(
        context: Context, sharedPreferences: SharedPreferences
    ): Boolean {
        return if (validarRotacaoAutomaticaHabilitada(context)) {
            // Stops a second dialog from stacking when the setting changes again while rotation is
            // still on.
            if (dialog?.isShowing == true) return false

            val dh = object : DialogHelper(context, sharedPreferences) {
                override fun run() {}
            }
            dialog = dh.showDialogSemBotoes(
                "Para continuar, desative a rotação automática do dispositivo.",
                "Rotação automática ativada"

            )
            false
        } else {
            dialog?.dismiss()
            dialog = null
            // True only when rotation is off.
            true
        }
    }
}
