package br.com.welvanix.libreconhecimento.core.moviment.util

import com.google.mlkit.vision.face.Face

import kotlin.math.abs

object MovimentUtil {

    /** Largest head rotation (degrees, each axis) still taken as facing the camera. */
    const val ANGULO_MAXIMO = 15f

    /**
     * True when the head faces the camera: turned (Y), tilted (Z) and nodded (X) by at most
     * [ANGULO_MAXIMO] degrees.
     */
    @JvmStatic
    fun isFaceCentralized(face: Face): Boolean {
        return abs(face.headEulerAngleY) <= ANGULO_MAXIMO &&
            abs(face.headEulerAngleZ) <= ANGULO_MAXIMO &&
            abs(face.headEulerAngleX) <= ANGULO_MAXIMO
    }

    /**
     * Given how many contour points fell outside each side of the oval, tells the user which way
     * to move: away from the side most points crossed. "mesmo" when no single side leads (a tie,
     * or no point outside), which the callers replace by the centring hint.
     */
    @JvmStatic
    fun findLargestAndVariableName(left: Int, rigth: Int, top: Int, bottom: Int): String {
        val lados = listOf(
            "Mova o rosto para a direita" to left,
            "Mova o rosto para a esquerda" to rigth,
            "Mova o rosto para baixo" to top,
            "Mova o rosto para cima" to bottom
        )
        val maior = lados.maxOf { it.second }
        val lideres = lados.filter { it.second == maior }
        if (maior == 0 || lideres.size > 1) return "mesmo"
        return lideres.first().first
    }
}
