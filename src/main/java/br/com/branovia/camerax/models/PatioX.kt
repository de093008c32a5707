package br.com.branovia.camerax.models

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * These defaults apply only to direct calls; Gson-built instances get 0 or null for absent fields.
 */
class PatioX(id: Long, name: String, latitude: Double = 0.0, longitude: Double = 0.0, raio: Int = 0) {
    val id: Long = id
    val name: String = name
    val latitude: Double = latitude
    val longitude: Double = longitude
    val raio: Int = raio

    companion object {
        /**
         * Deserializa uma string json para um tipo list de pátios.
         * @param jsonArray String no formato json
         * @return Retorna ArrayList PatioX a partir da string json
         */
        @JvmStatic
        fun deserialize(jsonArray: String): ArrayList<PatioX> {
            // The TypeToken keeps List<PatioX> at runtime; empty input yields null, which breaks
            // the non-null return type.
            val listType: Type = object : TypeToken<List<PatioX>>() {}.type
            return GsonBuilder().create().fromJson(jsonArray, listType)
        }

        /**
         * Serializa um tipo list de pátios para uma string json
         * @param array Arraylist de pátios a ser convertido para json string
         * @return Retorna string serializada para o formato json
         */
        @JvmStatic
        fun serialize(array: ArrayList<PatioX>): String {
            return GsonBuilder().create().toJson(array)
        }
    }
}
