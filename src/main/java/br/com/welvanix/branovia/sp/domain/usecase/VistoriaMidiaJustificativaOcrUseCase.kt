/*
 * Passes OCR justification records, which are looked up by media or inspection, straight through
 * to the repository. The only method with its own logic is deletarPorMidia.
 */
package br.com.welvanix.branovia.sp.domain.usecase

import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidiaJustificativaOcr
import br.com.welvanix.branovia.sp.data.repository.VistoriaMidiaJustificativaOcrRepository

import javax.inject.Inject

class VistoriaMidiaJustificativaOcrUseCase @Inject constructor(
    private val repository: VistoriaMidiaJustificativaOcrRepository
) {

    fun insert(entity: VistoriaMidiaJustificativaOcr): Long =
        repository.insert(entity)

    fun edit(entity: VistoriaMidiaJustificativaOcr) =
        repository.edit(entity)

    fun delete(entity: VistoriaMidiaJustificativaOcr) =
        repository.delete(entity)

    fun deleteAll() =
        repository.deleteAll()

    fun getAll(): List<VistoriaMidiaJustificativaOcr> =
        repository.getAll()

    fun buscarPorMidia(vistoriaMidiaId: Long): List<VistoriaMidiaJustificativaOcr> =
        repository.buscarPorMidia(vistoriaMidiaId)

    fun buscarPorVistoria(codVistoria: Long): List<VistoriaMidiaJustificativaOcr> =
        repository.buscarPorVistoria(codVistoria)

    /**
     * Looks up the media's records and then deletes each one through delete. An empty result
     * deletes nothing.
     */
    fun deletarPorMidia(vistoriaMidiaId: Long) {
        buscarPorMidia(vistoriaMidiaId).forEach { delete(it) }
    }
}
