/*
 * Maps a photo reference (binary id, photo type id) from search JSON and looks up a list's entry
 * for a TipoFotoEnum.
 */
package br.com.branovia.cadastro.dto.buscaDados

import br.com.branovia.cadastro.enumerators.TipoFotoEnum

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class FotoBuscaDados(
    @SerializedName("BinarioId")
    @JvmField
    var BinarioId: Int,
    @SerializedName("TipoFotoId")
    @JvmField
    var TipoFotoId: Int
) {

    companion object {
        fun getFoto(array: ArrayList<FotoBuscaDados>?, tipoFotoEnum: TipoFotoEnum): FotoBuscaDados? {
            // A null list or no match gives null; with duplicate types the first entry wins.
            if (array == null) return null;
            for (dados in array) {
                if (tipoFotoEnum.value == dados.TipoFotoId) {
                    return dados
                }
            }
            return null
        }
    }
}
