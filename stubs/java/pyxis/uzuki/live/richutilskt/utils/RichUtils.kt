// Stand-in for RichUtils-Kotlin (pyxis.uzuki.live.richutilskt): not served. The helpers the app
// calls, written over android.os.Handler/Looper.
package pyxis.uzuki.live.richutilskt.utils

import android.os.Handler
import android.os.Looper

object RichUtils {
    /** True for null or a zero-length text. */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun runOnUiThread(action: () -> Unit) = pyxis.uzuki.live.richutilskt.utils.runOnUiThread(action)
}

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs [action] now when called on the main thread, otherwise posts it to the main thread. */
fun runOnUiThread(action: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        action()
    } else {
        mainHandler.post(action)
    }
}
