/*
 * Singleton pass-through to the OCR justification DAO that adds no logic of its own; each method
 * returns whatever the DAO returns.
 */
package br.com.welvanix.branovia.sp.data.repository

import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidiaJustificativaOcr
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaMidiaJustificativaOcr
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VistoriaMidiaJustificativaOcrRepository @Inject constructor(
    private val dao: DAOVistoriaMidiaJustificativaOcr
) {
    fun insert(entity: VistoriaMidiaJustificativaOcr): Long = dao.insert(entity)
    fun edit(entity: VistoriaMidiaJustificativaOcr) = dao.edit(entity)
    fun delete(entity: VistoriaMidiaJustificativaOcr) = dao.delete(entity)
    fun deleteAll() = dao.deleteAll()
    fun getAll(): List<VistoriaMidiaJustificativaOcr> = dao.getAll()

    /**
     * Looks up by a media id, while buscarPorVistoria below looks up by the vistoria code, so
     * callers can fetch justifications for one media or for a whole vistoria.
     */
    fun buscarPorMidia(vistoriaMidiaId: Long): List<VistoriaMidiaJustificativaOcr> =
        dao.buscarPorMidia(vistoriaMidiaId)

    fun buscarPorVistoria(codVistoria: Long): List<VistoriaMidiaJustificativaOcr> =
        dao.buscarPorVistoria(codVistoria)
}
