package br.com.welvanix.branovia.sp.data.local.db.dto

/**
 * Registro de cada tentativa biométrica.
 */
data class TentativaReconhecimentoFacial(
    var id: Long? = null,
    var numeroTentativa: Int,
    var momentoCaptura: String,
    var imagemBase64: String?,
    var templateBase64: String?,
    var tipoArquivo: String,
    var aprovado: Boolean,
    var limiar: Double?,
    var valor: Double,
    var ip: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    var dataHoraTentativa: String? = null,
    var hash: String? = null,
    var idVistoria: Long? = null
)
