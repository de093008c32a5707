/*
 * Saves two JSON payloads to SharedPreferences under fixed keys and reads them back. The
 * photo-services response is stored as given, and the OCR list is serialized with Gson. Getters
 * return null when their key is absent. The list lookup matches a VistoriaMidia to its services by
 * name after stripping special characters. A separate helper finds a ServicoIA by photo id.
 */
package br.com.welvanix.branovia.sp.util.servicosFoto

import android.content.SharedPreferences
import androidx.core.content.edit
import br.com.welvanix.branovia.sp.data.local.db.Converter
import br.com.welvanix.branovia.sp.data.local.db.dto.ServicoIA
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.data.remote.model.ocr.BuscarMetodosDigitacaoOcrResponseItem
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.antifraude.buscar.ResponseBuscaServicosFoto
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.antifraude.buscar.ServicoBuscaServicosFoto
import com.google.gson.Gson

object ServicosFotoUtil {

    /**
     * These keys are shared by the setters and getters; renaming one leaves previously stored data
     * unread.
     */
    private const val VAL_RESPONSE_SERVICOS_FOTO = "ResponseServicosFoto"
    private const val VAL_RESPONSE_SERVICOS_FOTO_OCR = "ResponseServicosFotoOcr"

    @JvmStatic
    fun setServicosFotoStr(sharedPreferences: SharedPreferences, json: String?) {
        sharedPreferences.edit {
            putString(VAL_RESPONSE_SERVICOS_FOTO, json)
        }
    }

    @JvmStatic
    fun setServicosFotoOcr(sharedPreferences: SharedPreferences ,list: List<BuscarMetodosDigitacaoOcrResponseItem>) {
        sharedPreferences.edit {
            // Written here with Gson but read back through Converter, so both sides must agree on
            // the format.
            putString(VAL_RESPONSE_SERVICOS_FOTO_OCR, Gson().toJson(list))
        }
    }

    fun String.removerCaracteresEspeciais(): String {
        // Keeps only ASCII letters, digits and whitespace: "Placa-Frontal (1)" becomes
        // "PlacaFrontal 1", and accented letters such as "ç" are dropped too.
        val maskRegex = Regex("[^a-zA-Z0-9\\s]")
        return this.replace(maskRegex, "")
    }

    @JvmStatic
    fun getServicosFotoOcr(sharedPreferences: SharedPreferences): List<BuscarMetodosDigitacaoOcrResponseItem>? {
        val jsonFromSharedPreferences = sharedPreferences.getString(VAL_RESPONSE_SERVICOS_FOTO_OCR, null)
        return if (jsonFromSharedPreferences != null) {
            Converter.deserializeBuscarMetodosDigitacaoOcrResponseItem(jsonFromSharedPreferences)
        } else {
            null
        }
    }

    @JvmStatic
    fun getServicosFoto(sharedPreferences: SharedPreferences): ResponseBuscaServicosFoto? {
        val jsonFromSharedPreferences = sharedPreferences.getString(VAL_RESPONSE_SERVICOS_FOTO, null)
        return if (jsonFromSharedPreferences != null) {
            Gson().fromJson(jsonFromSharedPreferences, ResponseBuscaServicosFoto::class.java)
        } else {
            null
        }
    }

    @JvmStatic
    fun getServicosFoto(
        sharedPreferences: SharedPreferences,
        vistoriaMidia: VistoriaMidia
    ): List<ServicoBuscaServicosFoto> {
        // The first entry whose cleaned name equals the media's cleaned name wins; an empty list
        // comes back when nothing matches or nothing is stored.
        getServicosFoto(sharedPreferences)?.forEach { fotoServico ->
            if (fotoServico.nome.removerCaracteresEspeciais() == vistoriaMidia.nome.removerCaracteresEspeciais()) {
                return fotoServico.servicos
            }
        }
        return ArrayList()
    }

    @JvmStatic
    fun getServicoPorFoto(idFoto: Long, servicosFoto: List<ServicoIA>): ServicoIA? {
        // Linear scan that returns the first match, so later entries with the same idFoto are
        // ignored.
        for (tempServicoIa in servicosFoto) {
            if (tempServicoIa.idFoto == idFoto) {
                return tempServicoIa
            }
        }

        return null
    }

}
