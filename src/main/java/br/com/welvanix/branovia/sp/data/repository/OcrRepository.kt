/*
 * Exposes the OCR typing-methods lookup from OcrApi as an unexecuted Retrofit Call, which the
 * caller must execute or enqueue.
 */
package br.com.welvanix.branovia.sp.data.repository

import br.com.welvanix.branovia.sp.data.remote.api.OcrApi
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call

@Singleton
class OcrRepository @Inject constructor(
    private val ocrApi: OcrApi
) {
    fun buscarMetodosDigitacaoOCR(): Call<RetornoWS> {
        return ocrApi.BuscarMetodosDigitacaoOCR()
    }
}
