/*
 * Holds one standardized observation read by Gson from the JSON keys CodObservacaoPadronizada,
 * Descricao and Titulo. The companion's deserializeList turns a JSON array text into a list of
 * these items.
 */
package br.com.welvanix.branovia.sp.data.remote.model.os

import br.com.welvanix.branovia.sp.data.remote.NetDateTimeAdapter
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.Date

data class BuscaObservacaoPadronizadaItem(
    @SerializedName("CodObservacaoPadronizada")
    var CodObservacaoPadronizada: Int,
    @SerializedName("Descricao")
    var descricao: String,
    @SerializedName("Titulo")
    var Titulo: String
) {

    companion object {


        fun deserializeList(data: String): ArrayList<BuscaObservacaoPadronizadaItem>? {
            var dataList: ArrayList<BuscaObservacaoPadronizadaItem>? = null
            try {
                // The anonymous TypeToken subclass keeps the generic element type at runtime, so
                // Gson builds BuscaObservacaoPadronizadaItem objects rather than untyped maps.
                val dataType = object :
                    TypeToken<ArrayList<BuscaObservacaoPadronizadaItem>>() {}.type
                val builder = GsonBuilder()
                // Register an adapter to handle the Date fields
                builder.registerTypeAdapter(Date::class.java, NetDateTimeAdapter())

                val gson = builder.create()
                dataList =
                    gson.fromJson(data, dataType)
            } catch (e: Exception) {
                // A parse failure is only printed, so the caller gets null instead of an exception
                // and must check for it.
                e.printStackTrace()
            }

            return dataList
        }

    }

}
