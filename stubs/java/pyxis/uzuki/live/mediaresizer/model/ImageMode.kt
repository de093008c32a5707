// Stand-in for MediaResizer's image modes (pyxis.uzuki.live.mediaresizer): not served.
package pyxis.uzuki.live.mediaresizer.model

enum class ImageMode {
    /** Scale to fit the requested resolution, then write with the requested format and quality. */
    ResizeAndCompress
}
