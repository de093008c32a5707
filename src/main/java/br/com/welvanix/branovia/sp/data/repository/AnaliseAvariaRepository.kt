/*
 * Gives callers one injected singleton for Analise records, passing local reads and writes
 * straight to DAOAnalise and building Retrofit calls to AnaliseAvariaApi that register an analysis
 * or fetch its result. It holds no state of its own. Callers therefore pick the thread for DAO
 * work and run each returned Call themselves with execute or enqueue.
 */
package br.com.welvanix.branovia.sp.data.repository

import br.com.welvanix.branovia.sp.data.local.db.dto.Analise
import br.com.welvanix.branovia.sp.data.local.persistence.DAOAnalise
import br.com.welvanix.branovia.sp.data.remote.api.AnaliseAvariaApi
import br.com.welvanix.branovia.sp.data.remote.model.analiseAvaria.AvariaCadastrarAnaliseAvariaRequest
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call

@Singleton
class AnaliseAvariaRepository @Inject constructor(
    private val analiseAvariaApi: AnaliseAvariaApi,
    private val daoAnalise: DAOAnalise

) {
    /**
     * A getter, not a stored list: each read calls daoAnalise.all again, so keep the result in a
     * local if it is used more than once.
     */
    val all: List<Analise> get() = daoAnalise.all

    fun getById(id: Long): Analise {
        return daoAnalise.getById(id)
    }

    fun deleteAll() {
        daoAnalise.deleteAll()
    }

    fun delete(entity: Analise) {
        daoAnalise.delete(entity)
    }

    fun edit(entity: Analise) {
        daoAnalise.edit(entity)
    }

    fun insert(entity: Analise): Long {
        return daoAnalise.insert(entity)
    }

    fun buscarResultadoAnaliseAvaria(codigoAnalise: Long): Call<RetornoWS> {
        return analiseAvariaApi.BuscarResultadoAnaliseAvaria(codigoAnalise)
    }

    fun cadastrarAnaliseAvaria(cadastrarAnaliseAvariaRequest: AvariaCadastrarAnaliseAvariaRequest): Call<RetornoWS> {
        return analiseAvariaApi.CadastrarAnaliseAvaria(cadastrarAnaliseAvariaRequest)
    }
    fun getAllByVistoria(codVistoria: Long): List<Analise> {
        return daoAnalise.getAllByVistoria(codVistoria)
    }
    /**
     * Returns null when nothing matches, unlike getById, whose non-null return type leaves no such
     * case to the caller.
     */
    fun getByVistoria(codVistoria: Long): Analise? {
        return daoAnalise.getByVistoria(codVistoria)
    }

    fun getPorCodigo(codAnalise: Long): Analise? {
        return daoAnalise.getPorCodigo(codAnalise)
    }

    fun deleteByVistoria(codVistoria: Long) {
        daoAnalise.deleteByVistoria(codVistoria)
    }
}
