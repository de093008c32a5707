/*
 * Builds one request for a CPF and an optional mobile inspection code from locally stored
 * facial-recognition attempts, turning each attempt into a Tentativa with nested MetaDados.
 * Nullable stored fields are replaced with "" or 0.0, precisao is always 1 and imei is always
 * empty.
 */
package br.com.welvanix.branovia.sp.domain.helper

import br.com.welvanix.branovia.sp.data.local.db.dto.TentativaReconhecimentoFacial
import br.com.welvanix.branovia.sp.data.remote.model.reconhecimentoFacial.MetaDados
import br.com.welvanix.branovia.sp.data.remote.model.reconhecimentoFacial.ReconhecimentoFacialGravarTentativaRequest
import br.com.welvanix.branovia.sp.data.remote.model.reconhecimentoFacial.Tentativa

object TentativaReconhecimentoFacialHelper {
    fun GerarReconhecimentoFacialGravarTentativaRequest(
        tentativas: List<TentativaReconhecimentoFacial>,
        cpf: String,
        codInspecaoMovel: Int?
    ): ReconhecimentoFacialGravarTentativaRequest {
        // The map keeps the order of the stored list. An empty list produces a request whose
        // tentativas is empty, not null. Each attempt's dataHoraTentativa is sent as the metadata
        // dataHoraCaptura, separate from its own momentoCaptura.
        return ReconhecimentoFacialGravarTentativaRequest(
            cpf = cpf,
            codInspecaoMovel = codInspecaoMovel,
            tentativas = tentativas.map { tentativa ->
                Tentativa(
                    numeroTentativa = tentativa.numeroTentativa,
                    momentoCaptura = tentativa.momentoCaptura,
                    imagemBase64 = tentativa.imagemBase64 ?: "",
                    templateBase64 = tentativa.templateBase64 ?: "",
                    tipoArquivo = tentativa.tipoArquivo,
                    aprovado = tentativa.aprovado,
                    limiar = tentativa.limiar ?: 0.0,
                    valor = tentativa.valor,
                    metaDados = MetaDados(
                        ip = tentativa.ip ?: "",
                        latitude = tentativa.latitude ?: 0.0,
                        longitude = tentativa.longitude ?: 0.0,
                        dataHoraCaptura = tentativa.dataHoraTentativa ?: "",
                        hash = tentativa.hash ?: "",
                        precisao = 1,
                        imei = ""
                    )
                )
            }
        )
    }
}
