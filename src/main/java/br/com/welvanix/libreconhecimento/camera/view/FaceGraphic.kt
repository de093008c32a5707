/*
 * Paints a face-capture mask: a white fill over the whole canvas, a transparent oval cut at the
 * dimension bounds, a stroked border, and, while cometAlpha is above zero, a rotating gradient arc
 * on the oval. dimension, borderColor, borderWidth, cometAngle and cometAlpha are set from outside
 * and read anew on each draw, which lets a caller animate them. Rects, path, matrix and the sweep
 * shader are kept in fields so a frame allocates nothing new unless the oval's center moves.
 */
package br.com.welvanix.libreconhecimento.camera.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.SweepGradient
import br.com.welvanix.libreconhecimento.core.moviment.dimension.DimensionX
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

internal class FaceGraphic(
    graphicOverlay: GraphicOverlay,
    var dimension: DimensionX,
    var borderColor: Int
) : GraphicOverlay.Graphic(graphicOverlay) {

    // Paint
    private val paintBackground: Paint = Paint().apply {
        color = Color.WHITE
        strokeWidth = 0.0f
        style = Paint.Style.FILL
    }

    private val paintBorder: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }

    private val paintComet: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = COMET_WIDTH
    }
    private val clearMode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

    // Border
    var borderWidth: Float = BORDER_WIDTH

    // Comet
    var cometAngle: Float = 0f // ângulo atual da cabeça do cometa, em graus
    var cometAlpha: Float = 0f
    private var cometShader: SweepGradient? = null

    // Reused on every draw to avoid per-frame allocations
    private val ovalRect = RectF()
    private val borderRect = RectF()
    private val ovalPath = Path()
    private val cometMatrix = Matrix()
    private var cometCenterX = Float.NaN
    private var cometCenterY = Float.NaN

    override fun draw(canvas: Canvas?) {
        canvas ?: return

        ovalRect.set(dimension.left, dimension.top, dimension.right, dimension.bottom)

        canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), paintBackground)

        // Draw Transparent Oval
        ovalPath.reset()
        ovalPath.addOval(ovalRect, Path.Direction.CW)
        // DST_OUT erases what is already drawn under the oval; the xfermode is reset right after
        // so the next frame's white fill draws normally.
        paintBackground.xfermode = clearMode
        canvas.drawPath(ovalPath, paintBackground)
        paintBackground.xfermode = null

        paintBorder.color = borderColor
        paintBorder.strokeWidth = borderWidth

        // The stroke is centered on its rect, so growing the rect by half the extra width keeps
        // the inner edge fixed: width 40 gives inset 7, and the inner edge stays 13 px inside the
        // oval as at width 26. Widths under 26 get no inset.
        val borderInset = ((borderWidth - BORDER_WIDTH) / 2f).coerceAtLeast(0f)
        borderRect.set(ovalRect)
        borderRect.inset(-borderInset, -borderInset)
        canvas.drawOval(borderRect, paintBorder)

        if (cometAlpha > 0f) drawComet(canvas)
    }

    private fun drawComet(canvas: Canvas) {
        val cx = ovalRect.centerX()
        val cy = ovalRect.centerY()

        // The gradient is centered at a fixed point, so it is rebuilt only when the oval center
        // changes.
        if (cometShader == null || cx != cometCenterX || cy != cometCenterY) {
            val c = COMET_COLOR and 0x00FFFFFF // mesma cor, alpha zero
            // The color ramps from transparent at 0 to full at 0.4, holds until about 0.42, then
            // drops to transparent for the rest of the sweep.
            cometShader = SweepGradient(
                cx, cy,
                intArrayOf(c, COMET_COLOR, COMET_COLOR, c, c),
                floatArrayOf(0f, 0.4f, 0.42000002f, 0.421f, 1f)
            )
            cometCenterX = cx
            cometCenterY = cy
        }
        // Rotating the shader's local matrix about the center moves the bright head by cometAngle
        // degrees without rebuilding it.
        cometMatrix.setRotate(cometAngle, cx, cy)
        cometShader!!.setLocalMatrix(cometMatrix)
        paintComet.shader = cometShader
        // cometAlpha is clamped to 0..1 and scaled, e.g. 0.5 becomes 127.
        paintComet.alpha = (255 * cometAlpha.coerceIn(0f, 1f)).toInt()
        canvas.drawOval(ovalRect, paintComet)
    }

    companion object {
        const val BORDER_WIDTH = 26f
        private const val COMET_TAIL = 0.4f
        private const val COMET_WIDTH = 32f
        private val COMET_COLOR = Color.parseColor("#004485")
    }
}
