package br.com.welvanix.libreconhecimento.camera.utils.executor

import android.os.Handler

import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

/**
 * Runs each task on the handler's thread, one after another.
 */
class ThreadExecutor(private val handler: Handler) : Executor {

    override fun execute(command: Runnable) {
        // post fails once the handler's looper has quit.
        if (!handler.post(command)) {
            throw RejectedExecutionException("$handler is shutting down")
        }
    }
}
