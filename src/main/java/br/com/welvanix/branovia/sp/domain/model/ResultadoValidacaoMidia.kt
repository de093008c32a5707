/*
 * Pairs a media hash validation status with a message; when no message is given it defaults to an
 * empty string.
 */
package br.com.welvanix.branovia.sp.domain.model

import br.com.welvanix.branovia.sp.domain.enumerators.VistoriaMidiaHashValidacaoStatusEnum

data class ResultadoValidacaoMidia(
    val status: VistoriaMidiaHashValidacaoStatusEnum,
    val mensagem: String = ""
)
