/*
 * Refreshes the local list of modalities from the remote service and serves lookups from the local
 * copy. updateModalidades replaces the stored rows with the server's list and reports through an
 * optional callback; getAll and getModalidadeByCodigo read only what is stored.
 */
package br.com.welvanix.branovia.sp.domain.usecase

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.data.local.db.Converter
import br.com.welvanix.branovia.sp.data.local.db.dto.ModalidadeMovel
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import br.com.welvanix.branovia.sp.data.repository.ModalidadeRepository

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ModalidadeUseCase @Inject constructor(
    private val modalidadeRepository: ModalidadeRepository
) {

    fun updateModalidades(asyncTaskCallback: AsyncTaskCallback?) {
        modalidadeRepository.buscarModalidades().enqueue(object : Callback<RetornoWS> {
            override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {
                if (response.isSuccessful && response.body() != null) {
                    // Stored rows are cleared before the new data is parsed and inserted, so the
                    // table is replaced as a whole rather than merged, and rows absent from the
                    // response disappear.
                    modalidadeRepository.deleteAll()
                    val retornoWS = response.body()
                    val modalidadesItem = Converter.deserializeModalidadeResponse(retornoWS!!.data.toString())
                    for (modalidade in modalidadesItem) {
                        modalidadeRepository.insert(Converter.fromModalidadeItemToModalidadeMovel(modalidade))
                    }
                    asyncTaskCallback?.onTaskCompleted(true)
                } else {
                    // An unsuccessful status or an empty body is reported as an error carrying the
                    // HTTP code.
                    asyncTaskCallback?.onError(Throwable("Erro na resposta do servidor: ${response.code()}"))
                }
            }

            override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                t.printStackTrace()
                asyncTaskCallback?.onError(t)
            }
        })
    }

    fun getAll(): List<ModalidadeMovel> {
        return modalidadeRepository.all
    }

    fun getModalidadeByCodigo(codigo: Int): ModalidadeMovel {
        return modalidadeRepository.getById(codigo)
    }
}
