package br.com.welvanix.libreconhecimento.core.moviment.dimension

import br.com.welvanix.libreconhecimento.camera.view.GraphicOverlay

/**
 * The face oval on a screen of width x height pixels, centred on it. size is the oval's horizontal
 * radius in percent of the screen width (e.g. 39.21 gives an oval 78.42% of the width); the oval is
 * [PROPORCAO_ALTURA] times as tall as wide, but never taller than the screen. left/top/right/bottom
 * are its bounds in screen (overlay view) coordinates.
 */
class DimensionX private constructor(
    val width: Int,
    val height: Int,
    val size: Float
) {
    val left: Float
    val top: Float
    val right: Float
    val bottom: Float

    init {
        val centroX = width / 2f
        val centroY = height / 2f
        val raioX = width * size / 100f
        val raioY = minOf(raioX * PROPORCAO_ALTURA, height / 2f)
        left = centroX - raioX
        right = centroX + raioX
        top = centroY - raioY
        bottom = centroY + raioY
    }

    override fun toString(): String = "DimensionX(size=$size, [$left, $top, $right, $bottom])"

    companion object {
        const val PROPORCAO_ALTURA = 1.3f

        @JvmStatic
        fun get(screenWidht: Int, screenHeight: Int, sizewidth: Float): DimensionX =
            DimensionX(screenWidht, screenHeight, sizewidth)

        /** An x of the analysed image, in overlay (screen) coordinates. */
        @JvmStatic
        fun convertX(x: Float, graphicOverlay: GraphicOverlay): Float = graphicOverlay.translateX(x)

        /** A y of the analysed image, in overlay (screen) coordinates. */
        @JvmStatic
        fun convertY(y: Float, graphicOverlay: GraphicOverlay): Float = graphicOverlay.translateY(y)
    }
}
