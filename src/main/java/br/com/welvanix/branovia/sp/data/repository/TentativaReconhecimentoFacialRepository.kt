/*
 * Stores face-recognition attempts locally through DAOTentativaReconhecimentoFacial and sends them
 * to ReconhecimentoFacialApi. Rows are created, edited and removed only through the DAO. Sending
 * is a separate, unexecuted Retrofit Call that does not touch local rows, so a caller that clears
 * sent attempts must call delete or deleteAll itself after a successful response.
 */
package br.com.welvanix.branovia.sp.data.repository

import br.com.welvanix.branovia.sp.data.local.db.dto.TentativaReconhecimentoFacial
import br.com.welvanix.branovia.sp.data.local.persistence.DAOTentativaReconhecimentoFacial
import br.com.welvanix.branovia.sp.data.remote.api.ReconhecimentoFacialApi
import br.com.welvanix.branovia.sp.data.remote.model.reconhecimentoFacial.ReconhecimentoFacialGravarTentativaRequest
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call

@Singleton
class TentativaReconhecimentoFacialRepository
@Inject constructor(
    private val daoTentativaReconhecimentoFacial: DAOTentativaReconhecimentoFacial,
    private val reconhecimentoFacialApi: ReconhecimentoFacialApi
) {
    fun getAll(): List<TentativaReconhecimentoFacial> {
        return daoTentativaReconhecimentoFacial.getAll()
    }

    // The declared non-null return type gives callers no null result for a missing id.
    fun getById(id: Int): TentativaReconhecimentoFacial {
        return daoTentativaReconhecimentoFacial.getById(id)
    }

    // Removes every stored attempt, including ones that have not been posted yet.
    fun deleteAll() {
        daoTentativaReconhecimentoFacial.deleteAll()
    }

    fun delete(entity: TentativaReconhecimentoFacial) {
        daoTentativaReconhecimentoFacial.delete(entity)
    }

    fun edit(entity: TentativaReconhecimentoFacial) {
        daoTentativaReconhecimentoFacial.edit(entity)
    }

    // Returns the Long produced by the DAO insert.
    fun insert(entity: TentativaReconhecimentoFacial): Long {
        return daoTentativaReconhecimentoFacial.insert(entity)
    }

    fun post(request: ReconhecimentoFacialGravarTentativaRequest): Call<RetornoWS> {
        return reconhecimentoFacialApi.GravarTentativas(request)
    }
}
