// Stand-in for MediaResizer's result callback (pyxis.uzuki.live.mediaresizer): not served.
package pyxis.uzuki.live.mediaresizer

fun interface MediaResizeCallback {
    /** [code] is MediaResizer.RESULT_OK or RESULT_ERROR; [output] the written path or the error text. */
    fun onResult(code: Int, output: String?)
}
