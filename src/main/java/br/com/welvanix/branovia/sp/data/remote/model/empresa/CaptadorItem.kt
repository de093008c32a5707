/*
 * Maps a company JSON entry with Codigo and Nome, and turns a JSON array string into a list of
 * these through Gson.
 */
package br.com.welvanix.branovia.sp.data.remote.model.empresa

import br.com.welvanix.branovia.sp.data.remote.NetDateTimeAdapter
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.util.Date

data class CaptadorItem(
  @SerializedName("Codigo") val codigo: Int,
  @SerializedName("Nome") val nome: String
) {
  companion object {
    fun deserialize(data: String): List<CaptadorItem> {
      // The anonymous TypeToken subclass keeps the ArrayList element type at runtime, so Gson
      // builds CaptadorItem objects rather than generic maps.
      val type = object : TypeToken<ArrayList<CaptadorItem>>() {}.type
      val gson =
        GsonBuilder().registerTypeAdapter(Date::class.java, NetDateTimeAdapter()).create()
      // Malformed JSON makes fromJson throw a JsonSyntaxException, which reaches the caller
      // unhandled.
      return gson.fromJson(data, type)
    }
  }
}
