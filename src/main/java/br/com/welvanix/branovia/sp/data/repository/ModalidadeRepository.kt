/*
 * Wraps DAOModalidade for local ModalidadeMovel rows and ModalidadeApi for fetching them from the
 * server, forwarding each call with no state of its own.
 */
package br.com.welvanix.branovia.sp.data.repository

import br.com.welvanix.branovia.sp.data.local.db.dto.ModalidadeMovel
import br.com.welvanix.branovia.sp.data.local.persistence.DAOModalidade
import br.com.welvanix.branovia.sp.data.remote.api.ModalidadeApi
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call

@Singleton
class ModalidadeRepository @Inject constructor(
    private val modalidadeApi: ModalidadeApi, private val daoModalidade: DAOModalidade

) {

    /**
     * A getter: each read calls daoModalidade.getAll() again instead of returning a saved list.
     */
    val all: List<ModalidadeMovel> get() = daoModalidade.getAll()

    fun getById(id: Int): ModalidadeMovel {
        return daoModalidade.getById(id)
    }

    fun deleteAll() {
        daoModalidade.deleteAll()
    }

    fun delete(entity: ModalidadeMovel) {
        daoModalidade.delete(entity)
    }

    fun edit(entity: ModalidadeMovel) {
        daoModalidade.edit(entity)
    }

    fun insert(entity: ModalidadeMovel): Long {
        return daoModalidade.insert(entity)
    }

    /**
     * Takes no parameters and returns an unexecuted Call; saving the result locally is up to the
     * caller.
     */
    fun buscarModalidades(): Call<RetornoWS> {
        return modalidadeApi.BuscarModalidades()
    }
}
