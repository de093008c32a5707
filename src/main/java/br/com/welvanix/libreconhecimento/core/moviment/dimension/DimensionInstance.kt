/*
 * Builds the four DimensionX targets MovimentValidator uses, each from the screen size and a width
 * factor passed to DimensionX.get. Each limit factor shrinks its base factor by a fraction: close
 * is 39.21 × (1 − 0.24) ≈ 29.80, and far is 31.6 × (1 − 0.31) ≈ 21.80. The close pair feeds the
 * first step and the far pair the second.
 */
package br.com.welvanix.libreconhecimento.core.moviment.dimension

class DimensionInstance(screenWidht: Int, screenHeight: Int) {

    private val sizeDimensionLonge = 31.6f
    private val sizeLimitLonge = 0.31f
    private val sizeDimensionPerto = 39.21f
    private val sizeLimitPerto = 0.24f

    // Instâncias para Perto e Longe
    val dimensionPerto: DimensionX = DimensionX.get(
        screenWidht = screenWidht,
        screenHeight = screenHeight,
        sizewidth = sizeDimensionPerto
    )
    val dimensionLonge: DimensionX = DimensionX.get(
        screenWidht = screenWidht,
        screenHeight = screenHeight,
        sizewidth = sizeDimensionLonge
    )
    val dimensionLimitPerto: DimensionX = DimensionX.get(
        screenWidht = screenWidht,
        screenHeight = screenHeight,
        sizewidth = sizeDimensionPerto - (sizeLimitPerto * sizeDimensionPerto)
    )
    val dimensionLimitLonge: DimensionX = DimensionX.get(
        screenWidht = screenWidht,
        screenHeight = screenHeight,
        sizewidth = sizeDimensionLonge - (sizeLimitLonge * sizeDimensionLonge)
    )
}
