/*
 * Wraps OrdemServicoRepository for service orders: it reads and writes a local copy keyed by
 * inspection code, and it makes five remote calls whose results reach the caller only through
 * AsyncTaskCallback. Each remote method enqueues a Retrofit call and sorts the reply the same way.
 * A reply succeeds when the body's codRetorno is 200 and its data is neither null nor the text
 * "null". Otherwise, if there is an error body, it is parsed as RetornoWS for its message; if not,
 * the body's own message or a fixed Portuguese fallback is used. Transport failures reach onError
 * unchanged. SharedPreferences serve only to find the current company for the
 * standardized-observation lookup.
 */
package br.com.welvanix.branovia.sp.domain.usecase

import android.content.SharedPreferences

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.data.local.db.Converter
import br.com.welvanix.branovia.sp.data.local.db.dto.OrdemServico
import br.com.welvanix.branovia.sp.data.remote.model.os.BuscaObservacaoPadronizadaItem
import br.com.welvanix.branovia.sp.data.remote.model.os.BuscarOrdemServicoDetalhadoRequest
import br.com.welvanix.branovia.sp.data.remote.model.os.BuscarOrdemServicoDetalhesResponse
import br.com.welvanix.branovia.sp.data.remote.model.os.BuscarOrdemServicoResponseItem
import br.com.welvanix.branovia.sp.data.remote.model.os.CadastrarOsRequest
import br.com.welvanix.branovia.sp.data.remote.model.os.ConsultarListaOrdemServico
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import br.com.welvanix.branovia.sp.data.repository.OrdemServicoRepository
import br.com.welvanix.branovia.sp.util.EmpresaUsuarioHelper

import com.google.gson.Gson

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Dependencies come in through constructor injection; the class holds no state of its own beyond
 * these two references.
 */
class OrdemServicoUseCase @Inject constructor(
    private val ordemServicoRepository: OrdemServicoRepository,
    private val sharedPreferences: SharedPreferences
) {

    /**
     * Looks up the locally stored order linked to an inspection; returns null when none is stored.
     */
    fun getByCodVistoria(codVistoria: Long): OrdemServico? {
        return ordemServicoRepository.getByVistoria(codVistoria)
    }

    /**
     * Searches only the local store, matching by plate or chassis without regard to case; a match
     * on either field is enough. If both filters are null or blank, no item can pass the filter
     * and the result is empty. For example, placa "abc1234" and chassi " " turn into placa
     * "abc1234" and chassi null, so a stored item with placa "ABC1234" is returned whatever its
     * chassis.
     */
    fun listarOsLocal(consultarListaOrdemServico: ConsultarListaOrdemServico): ArrayList<BuscarOrdemServicoResponseItem> {
        // Blank filters are treated as absent
        var placa: String? = consultarListaOrdemServico.placa
        // Assigning placa its own value keeps a non-blank filter as it is; only the else branch
        // changes anything.
        if (placa != null && !placa.isBlank()) {
            placa = consultarListaOrdemServico.placa
        } else {
            placa = null
        }

        var chassi: String? = consultarListaOrdemServico.chassi
        // Same normalization as for placa, written as an if expression: blank or null becomes
        // null.
        chassi = if (chassi != null && !chassi.isBlank()) {
            consultarListaOrdemServico.chassi
        } else {
            null
        }

        // Stored orders whose ordemServicoItem is null are dropped before filtering, so each match
        // has a detail item to read fields from.
        return ordemServicoRepository
            .getAll()
            .mapNotNull { it.ordemServicoItem }
            .filter { (placa != null && it.placa.equals(placa, true))
                    || (chassi != null && it.chassi.equals(chassi, true)) }
            .map {
                // Builds the same item type that the remote listing returns, so callers can treat
                // local and remote results alike; the arguments follow the constructor's parameter
                // order.
                BuscarOrdemServicoResponseItem(
                    it.chassi,
                    it.empresa.codEmpresa,
                    it.codOrdemServicoSp,
                    it.dataInsercao,
                    it.placa,
                    it.situacao,
                    it.valor
                )
            } as ArrayList<BuscarOrdemServicoResponseItem>
    }

    /**
     * Removes the order from the local store only; the server is not contacted.
     */
    fun delete(ordemServico: OrdemServico) {
        this.ordemServicoRepository.delete(ordemServico)
    }

    /**
     * Replaces the stored order for an inspection: any existing row for codVistoria is deleted
     * first, and then a new row is built from the details response plus the optional previous
     * value, service code and client code.
     */
    fun persistir(
        buscarOrdemServicoResponseItem: BuscarOrdemServicoDetalhesResponse,
        codVistoria: Long,
        valorAntigo: Double? = null,
        codServico: Int? = null,
        codCliente: Int? = null
    ) {
        // Looking up and deleting first means the old record for this inspection is gone before
        // the new one is inserted.
        val os = this.ordemServicoRepository.getByVistoria(codVistoria)
        if (os != null) {
            this.ordemServicoRepository.delete(os)
        }

        val newOs = OrdemServico(
            codVistoria,
            buscarOrdemServicoResponseItem,
            valorAntigo,
            codServico,
            codCliente
        )

        this.ordemServicoRepository.insert(newOs)
    }

    /**
     * Builds the same record as persistir but goes straight to insert, without looking up or
     * deleting an existing row for the inspection.
     */
    fun editar(
        buscarOrdemServicoResponseItem: BuscarOrdemServicoDetalhesResponse,
        codVistoria: Long,
        valorAntigo: Double? = null,
        codServico: Int? = null,
        codCliente: Int? = null
    ) {
        val newOs = OrdemServico(
            codVistoria,
            buscarOrdemServicoResponseItem,
            valorAntigo,
            codServico,
            codCliente
        )

        this.ordemServicoRepository.insert(newOs)
    }

    fun cadastrarOs(
        cadastrarOsRequest: CadastrarOsRequest,
        asyncTaskCallback: AsyncTaskCallback
    ) {
        // Sends a new order to the server. On success, the returned data is read as text, parsed
        // to an Int and wrapped in a detail request, so the caller can fetch the created order
        // next. For example, data 1234 becomes "1234", then 1234, then
        // BuscarOrdemServicoDetalhadoRequest(1234).
        ordemServicoRepository.cadastrarOs(cadastrarOsRequest).enqueue(object :
            Callback<RetornoWS> {
            override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {
                // A success needs all three checks: status 200 in the body, non-null data, and
                // data not equal to the text "null". Any other body falls through to the error
                // branches.
                if (response.body()?.codRetorno == 200 && response.body()?.data != null && !(response.body()?.data)!!.equals("null")) {
                        val cod =
                            response.body()?.data.toString()
                                .toInt()
                        asyncTaskCallback.onTaskCompleted(BuscarOrdemServicoDetalhadoRequest(cod))

                } else if (response.errorBody() != null) {
                    // runCatching turns unreadable or malformed error JSON into null, so the fixed
                    // message below is used instead of throwing inside the callback.
                    val gson = Gson()
                    val errorResponse = runCatching {
                        gson.fromJson(
                            response.errorBody()?.string() ?: "",
                            RetornoWS::class.java
                        )
                    }.getOrNull()
                    if (errorResponse?.mensagemRetorno != null) {
                        asyncTaskCallback.onError(Throwable(errorResponse.mensagemRetorno))
                    } else {
                        asyncTaskCallback.onError(Throwable("Erro ao consultar ordens de serviço."))
                    }
                } else {
                    // Reached when there is no error body but the reply is not a success: the
                    // server's own message is used if there is one, otherwise the fixed text.
                    asyncTaskCallback.onError(
                        Throwable(
                            response.body()?.mensagemRetorno ?: "Erro ao consultar ordens de serviço."
                        )
                    )
                }
            }

            // Network or conversion failures are printed and passed on unchanged, so the caller
            // sees the original throwable.
            override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                t.printStackTrace()
                asyncTaskCallback.onError(t)
            }
        })
    }

    fun listarOs(
        consultarListaOrdemServico: ConsultarListaOrdemServico,
        asyncTaskCallback: AsyncTaskCallback
    ) {
        // Remote search using the same filter object as listarOsLocal. On success, data is read as
        // text and turned into a list by Converter.
        ordemServicoRepository.buscarOs(consultarListaOrdemServico).enqueue(object :
            Callback<RetornoWS> {
            override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {
                if (response.body()?.codRetorno == 200 && response.body()?.data != null && !(response.body()?.data)!!.equals("null")) {
                    val listOs =
                        Converter.deserializarBuscarOrdemServicoResponseItem(
                            response.body()?.data.toString()
                        )
                    // When Converter returns null, this is reported as "no orders found" rather
                    // than as a server error.
                    if (listOs != null) {
                        asyncTaskCallback.onTaskCompleted(listOs)
                    } else {
                        asyncTaskCallback.onError(Throwable("Nenhuma ordem de serviço encontrada."))
                    }
                } else if (response.errorBody() != null) {
                    val gson = Gson()
                    val errorResponse = runCatching {
                        gson.fromJson(
                            response.errorBody()?.string() ?: "",
                            RetornoWS::class.java
                        )
                    }.getOrNull()
                    if (errorResponse?.mensagemRetorno != null) {
                        asyncTaskCallback.onError(Throwable(errorResponse.mensagemRetorno))
                    } else {
                        asyncTaskCallback.onError(Throwable("Erro ao consultar ordens de serviço."))
                    }
                } else {
                    // Unlike the other methods, the fallback here says that no orders were found
                    // instead of giving a generic error.
                    asyncTaskCallback.onError(
                        Throwable(
                            response.body()?.mensagemRetorno ?: "Nenhuma ordem de serviço encontrada."
                        )
                    )
                }
            }

            override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                t.printStackTrace()
                asyncTaskCallback.onError(t)
            }
        })
    }

    fun cancelar(
        ordemServico: OrdemServico,
        asyncTaskCallback: AsyncTaskCallback
    ) {
        // Cancellation is requested with the server code taken from the stored order's item, not
        // with the inspection code.
        ordemServicoRepository.cancelar(BuscarOrdemServicoDetalhadoRequest(ordemServico.ordemServicoItem.codOrdemServicoSp)).enqueue(object :
            Callback<RetornoWS> {
            override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {
                if (response.body()?.codRetorno == 200 && response.body()?.data != null && !(response.body()?.data)!!.equals("null")) {
                    // The local row is deleted only after the server confirms; on any error path
                    // the local copy stays as it was. The caller then receives true.
                    ordemServicoRepository.delete(ordemServico)
                        asyncTaskCallback.onTaskCompleted(true)
                } else if (response.errorBody() != null) {
                    val gson = Gson()
                    val errorResponse = runCatching {
                        gson.fromJson(
                            response.errorBody()?.string() ?: "",
                            RetornoWS::class.java
                        )
                    }.getOrNull()
                    if (errorResponse?.mensagemRetorno != null) {
                        asyncTaskCallback.onError(Throwable(errorResponse.mensagemRetorno))
                    } else {
                        asyncTaskCallback.onError(Throwable("Erro ao cancelar ordem de serviço."))
                    }
                } else {
                    asyncTaskCallback.onError(
                        Throwable(
                            response.body()?.mensagemRetorno ?: "Erro ao cancelar ordem de serviço."
                        )
                    )
                }
            }

            override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                t.printStackTrace()
                asyncTaskCallback.onError(t)
            }
        })
    }

    fun buscaDetalhes(
        codOrdemServicoSp: Int,
        asyncTaskCallback: AsyncTaskCallback
    ) {
        // Fetches full details for a server order code. On success, whatever
        // Converter.deserializarBuscarOrdemServicoDetalhadoResponse returns is passed straight to
        // onTaskCompleted.
        ordemServicoRepository.buscarOsDetalhada(BuscarOrdemServicoDetalhadoRequest(codOrdemServicoSp)).enqueue(object :
            Callback<RetornoWS> {
            override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {
                if (response.body()?.codRetorno == 200 && response.body()?.data != null && !(response.body()?.data)!!.equals("null")) {
                    asyncTaskCallback.onTaskCompleted(
                        Converter.deserializarBuscarOrdemServicoDetalhadoResponse(response.body()?.data.toString())
                    )
                } else if (response.errorBody() != null) {
                    val gson = Gson()
                    val errorResponse = runCatching {
                        gson.fromJson(
                            response.errorBody()?.string() ?: "",
                            RetornoWS::class.java
                        )
                    }.getOrNull()
                    if (errorResponse?.mensagemRetorno != null) {
                        asyncTaskCallback.onError(Throwable(errorResponse.mensagemRetorno))
                    } else {
                        asyncTaskCallback.onError(Throwable("Erro ao consultar ordens de serviço."))
                    }
                } else {
                    // Uses the same fallback text as the error-body branch, so callers see one
                    // message for both kinds of failure.
                    asyncTaskCallback.onError(Throwable(response.body()?.mensagemRetorno ?: "Erro ao consultar ordens de serviço."))
                }
            }

            override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                t.printStackTrace()
                asyncTaskCallback.onError(t)
            }
        })
    }

    fun buscarObservacaoPadronizada(
        asyncTaskCallback: AsyncTaskCallback
    ) {
        // The company saved in preferences decides which standardized observations are requested;
        // each call reads the current value again.
        val currentCompanyUser = EmpresaUsuarioHelper(sharedPreferences).getEmpresaAtualUsuario()
        ordemServicoRepository.buscarObservacaoPadronizada(currentCompanyUser.codigoEmpresa).enqueue(object : Callback<RetornoWS> {
            override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {
                if (response.body()?.codRetorno == 200 && response.body()?.data != null && !(response.body()?.data)!!.equals("null")) {
                    // The list is read from data as text; a null result is reported as no
                    // observations found.
                    val listBuscaObservacaoPadronizadaItem = BuscaObservacaoPadronizadaItem.deserializeList(response.body()?.data.toString())
                    if (listBuscaObservacaoPadronizadaItem != null) {
                        asyncTaskCallback.onTaskCompleted(listBuscaObservacaoPadronizadaItem)
                    } else {
                        asyncTaskCallback.onError(Throwable("Nenhuma observação padronizada encontrada."))
                    }
                } else if (response.errorBody() != null) {
                    val gson = Gson()
                    val errorResponse = runCatching {
                        gson.fromJson(
                            response.errorBody()?.string() ?: "",
                            RetornoWS::class.java
                        )
                    }.getOrNull()
                    if (errorResponse?.mensagemRetorno != null) {
                        asyncTaskCallback.onError(Throwable(errorResponse.mensagemRetorno))
                    } else {
                        asyncTaskCallback.onError(Throwable("Erro ao buscar observação padronizada."))
                    }
                } else {
                    // There is no error body here, so the body's message is preferred and the
                    // fixed text is used only when that message is null.
                    asyncTaskCallback.onError(Throwable(response.body()?.mensagemRetorno ?: "Erro ao buscar observação padronizada."))
                }
            }

            // Transport errors are handled here exactly as in the other four remote calls.
            override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                t.printStackTrace()
                asyncTaskCallback.onError(t)
            }
        })
    }
}
