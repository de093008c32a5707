/*
 * Wraps an AsyncTaskCallback and forwards only onError to it; completion results and progress
 * updates received here are not passed on.
 */
package br.com.welvanix.branovia.sp.domain.usecase

import br.com.welvanix.branovia.sp.AsyncTaskCallback

class VistoriaUseCaseSalvarRetificacaoCallback(
    private val asyncTaskCallback: AsyncTaskCallback
    ) : AsyncTaskCallback {

    override fun onTaskCompleted(responseObject: Any?) {
    }

    override fun onError(error: Throwable?) {
        asyncTaskCallback.onError(error)
    }

    override fun onProgress(progress: Int) {
    }
}
