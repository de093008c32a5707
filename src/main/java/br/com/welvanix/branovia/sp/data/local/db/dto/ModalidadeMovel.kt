/*
 * Holds one modality record as a mutable data class: codes, names, and a usa/obrigatorio Boolean
 * pair for each of placa, chassi, renavam, CPF condutor, tipo veiculo and patio movel.
 */
package br.com.welvanix.branovia.sp.data.local.db.dto

/**
 * Only id and codigosCertificado have defaults (null), so every other property must be given at
 * construction.
 */
data class ModalidadeMovel(
    var id: Long? = null,
    var codigo: Int,
    var nome: String,
    var codigoTipo: Int,
    var nomeTipo: String,
    var codigoDetran: Int,
    var codigoConfiguracao: Int,
    var usaPlaca: Boolean,
    var placaObrigatoria: Boolean,
    var usaChassi: Boolean,
    var chassiObrigatorio: Boolean,
    var usaRenavam: Boolean,
    var renavamObrigatorio: Boolean,
    var usaCPFCondutor: Boolean,
    var cPFCondutorObrigatorio: Boolean,
    var usaTipoVeiculo: Boolean,
    var tipoVeiculoObrigatorio: Boolean,
    var codigosCertificado: String? = null,
    var usaPatioMovel: Boolean,
    var patioMovelObrigatorio: Boolean
)
