package br.com.welvanix.libreconhecimento.camera.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * A view drawn over the camera preview. Its graphics draw in view coordinates; analyzers give the
 * size of the analysed image (setImageSourceInfo) so that image coordinates can be mapped onto the
 * view the way the preview shows the image: scaled to fill the view, centred, cropped, and mirrored
 * for the front camera.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val lock = Any()
    private val graphics = ArrayList<Graphic>()

    private var imageWidth = 0
    private var imageHeight = 0
    private var isImageFlipped = false

    private var scaleFactor = 1.0f
    private var postScaleWidthOffset = 0f
    private var postScaleHeightOffset = 0f
    private var needUpdateTransformation = true

    /**
     * Something drawn on the overlay, in view coordinates.
     */
    abstract class Graphic(protected val overlay: GraphicOverlay) {

        abstract fun draw(canvas: Canvas?)

        /** A length in image pixels, in view pixels. */
        fun scale(imagePixel: Float): Float = overlay.scale(imagePixel)

        /** An image x, in view coordinates. */
        fun translateX(x: Float): Float = overlay.translateX(x)

        /** An image y, in view coordinates. */
        fun translateY(y: Float): Float = overlay.translateY(y)

        fun postInvalidate() {
            overlay.postInvalidate()
        }
    }

    fun clear() {
        synchronized(lock) { graphics.clear() }
        postInvalidate()
    }

    fun add(graphic: Graphic) {
        synchronized(lock) { graphics.add(graphic) }
    }

    fun remove(graphic: Graphic) {
        synchronized(lock) { graphics.remove(graphic) }
        postInvalidate()
    }

    /**
     * Size of the analysed image as the analyzer sees it upright; isFlipped for the front camera.
     */
    fun setImageSourceInfo(imageWidth: Int, imageHeight: Int, isFlipped: Boolean) {
        require(imageWidth > 0 && imageHeight > 0) { "image size must be positive" }
        synchronized(lock) {
            if (this.imageWidth != imageWidth || this.imageHeight != imageHeight || isImageFlipped != isFlipped) {
                this.imageWidth = imageWidth
                this.imageHeight = imageHeight
                this.isImageFlipped = isFlipped
                needUpdateTransformation = true
            }
        }
        postInvalidate()
    }

    fun scale(imagePixel: Float): Float {
        updateTransformationIfNeeded()
        return imagePixel * scaleFactor
    }

    fun translateX(x: Float): Float {
        updateTransformationIfNeeded()
        val viewX = x * scaleFactor - postScaleWidthOffset
        return if (isImageFlipped) width - viewX else viewX
    }

    fun translateY(y: Float): Float {
        updateTransformationIfNeeded()
        return y * scaleFactor - postScaleHeightOffset
    }

    /**
     * Fill-centre: the image is scaled until it covers the view, and the overflow of the other
     * side is split evenly on both ends.
     */
    private fun updateTransformationIfNeeded() {
        synchronized(lock) {
            if (!needUpdateTransformation || imageWidth <= 0 || imageHeight <= 0 || width <= 0 || height <= 0) {
                return
            }
            val viewAspectRatio = width.toFloat() / height
            val imageAspectRatio = imageWidth.toFloat() / imageHeight
            postScaleWidthOffset = 0f
            postScaleHeightOffset = 0f
            if (viewAspectRatio > imageAspectRatio) {
                // The image is taller than the view: it fills the width and is cropped top and bottom.
                scaleFactor = width.toFloat() / imageWidth
                postScaleHeightOffset = (width.toFloat() / imageAspectRatio - height) / 2
            } else {
                // The image is wider than the view: it fills the height and is cropped left and right.
                scaleFactor = height.toFloat() / imageHeight
                postScaleWidthOffset = (height.toFloat() * imageAspectRatio - width) / 2
            }
            needUpdateTransformation = false
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        synchronized(lock) { needUpdateTransformation = true }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        updateTransformationIfNeeded()
        synchronized(lock) {
            for (graphic in graphics) {
                graphic.draw(canvas)
            }
        }
    }
}
