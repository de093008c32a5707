/*
 * Wraps DAOLocalAutorizado for locally stored LocalAutorizado rows and LocaisAutorizadosApi for
 * fetching them from the server; it only forwards calls and keeps no state.
 */
package br.com.welvanix.branovia.sp.data.repository

import br.com.welvanix.branovia.sp.data.local.db.dto.LocalAutorizado
import br.com.welvanix.branovia.sp.data.local.persistence.DAOLocalAutorizado
import br.com.welvanix.branovia.sp.data.remote.api.LocaisAutorizadosApi
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call

@Singleton
class LocaisAutorizadosRepository @Inject constructor(
    private val locaisAutorizadosApi: LocaisAutorizadosApi, private val daoLocalAutorizado: DAOLocalAutorizado

) {
    fun getAll(): List<LocalAutorizado> {
        return daoLocalAutorizado.getAll()
    }

    fun getById(id: Int): LocalAutorizado {
        return daoLocalAutorizado.getById(id)
    }

    fun deleteAll() {
        daoLocalAutorizado.deleteAll()
    }

    fun delete(entity: LocalAutorizado) {
        daoLocalAutorizado.delete(entity)
    }

    fun edit(entity: LocalAutorizado) {
        daoLocalAutorizado.edit(entity)
    }

    fun insert(entity: LocalAutorizado): Long {
        return daoLocalAutorizado.insert(entity)
    }

    /**
     * Takes empresaId as a String, while getById uses an Int, and returns an unexecuted Call;
     * storing the fetched places locally is left to the caller through insert or deleteAll.
     */
    fun BuscarLocaisAutorizados(empresaId: String): Call<RetornoWS> {
        return locaisAutorizadosApi.BuscarLocaisAutorizados(empresaId)
    }
}
