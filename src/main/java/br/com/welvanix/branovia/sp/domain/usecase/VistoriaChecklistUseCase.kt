/*
 * Keeps each inspection's vehicle checklist as one JSON string of groups and applies the marking
 * rules for its conditions. marcarCondicao and aprovarTodos follow the same read-modify-write
 * path: buscar loads the row for the inspection, getGrupos turns its JSON into group objects, the
 * loops change the marcado flags on those objects in place, and edit writes the whole list back.
 * After that, the inspection's dataUltimaEdicao is stamped and saved, and the callback receives
 * the changed groups. insert builds the row from remote checklist data, and delete by inspection
 * looks the row up first.
 */
package br.com.welvanix.branovia.sp.domain.usecase

import android.app.Application
import android.content.SharedPreferences

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.data.local.db.Converter
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaChecklist
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.checklist.DadosVeiculoChecklist
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.checklist.DadosVeiculoChecklistCondicao
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.checklist.DadosVeiculoChecklistGrupo
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.checklist.DadosVeiculoChecklistItem
import br.com.welvanix.branovia.sp.data.repository.VistoriaChecklistRepository
import br.com.welvanix.branovia.sp.data.repository.VistoriaRepository
import br.com.welvanix.branovia.sp.domain.enumerators.ModalidadeEnum
import br.com.welvanix.branovia.sp.domain.enumerators.StatusChecklistSituacaoEnum

import com.google.gson.Gson

import java.util.Date
import java.util.Objects

import javax.inject.Inject

class VistoriaChecklistUseCase @Inject constructor(
    private val application: Application,
    private val vistoriaChecklistRepository: VistoriaChecklistRepository,
    private val sharedPreferences: SharedPreferences,
    private val vistoriaRepository: VistoriaRepository
) {
    /**
     * Returns whatever getByVistoria gives; delete, marcarCondicao and aprovarTodos use the result
     * directly as a non-null VistoriaChecklist.
     */
    fun buscar(vistoria: Vistoria): VistoriaChecklist {
        return vistoriaChecklistRepository.getByVistoria(vistoria)
    }

    fun edit(
        vistoriaChecklist: VistoriaChecklist,
        mutableList: List<DadosVeiculoChecklistGrupo>
    ) {
        // The whole group list is serialized and replaces the stored JSON, so the list passed in
        // must be complete, not just the changed groups.
        vistoriaChecklist.checklistJson = Gson().toJson(mutableList)
        vistoriaChecklistRepository.edit(vistoriaChecklist)
    }

    /**
     * Only the groups and codigoTipoChecklist are copied from the remote data; idVistoria links
     * the new row to the inspection.
     */
    fun insert(vistoria: Vistoria, dadosVeiculoChecklist: DadosVeiculoChecklist) {
        val checklist = VistoriaChecklist().apply {
            idVistoria = vistoria.id
            checklistJson = Gson().toJson(dadosVeiculoChecklist.grupos)
            codigoTipo = dadosVeiculoChecklist.codigoTipoChecklist
        }

        vistoriaChecklistRepository.insert(checklist)
    }

    fun delete(vistoria: Vistoria) {
        val vistoriaChecklist = buscar(vistoria)

        delete(vistoriaChecklist)
    }

    fun delete(vistoriaChecklist: VistoriaChecklist) {
        vistoriaChecklistRepository.delete(vistoriaChecklist)
    }

    /**
     * Each call builds new objects from the JSON, so changes made to them are kept only once edit
     * saves them.
     */
    fun getGrupos(vistoriaChecklist: VistoriaChecklist): List<DadosVeiculoChecklistGrupo> {
        val checklistJson = vistoriaChecklist.checklistJson

        return Converter.deserializeChecklistGrupos(checklistJson)
    }

    fun marcarCondicao(
        vistoria: Vistoria,
        dadosVeiculoChecklistGrupo: DadosVeiculoChecklistGrupo,
        dadosVeiculoChecklistItem: DadosVeiculoChecklistItem,
        dadosVeiculoChecklistCondicao: DadosVeiculoChecklistCondicao,
        marcado: Boolean,
        asyncTaskCallback: AsyncTaskCallback
    ) {
        // True whenever the inspection is not damage classification, either because the modality
        // is null or because it differs.
        val isNotClassificacaoDano =
            vistoria.getCodModalidade() == null || vistoria.getCodModalidade() != ModalidadeEnum.CLASSIFICAO_DANO.value

        val checklist = buscar(vistoria)
        val grupos = getGrupos(checklist)

        // Codes are compared with Objects.equals, so two null codes match. If no group or item
        // matches, nothing changes, but the checklist is still rewritten and the date is still
        // stamped.
        for (grupo in grupos) {
            if (Objects.equals(grupo.codigo, dadosVeiculoChecklistGrupo.codigo)) {
                for (item in grupo.itens) {
                    if (Objects.equals(item.codigo, dadosVeiculoChecklistItem.codigo)) {
                        for (condicao in item.condicoes) {
                            // É a condição que estou marcado
                            if (Objects.equals(condicao.codigo, dadosVeiculoChecklistCondicao.codigo)) {
                                // The touched condition always takes the new value, false
                                // included. For example, outside damage classification, with A
                                // approved and B not: marking B sets B true and A false; marking A
                                // sets A true and B false; unmarking B changes only B.
                                condicao.marcado = marcado
                            } else if(!isNotClassificacaoDano) {
                                // Vistoria de classificação de danos: só uma condição fica marcada por item
                                condicao.marcado = false
                            } else if(marcado && Objects.equals(dadosVeiculoChecklistCondicao.codigoSituacao, StatusChecklistSituacaoEnum.APROVADO.getValue())) {
                                // Não é vistoria de classificação de danos.
                                // Ao marcar a condição aprovada, as demais são desmarcadas
                                condicao.marcado = false
                            }
                            // Não é vistoria de classificação de danos.
                            // Ao marcar qualquer condição, a aprovada é desmarcada. Mesmo que não tenha sido a aprovada a tocada.
                            else if(marcado && Objects.equals(condicao.codigoSituacao, StatusChecklistSituacaoEnum.APROVADO.getValue())) {
                                condicao.marcado = false
                            }
                        }
                    }
                }
            }
        }

        // The checklist is saved before the inspection's edit date is updated and saved.
        edit(checklist, grupos)

        vistoria.dataUltimaEdicao = Date()

        vistoriaRepository.edit(vistoria)

        // The callback runs synchronously on the calling thread with the same group objects that
        // were saved.
        asyncTaskCallback.onTaskCompleted(grupos)
    }

    fun aprovarTodos(
        vistoria: Vistoria,
        asyncTaskCallback: AsyncTaskCallback
    ) {
        // Reset for each item, so only the first APROVADO condition in an item ends up marked: the
        // conditions [X, APROVADO, APROVADO] become false, true, false. An item with no approved
        // condition ends with nothing marked.
        var condicaoAprovada: Boolean

        val checklist = buscar(vistoria)
        val grupos = getGrupos(checklist)

        for (grupo in grupos) {

            for (item in grupo.itens) {
                condicaoAprovada = false

                for (condicao in item.condicoes) {

                    if(!condicaoAprovada && Objects.equals(condicao.codigoSituacao, StatusChecklistSituacaoEnum.APROVADO.getValue())) {
                        condicao.marcado = true
                        condicaoAprovada = true
                    } else {
                        condicao.marcado = false
                    }
                }
            }
        }

        edit(checklist, grupos)

        vistoria.dataUltimaEdicao = Date()

        vistoriaRepository.edit(vistoria)

        asyncTaskCallback.onTaskCompleted(grupos)
    }
}
