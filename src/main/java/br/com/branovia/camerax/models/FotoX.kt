package br.com.branovia.camerax.models

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Gson skips this constructor, so absent JSON fields get 0, false or null, not these defaults.
 */
class FotoX(id: Long, name: String, description: String, changed: Boolean = false, padrao: Boolean = false, padraoIsEnabled: Boolean) {
    var id: Long = id
    var name: String = name
    var description: String = description
    var changed: Boolean = changed
    var padrao: Boolean = padrao
    var padraoIsEnabled: Boolean = padraoIsEnabled

    companion object {
        /**
         * Deserializa uma string json para um tipo list de fotos.
         * @param jsonArray String no formato json
         * @return Retorna ArrayList FotoX a partir da string json
         */
        @JvmStatic
        fun deserialize(jsonArray: String): ArrayList<FotoX> {
            // The anonymous TypeToken keeps the element type at runtime, so items become FotoX,
            // not maps.
            val listType: Type = object : TypeToken<List<FotoX>>() {}.type
            // Empty input yields null, which breaks the non-null return type.
            return GsonBuilder().create().fromJson(jsonArray, listType)
        }

        /**
         * Serializa um tipo list de fotos para uma string json
         * @param array Arraylist de fotos a ser convertido para json string
         * @return Retorna string serializada para o formato json
         */
        @JvmStatic
        fun serialize(array: ArrayList<FotoX>): String {
            return GsonBuilder().create().toJson(array)
        }

        /**
         * Busca a posição da foto baseado no id da foto enviada
         * @param array Lista de fotos
         * @param id Id da foto a ser procurado a posição
         * @return posição da foto como inteiro (0 se não encontrada)
         */
        @JvmStatic
        fun getInitialPosition(array: ArrayList<FotoX>, id: Long): Int {
            // Not found also yields 0, the same as a match at index 0; the first duplicate id
            // wins.
            var posicao = 0
            var i = 0
            for (f in array) {
                if (id == f.id) {
                    posicao = i
                    break
                }
                i++
            }
            return posicao
        }
    }
}
