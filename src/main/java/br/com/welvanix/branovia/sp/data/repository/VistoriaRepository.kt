/*
 * Gives one injected entry point for inspection data, joining local storage through DAOVistoria
 * with remote calls through VistoriaApi. The local methods pass straight to the DAO and return its
 * results unchanged. Every remote method returns a Retrofit Call<RetornoWS> that has not yet run,
 * so the caller decides whether to execute or enqueue it. Only preencherVistoriadorFaltante
 * combines several DAO calls: it reads every row and then edits some of them. Being a Singleton,
 * one instance is shared within its injection component.
 */
package br.com.welvanix.branovia.sp.data.repository

import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoria
import br.com.welvanix.branovia.sp.data.remote.api.VistoriaApi
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaBuscarLaudoRequest
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaCadastrarReconhecimentoFacialPost
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaCancelarVistoriaRequest
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaPostRequest
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaValidarChaveDetranRequest
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaValidarChaveDetranRetificacaoRequest
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarVistoriaParaRetificacao.VistoriaBuscarVistoriaParaRetificacaoRequest
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.cadastrarVistoria.VistoriaCadastrarVistoriaRequest
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.prepararUpload.VistoriaBuscarVistoriaDetranRequest
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.prepararUpload.VistoriaPrepararUploadRequest
import retrofit2.Call
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VistoriaRepository @Inject constructor(
    private val vistoriaApi: VistoriaApi,
    private val daoVistoria: DAOVistoria
) {
    fun getAll(): List<Vistoria> = daoVistoria.getAll()

    fun getAllByVistoriador(vistoriadorDocumento: String): List<Vistoria> =
        daoVistoria.getAllByVistoriador(vistoriadorDocumento)

    fun getById(id: Long): Vistoria? = daoVistoria.getById(id)

    fun deleteAll() = daoVistoria.deleteAll()

    fun delete(entity: Vistoria) = daoVistoria.delete(entity)

    fun edit(entity: Vistoria) = daoVistoria.edit(entity)

    fun insert(entity: Vistoria): Long = daoVistoria.insert(entity)

    /**
     * Assigns the given document to every stored inspection whose vistoriadorDocumento is null or
     * blank, and saves each one through edit, one at a time. Rows that already have a document
     * stay as they are. Example: rows holding null, "" and "123" end up with the given document,
     * the given document and "123". An empty table changes nothing.
     */
    fun preencherVistoriadorFaltante(vistoriadorDocumento: String) {
        daoVistoria.getAll()
            .filter { it.vistoriadorDocumento.isNullOrBlank() }
            .forEach {
                it.vistoriadorDocumento = vistoriadorDocumento
                daoVistoria.edit(it)
            }
    }

    /**
     * Like every remote method below, this returns the Retrofit Call without running it. The
     * caller must execute or enqueue it, and a single Call can run only once.
     */
    fun validarChaveDetran(vistoriaValidarChaveDetranRequest: VistoriaValidarChaveDetranRequest): Call<RetornoWS> =
        vistoriaApi.ValidarChaveDetran(vistoriaValidarChaveDetranRequest)

    fun validarChaveDetranRetificacao(vistoriaValidarChaveDetranRequest: VistoriaValidarChaveDetranRetificacaoRequest): Call<RetornoWS> =
        vistoriaApi.ValidarChaveDetranRetificacao(vistoriaValidarChaveDetranRequest)

    fun post(vistoriaPostRequest: VistoriaPostRequest): Call<RetornoWS> =
        vistoriaApi.Post(vistoriaPostRequest)

    fun cadastrar(cadastrarVistoriaRequest: VistoriaCadastrarVistoriaRequest): Call<RetornoWS> =
        vistoriaApi.CadastrarVistoria(cadastrarVistoriaRequest)

    /**
     * Takes the same request type as cadastrar and differs from it only in the API method it
     * calls.
     */
    fun cadastrarRetificacao(cadastrarVistoriaRequest: VistoriaCadastrarVistoriaRequest): Call<RetornoWS> =
        vistoriaApi.CadastrarVistoriaRetificacao(cadastrarVistoriaRequest)

    fun prepararUpload(vistoriaPrepararUploadRequest: VistoriaPrepararUploadRequest): Call<RetornoWS> =
        vistoriaApi.PrepararUpload(vistoriaPrepararUploadRequest)

    /**
     * Reuses the prepararUpload request type, but sends it to a different API method.
     */
    fun buscarSituacaoMidiasDetran(vistoriaPrepararUploadRequest: VistoriaPrepararUploadRequest): Call<RetornoWS> =
        vistoriaApi.BuscarSituacaoMidiasDetran(vistoriaPrepararUploadRequest)

    fun buscarVistoriaDetran(vistoriaBuscarVistoriaDetranRequest: VistoriaBuscarVistoriaDetranRequest): Call<RetornoWS> =
        vistoriaApi.BuscarVistoriaDetran(vistoriaBuscarVistoriaDetranRequest)

    fun buscarLaudo(vistoriaBuscarLaudoRequest: VistoriaBuscarLaudoRequest): Call<RetornoWS> =
        vistoriaApi.BuscarLaudo(vistoriaBuscarLaudoRequest)

    fun cancelar(vistoriaCancelarVistoriaRequest: VistoriaCancelarVistoriaRequest): Call<RetornoWS> =
        vistoriaApi.CancelarVistoria(vistoriaCancelarVistoriaRequest)

    fun cadastrarReconhecimentoFacial(vistoriaCadastrarReconhecimentoFacialPost: VistoriaCadastrarReconhecimentoFacialPost): Call<RetornoWS> =
        vistoriaApi.CadastrarReconhecimentoFacial(vistoriaCadastrarReconhecimentoFacialPost)

    /**
     * Wraps the key in a request object; verificarExistenciaMovimentosPendentes builds this same
     * request type.
     */
    fun buscarVistoriaParaRetificacao(chaveDetran: String, ): Call<RetornoWS> =
        vistoriaApi.BuscarVistoriaParaRetificacao(VistoriaBuscarVistoriaParaRetificacaoRequest(chaveDetran))

    fun verificarExistenciaMovimentosPendentes(chaveDetran: String): Call<RetornoWS> =
        vistoriaApi.VerificarExistenciaMovimentosPendentes(VistoriaBuscarVistoriaParaRetificacaoRequest(chaveDetran))

    /**
     * Unlike the other remote calls, this passes the raw code straight to the API method, with no
     * request wrapper.
     */
    fun verificarSituacaoVistoriaChave(codigoVistoriaChave: Long): Call<RetornoWS> =
        vistoriaApi.VerificarSituacaoVistoriaChave(codigoVistoriaChave)
}
