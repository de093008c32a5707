package br.com.branovia.camerax.utils

import android.os.Handler
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

/**
 * Runs each task on the looper thread of the given handler.
 */
class ThreadExecutor(private val handler: Handler) : Executor {
    override fun execute(command: Runnable) {
        // post fails once the looper has quit.
        if (!handler.post(command)) {
            throw RejectedExecutionException("$handler is shutting down")
        }
    }
}
