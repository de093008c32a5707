/*
 * Manages vistoria media records together with their files on device storage. Deleting and
 * clearing go through a private helper that removes each non-null path (caminho, caminhoEditada,
 * caminhoOriginal) through FileHelper before the database row is touched; onlyDeleteItem skips the
 * files. removerMidia keeps the row but resets it to an empty slot and saves it with edit.
 */
package br.com.welvanix.branovia.sp.data.repository

import android.content.Context
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.data.local.file.FileHelper
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaMidia
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VistoriaMidiaRepository @Inject constructor(
    private val dao: DAOVistoriaMidia
) {

    /**
     * The DAO takes an Int, so the Long id is narrowed with toInt; ids within Int range pass
     * unchanged.
     */
    fun getById(id: Long): VistoriaMidia = dao.getById(id.toInt())
    fun delete(context: Context, entity: VistoriaMidia) {
        deleteFiles(context, entity)
        dao.delete(entity)
    }

    fun onlyDeleteItem(entity: VistoriaMidia){
        dao.delete(entity)
    }

    fun removerMidia(context: Context, vistoriaMidia: VistoriaMidia) {

        // This must run before the paths are set to null below, or the files could no longer be
        // found and would stay on disk.
        deleteFiles(context, vistoriaMidia)

        vistoriaMidia.caminho = null
        vistoriaMidia.caminhoEditada = null
        vistoriaMidia.caminhoOriginal = null
        vistoriaMidia.hash = null
        vistoriaMidia.hashEditada = null
        vistoriaMidia.padrao = false
        vistoriaMidia.latitude = null
        vistoriaMidia.longitude = null
        vistoriaMidia.precisaoGps = null
        vistoriaMidia.dataRegistro = null
        vistoriaMidia.padrao = false
        vistoriaMidia.thumbnail = null
        vistoriaMidia.enviadoUgc = false
        vistoriaMidia.informacaoAdicional = null
        vistoriaMidia.codigoUgc = 0
        vistoriaMidia.codigoBinario = 0
        vistoriaMidia.codigoBinarioEditada = 0
        vistoriaMidia.dataFinalizacaoVideo = null
        vistoriaMidia.enviadoDetran = false
        vistoriaMidia.erroEnvio = null
        vistoriaMidia.codUrlMidiaDetran = null
        vistoriaMidia.codURLMidiaDetranSituacao = null

        // This is checked before retificacao is cleared. A media under retificacao gets
        // tentativaIa reset to 0, while one whose retificacao is already null keeps its count.
        if (vistoriaMidia.retificacao != null) {
            vistoriaMidia.tentativaIa = 0
        }
        vistoriaMidia.retificacao = null

        dao.edit(vistoriaMidia)
    }

    fun edit(entity: VistoriaMidia) = dao.edit(entity)
    fun insert(entity: VistoriaMidia): Long = dao.insert(entity)

    fun getAllByVistoria(codigoVistoria: Long): List<VistoriaMidia> = dao.getAllByVistoria(codigoVistoria)
    fun getAllByVistoriaAndTipo(codigoVistoria: Long, tipoMidia: Int): List<VistoriaMidia> = dao.getAllByVistoriaAndTipo(codigoVistoria, tipoMidia)

    private fun deleteFiles(context: Context, foto: VistoriaMidia) {
        foto.caminho?.let {
            FileHelper.deleteFile(context, File(it))
        }
        foto.caminhoEditada?.let {
            FileHelper.deleteFile(context, File(it))
        }
        foto.caminhoOriginal?.let {
            FileHelper.deleteFile(context, File(it))
        }
    }
}
