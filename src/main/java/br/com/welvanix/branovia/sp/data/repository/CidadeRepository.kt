package br.com.welvanix.branovia.sp.data.repository

import br.com.welvanix.branovia.sp.data.remote.api.CidadeApi
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call

/**
 * Has no local cache. Each search goes straight to the API.
 */
@Singleton
class CidadeRepository @Inject constructor(
    private val cidadeApi: CidadeApi
) {

    /**
     * Busca cidades por UF e parte do nome
     * @param uf Código do estado (ex: "PR")
     * @param parteNome Parte do nome da cidade para pesquisa
     * @return Call<RetornoWS>
     */
    fun buscarCidade(uf: String, parteNome: String): Call<RetornoWS> {
        // uf and parteNome are forwarded exactly as given, so trim or format them before calling.
        return cidadeApi.BuscarCidade(uf, parteNome)
    }
}
