package br.com.branovia.camerax.graphics

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.google.mlkit.vision.face.Face

/**
 * Draws the bounding box of one detected face on the overlay.
 */
class FaceGraphic(overlay: GraphicOverlay, private val face: Face) : GraphicOverlay.Graphic(overlay) {

    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GREEN
        style = Paint.Style.STROKE
        strokeWidth = BOX_STROKE_WIDTH
    }

    override fun draw(canvas: Canvas) {
        val box = face.boundingBox
        // Mirroring can swap left and right, so the edges are ordered again.
        val x1 = translateX(box.left.toFloat())
        val x2 = translateX(box.right.toFloat())
        canvas.drawRect(
            minOf(x1, x2), translateY(box.top.toFloat()),
            maxOf(x1, x2), translateY(box.bottom.toFloat()),
            boxPaint
        )
    }

    companion object {
        private const val BOX_STROKE_WIDTH = 5f
    }
}
