/*
 * Wraps the hash DAO as one shared injected instance and passes every call straight through, with
 * no caching or extra logic. Besides plain CRUD it offers lookups and deletions scoped to a
 * vistoria code, or to a vistoria and media code pair.
 */
package br.com.welvanix.branovia.sp.data.repository

import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidiaHash
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaMidiaHash
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VistoriaMidiaHashRepository @Inject constructor(
    private val daoVistoriaMidiaHash: DAOVistoriaMidiaHash
) {

    fun getAll(): List<VistoriaMidiaHash> = daoVistoriaMidiaHash.getAll()
    /**
     * Takes an Int id, unlike the Long codes used by the scoped queries below.
     */
    fun getById(id: Int): VistoriaMidiaHash = daoVistoriaMidiaHash.getById(id)

    fun deleteAll() = daoVistoriaMidiaHash.deleteAll()
    fun delete(entity: VistoriaMidiaHash) = daoVistoriaMidiaHash.delete(entity)
    fun edit(entity: VistoriaMidiaHash) = daoVistoriaMidiaHash.edit(entity)
    fun insert(entity: VistoriaMidiaHash): Long = daoVistoriaMidiaHash.insert(entity)

    // Método personalizado para buscar pelo código da vistoria
    fun getAllByVistoria(codVistoria: Long): List<VistoriaMidiaHash> =
        daoVistoriaMidiaHash.getAllByVistoria(codVistoria)

    /**
     * Removes the rows matching both codes and leaves the vistoria's other media hashes in place.
     */
    fun deleteByMidia(codVistoria: Long, codMidia: Long) =
        daoVistoriaMidiaHash.deleteByMidia(codVistoria, codMidia)

    fun deleteByVistoria(codVistoria: Long) =
        daoVistoriaMidiaHash.deleteByVistoria(codVistoria)

}
