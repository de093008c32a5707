/*
 * Handles the AI service records tied to inspection photos. Local records are read and written
 * through DAOServicoIA, keyed by inspection or by media item. Photo-service searches and runs go
 * to AntiFraudeApi as unexecuted Retrofit Calls. The repository keeps no state of its own beyond
 * these two injected collaborators.
 */
package br.com.welvanix.branovia.sp.data.repository

import br.com.welvanix.branovia.sp.data.local.db.dto.ServicoIA
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.data.local.persistence.DAOServicoIA
import br.com.welvanix.branovia.sp.data.remote.api.AntiFraudeApi
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.antifraude.buscar.RequestBuscaServicosFoto
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.antifraude.executar.RequestExecutarServicosFoto
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call

@Singleton
class ServicoIaRepository
    @Inject constructor(
        private val daoServicoIADao: DAOServicoIA,
        private val antiFraudeApi: AntiFraudeApi

    ) {
    fun delete(entity: ServicoIA) {
        daoServicoIADao.delete(entity)
    }

    fun edit(entity: ServicoIA) {
        daoServicoIADao.edit(entity)
    }

    // Passes vistoria.id to the DAO without a null check, so any null handling is left to the
    // DAO's parameter type. The result is the list of records for that inspection.
    fun buscarVistoria(vistoria: Vistoria): List<ServicoIA> {
        return daoServicoIADao.buscarPorCodVistoria(vistoria.id)
    }

    fun insert(entity: ServicoIA): Long {
        return daoServicoIADao.insert(entity)
    }

    // Looks up one record by the media item's id. It returns null when that photo has no stored
    // service record.
    fun getByFoto(vistoriaMidia: VistoriaMidia): ServicoIA? {
        return daoServicoIADao.buscar(vistoriaMidia.id)
    }


    fun buscarServicosFoto(requestBuscaServicosFoto: RequestBuscaServicosFoto): Call<RetornoWS> {
        return antiFraudeApi.BuscarServicosFoto(requestBuscaServicosFoto)
    }


    // Only builds the execution request. Whatever comes back has to be written locally through
    // insert or edit by the caller.
    fun executarServicosFoto(requestExecutarServicosFoto: RequestExecutarServicosFoto): Call<RetornoWS> {
        return antiFraudeApi.ExecutarServicosFoto(requestExecutarServicosFoto)
    }


}
