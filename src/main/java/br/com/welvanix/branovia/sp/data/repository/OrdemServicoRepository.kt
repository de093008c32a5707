/*
 * Puts service-order storage (DAOOrdemServico) and the service-order web API behind one injected
 * singleton. The local methods hand back whatever the DAO returns. The remote methods only build
 * Retrofit Calls and return them without running them, so the caller chooses whether to execute or
 * enqueue them. The class holds nothing but its two injected collaborators, so the local and
 * remote calls need no set order.
 */
package br.com.welvanix.branovia.sp.data.repository

import br.com.welvanix.branovia.sp.data.local.db.dto.OrdemServico
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.persistence.DAOOrdemServico
import br.com.welvanix.branovia.sp.data.remote.api.OrdemServicoApi
import br.com.welvanix.branovia.sp.data.remote.model.os.BuscarOrdemServicoDetalhadoRequest
import br.com.welvanix.branovia.sp.data.remote.model.os.CadastrarOsRequest
import br.com.welvanix.branovia.sp.data.remote.model.os.ConsultarListaOrdemServico
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call

@Singleton
class OrdemServicoRepository @Inject constructor(
    private val daoOrdemServico: DAOOrdemServico,
    private val ordemServicoApi: OrdemServicoApi
){

    fun deleteAll() {
        daoOrdemServico.deleteAll()
    }

    fun getAll(): List<OrdemServico> {
        return daoOrdemServico.getAll()
    }

    fun delete(entity: OrdemServico) {
        daoOrdemServico.delete(entity)
    }

    fun insert(entity: OrdemServico): Long {
        return daoOrdemServico.insert(entity)
    }

    /**
     * The !! throws a NullPointerException when the inspection has no id yet, for example before
     * it has been inserted. The declared non-null return type also rules out a missing order.
     */
    fun getByVistoria(vistoria: Vistoria): OrdemServico {
        return daoOrdemServico.getByCodVistoria(vistoria.id!!)
    }
    /**
     * Does the same DAO lookup by raw id, but its nullable return type lets callers handle an
     * inspection that has no order.
     */
    fun getByVistoria(vistoria: Long): OrdemServico? {
        return daoOrdemServico.getByCodVistoria(vistoria)
    }

    fun buscarOs(consultarListaOrdemServico: ConsultarListaOrdemServico): Call<RetornoWS> {
        return ordemServicoApi.buscarOs(consultarListaOrdemServico)
    }

    fun cadastrarOs(cadastrarOsRequest: CadastrarOsRequest): Call<RetornoWS> {
        return ordemServicoApi.cadastrarOs(cadastrarOsRequest)
    }

    fun buscarOsDetalhada(buscarOrdemServicoDetalhadoRequest: BuscarOrdemServicoDetalhadoRequest): Call<RetornoWS> {
        return ordemServicoApi.buscarOSDetalhada(buscarOrdemServicoDetalhadoRequest)
    }

    /**
     * Takes the same request type as buscarOsDetalhada, so the same object can first fetch an
     * order and then cancel it.
     */
    fun cancelar(buscarOrdemServicoDetalhadoRequest: BuscarOrdemServicoDetalhadoRequest): Call<RetornoWS> {
        return ordemServicoApi.cancelar(buscarOrdemServicoDetalhadoRequest)
    }

    fun buscarObservacaoPadronizada(codEmpresa: Int): Call<RetornoWS> {
        // The company code goes to the API as text, so 12 is sent as "12".
        return ordemServicoApi.buscarObservacaoPadronizada(codEmpresa.toString())
    }



}
