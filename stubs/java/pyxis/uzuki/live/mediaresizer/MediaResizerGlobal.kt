// Stand-in for MediaResizer (pyxis.uzuki.live.mediaresizer): not served. Holds the application
// context that a media scan (ScanRequest.TRUE) needs.
package pyxis.uzuki.live.mediaresizer

import android.content.Context

object MediaResizerGlobal {
    @JvmStatic
    var context: Context? = null
        private set

    @JvmStatic
    fun initializeApplication(context: Context) {
        this.context = context.applicationContext
    }
}
