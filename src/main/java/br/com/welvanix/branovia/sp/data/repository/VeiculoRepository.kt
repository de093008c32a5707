/*
 * Gives vehicle reference lookups from VeiculoApi, each returned as an unexecuted Retrofit Call
 * for the caller to execute or enqueue. No results are cached here, so every call builds a fresh
 * request.
 */
package br.com.welvanix.branovia.sp.data.repository

import br.com.welvanix.branovia.sp.data.remote.api.VeiculoApi
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call

@Singleton
class VeiculoRepository @Inject constructor(
    private val veiculoApi: VeiculoApi
) {


    fun buscarTipoVeiculo(): Call<RetornoWS> {
        return veiculoApi.BuscarTipoVeiculo()
    }

    fun buscarCombustivel(): Call<RetornoWS> {
        return veiculoApi.BuscarCombustivel()
    }

    fun buscarCor(): Call<RetornoWS> {
        return veiculoApi.BuscarCor()
    }

    /**
     * Maps to BuscarCategoriaVeiculo on the API, whose name differs from this method's.
     */
    fun buscarCategoria(): Call<RetornoWS> {
        return veiculoApi.BuscarCategoriaVeiculo()
    }

    /**
     * The only lookup that takes input. parteNome is forwarded unchanged.
     */
    fun buscarMarcaModelo(parteNome: String): Call<RetornoWS> {
        return veiculoApi.BuscarMarcaModelo(parteNome)
    }

    fun buscarEspecie(): Call<RetornoWS> {
        return veiculoApi.BuscarEspecie()

    }



}
