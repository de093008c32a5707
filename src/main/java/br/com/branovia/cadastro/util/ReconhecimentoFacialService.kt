package br.com.branovia.cadastro.util

import br.com.branovia.cadastro.dto.ModelCadastroFacial
import br.com.branovia.cadastro.dto.RetornoWS
import br.com.branovia.cadastro.dto.buscaDados.ModelConsultaFacial

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Facial-registration services. Every request carries its model as a JSON body; the answer is
 * the RetornoWS envelope with the content in Data.
 */
interface ReconhecimentoFacialService {

    @POST("api/CadastroFacial/BuscarDadosUsuario")
    fun BuscarDadosUsuario(@Body facial: ModelConsultaFacial): Call<RetornoWS?>?

    @POST("api/CadastroFacial/BuscarBinarioCadastro")
    fun BuscarBinarioCadastro(@Body facial: ModelConsultaFacial): Call<RetornoWS?>?

    @POST("api/CadastroFacial/SolicitarCadastroUsuario")
    fun SolicitarCadastroUsuario(@Body usuario: ModelCadastroFacial): Call<RetornoWS?>?
}
