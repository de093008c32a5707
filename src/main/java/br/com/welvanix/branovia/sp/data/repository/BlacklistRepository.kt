/*
 * Wraps DAOBlacklist for local BlackList rows and BlacklistApi for posting a BlackList request to
 * the server, keeping no state of its own between calls.
 */
package br.com.welvanix.branovia.sp.data.repository

import br.com.welvanix.branovia.sp.data.local.db.dto.BlackList
import br.com.welvanix.branovia.sp.data.local.persistence.DAOBlacklist
import br.com.welvanix.branovia.sp.data.remote.api.BlacklistApi
import br.com.welvanix.branovia.sp.data.remote.model.blacklist.BlackListPostRequest
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call

@Singleton
class BlacklistRepository @Inject constructor( private val blacklistApi: BlacklistApi,private val daoBlacklist: DAOBlacklist
) {

    fun getAll(): List<BlackList> {
        return daoBlacklist.getAll()
    }

    /**
     * Declared non-null, so callers do no null check here; note the id is an Int while insert
     * returns a Long.
     */
    fun getById(id: Int): BlackList {
        return daoBlacklist.getById(id)
    }

    fun deleteAll() {
        daoBlacklist.deleteAll()
    }

    fun delete(entity: BlackList) {
        daoBlacklist.delete(entity)
    }
    /**
     * Passes the entity on unchanged; which stored row gets updated is decided by DAOBlacklist.
     */
    fun edit(entity: BlackList) {
        daoBlacklist.edit(entity)
    }

    fun insert(entity: BlackList): Long {
        return daoBlacklist.insert(entity)
    }

    /**
     * This delegates to Post. The returned Call has not been executed yet.
     */
    fun post(dispositivoPacotesModel: BlackListPostRequest): Call<RetornoWS> {
        return blacklistApi.Post(dispositivoPacotesModel)
    }
}
