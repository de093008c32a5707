/*
 * Thin wrappers over the Crashlytics singleton: exceptions and throwables become non-fatal
 * reports, while messages only join the log sent with later reports.
 */
package br.com.welvanix.branovia.sp.util.essential

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsHelper {
    fun enviarExcecao(excecao: Exception) {
        FirebaseCrashlytics.getInstance().recordException(excecao)
    }

    fun enviarThrowable(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    fun enviarMensagem(mensagem: String) {
        FirebaseCrashlytics.getInstance().log(mensagem)
    }
}
