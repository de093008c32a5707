/*
 * Maps one service entry (code, name, description, price and maximum discount) from capitalised
 * JSON keys, and parses a JSON array string into a list of these through Gson.
 */
package br.com.welvanix.branovia.sp.data.remote.model.empresa

import br.com.welvanix.branovia.sp.data.remote.NetDateTimeAdapter
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.util.Date

data class ServicoItem(
  @SerializedName("Codigo") val codigo: Int,
  @SerializedName("Nome") val nome: String,
  @SerializedName("Descricao") val Descricao: String,
  @SerializedName("Valor") val valor: Double,
  @SerializedName("DescontoMaximo") val DescontoMaximo: Double
) {
  companion object {
    fun deserialize(data: String): List<ServicoItem> {
      // The anonymous TypeToken subclass keeps the ArrayList element type at runtime, so each
      // array element becomes a ServicoItem.
      val type = object : TypeToken<ArrayList<ServicoItem>>() {}.type
      val gson =
        GsonBuilder().registerTypeAdapter(Date::class.java, NetDateTimeAdapter()).create()
      return gson.fromJson(data, type)
    }
  }
}
