/*
 * Keeps the vehicle data stored for an inspection through DAOVistoriaDadosVeiculo and asks
 * DadosVeiculoApi for vehicle data by id. The remote query comes back as an unexecuted Retrofit
 * Call. Any data the caller wants kept locally must then be saved through insert or edit.
 */
package br.com.welvanix.branovia.sp.data.repository

import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaDadosVeiculo
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaDadosVeiculo
import br.com.welvanix.branovia.sp.data.remote.api.DadosVeiculoApi
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.DadosVeiculoConsultarVeiculoRequest
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call

@Singleton
class VistoriaDadosVeiculoRepository @Inject constructor(
    private val dao: DAOVistoriaDadosVeiculo,
    private val dadosVeiculoApi: DadosVeiculoApi,
) {
    /**
     * The id is narrowed from Long to Int before the DAO lookup, so ids above Int.MAX_VALUE wrap
     * to negative keys. For example, 2147483648 becomes -2147483648.
     */
    fun getByVistoria(id: Long): VistoriaDadosVeiculo {
        return dao.getById(id.toInt())
    }

    fun delete(entity: VistoriaDadosVeiculo) {
        dao.delete(entity)
    }

    fun edit(entity: VistoriaDadosVeiculo) {
        dao.edit(entity)
    }

    fun insert(entity: VistoriaDadosVeiculo): Long {
        return dao.insert(entity)
    }

    /**
     * Wraps the id in a DadosVeiculoConsultarVeiculoRequest, so callers pass only the id and never
     * build the request body themselves.
     */
    fun consultarVeiculo(id: Long): Call<RetornoWS> {
        val request = DadosVeiculoConsultarVeiculoRequest(id)
        return dadosVeiculoApi.consultarVeiculo(request)
    }
}
