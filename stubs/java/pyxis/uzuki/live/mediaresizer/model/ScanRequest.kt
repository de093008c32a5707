// Stand-in for MediaResizer's scan flag (pyxis.uzuki.live.mediaresizer): not served. TRUE asks
// the media scanner to index the written file.
package pyxis.uzuki.live.mediaresizer.model

enum class ScanRequest {
    TRUE,
    FALSE
}
