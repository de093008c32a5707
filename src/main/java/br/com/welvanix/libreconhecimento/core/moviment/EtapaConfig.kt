/*
 * Holds one step's area, its limit area and whether that step requires a smile.
 */
package br.com.welvanix.libreconhecimento.core.moviment

import br.com.welvanix.libreconhecimento.core.moviment.dimension.DimensionX

data class EtapaConfig(val dimensao: DimensionX, val dimensaoLimite: DimensionX, val exigeSorriso: Boolean = false)
