/*
 * Repository for a vistoria's face-recognition records, injected as a singleton over its DAO.
 * Reads, inserts and edits go straight to the DAO, while delete first removes the record's image
 * file and then deletes its row.
 */
package br.com.welvanix.branovia.sp.data.repository

import android.content.Context
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaReconhecimentoFacial
import br.com.welvanix.branovia.sp.data.local.file.FileHelper
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaReconhecimentoFacial
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VistoriaReconhecimentoFacialRepository @Inject constructor(
    private val dao: DAOVistoriaReconhecimentoFacial
) {
    /**
     * The Long id is narrowed with toInt, because the DAO expects an Int.
     */
    fun getById(id: Long): VistoriaReconhecimentoFacial = dao.getById(id.toInt())
    fun delete(context: Context, entity: VistoriaReconhecimentoFacial) {
        deleteFiles(context, entity)
        dao.delete(entity)
    }

    fun edit(entity: VistoriaReconhecimentoFacial) = dao.edit(entity)
    fun insert(entity: VistoriaReconhecimentoFacial): Long = dao.insert(entity)

    // Método personalizado para buscar pelo código da vistoria
    fun getAllByVistoria(codigoVistoria: Long): List<VistoriaReconhecimentoFacial> =
        dao.getAllByVistoria(codigoVistoria)


    /**
     * Only caminho is held as a path here; when it is null, no file is touched.
     */
    private fun deleteFiles(context: Context, foto: VistoriaReconhecimentoFacial) {
        foto.caminho?.let {
            FileHelper.deleteFile(context, File(it))
        }
    }
}
