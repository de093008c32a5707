/*
 * Reads and writes the checklist stored for an inspection through DAOVistoriaChecklist. The
 * checklist is found by the inspection's own id. The methods hold no state, and none of them calls
 * AntiFraudeApi.
 */
package br.com.welvanix.branovia.sp.data.repository

import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaChecklist
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaChecklist
import br.com.welvanix.branovia.sp.data.remote.api.AntiFraudeApi
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VistoriaChecklistRepository
@Inject constructor(
    private val daoVistoriaChecklist: DAOVistoriaChecklist,
    private val antiFraudeApi: AntiFraudeApi,
) {
    fun getByVistoria(vistoria: Vistoria): VistoriaChecklist {
        // toInt keeps only the low 32 bits of the Long id. An id of 2147483648 therefore becomes
        // -2147483648 and looks up a different key.
        return daoVistoriaChecklist.getById(vistoria.id.toInt())
    }

    fun delete(entity: VistoriaChecklist) {
        daoVistoriaChecklist.delete(entity)
    }

    fun edit(entity: VistoriaChecklist) {
        daoVistoriaChecklist.edit(entity)
    }

    fun insert(entity: VistoriaChecklist): Long {
        return daoVistoriaChecklist.insert(entity)
    }


}
