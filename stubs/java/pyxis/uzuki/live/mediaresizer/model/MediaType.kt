// Stand-in for MediaResizer's media types (pyxis.uzuki.live.mediaresizer): not served.
package pyxis.uzuki.live.mediaresizer.model

enum class MediaType {
    IMAGE
}
