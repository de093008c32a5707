/*
 * Keeps a local table of installed apps that the server flags as not allowed. update gathers the
 * installed package names, saves them as JSON under the "blacklist" preference and posts them
 * along with the key stored under "IMEI". Only a reply with codRetorno 200 replaces the table with
 * the apps built from the server's data. The all property and contemAplicativosNaoAutorizados read
 * that table, so their results reflect the last successful update.
 */
package br.com.welvanix.branovia.sp.domain.usecase

import android.app.Application
import android.content.SharedPreferences
import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.data.local.db.Converter
import br.com.welvanix.branovia.sp.data.local.db.dto.BlackList
import br.com.welvanix.branovia.sp.data.remote.model.blacklist.BlackListPostRequest
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import br.com.welvanix.branovia.sp.data.repository.BlacklistRepository
import br.com.welvanix.branovia.sp.domain.helper.BlacklistHelper
import com.google.gson.Gson
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BlacklistUseCase @Inject constructor(private val application: Application, private val sharedPreferences: SharedPreferences,
                                            private val blacklistRepository: BlacklistRepository) {
    fun update(asyncTaskCallback: AsyncTaskCallback?) {
        val pacotes = BlacklistHelper.getPacotesInstalados(application.applicationContext)
        val blackListPostRequest = BlackListPostRequest()
        blackListPostRequest.setPacotes(pacotes)
        blackListPostRequest.setPrimeiroEnvio(true)
        // getString returns null if the key was never saved, and the request then goes out with a
        // null key.
        blackListPostRequest.setChaveAcesso(sharedPreferences.getString("IMEI", null))
        // Saved before the request is sent, so this list is kept even when the call fails.
        sharedPreferences.edit().putString("blacklist", Gson().toJson(pacotes)).apply()
        blacklistRepository.post(blackListPostRequest).enqueue(object : Callback<RetornoWS?> {
            override fun onResponse(call: Call<RetornoWS?>, response: Response<RetornoWS?>) {
                val retornoWS = response.body()
                // Success depends on the parsed codRetorno, not the HTTP status. An HTTP 200
                // carrying codRetorno 500, or an error reply with no body, goes to onError with
                // the HTTP code.
                if (retornoWS != null && retornoWS.codRetorno == 200) {
                    // Clears old rows first, so the table holds only the entries from this
                    // response instead of growing.
                    blacklistRepository.deleteAll()
                    // The data field is turned into its string form and given to Converter to
                    // rebuild the package list.
                    val packages = Converter.deserializeBlackList(
                        retornoWS.data.toString()
                    )
                    for (app in BlacklistHelper.getAppsInstalados(application.applicationContext, packages)) {
                        blacklistRepository.insert(app)
                    }
                    asyncTaskCallback?.onTaskCompleted(true)
                } else {
                    asyncTaskCallback?.onError(Throwable("Erro na resposta do servidor: " + response.code()))
                }
            }

            override fun onFailure(call: Call<RetornoWS?>, t: Throwable) {
                t.printStackTrace()
                asyncTaskCallback?.onError(t)
            }
        })
    }

    /**
     * Recomputed on every access. Each stored row is copied with nome replaced by the name
     * BlacklistHelper resolves for its package, and the stored rows stay unchanged.
     */
    val all: List<BlackList>
        get() = blacklistRepository.getAll().map {
            it.copy(nome = BlacklistHelper.getNomeApp(application.applicationContext, it.pacote))
        }

    /**
     * True when at least one row is stored; this also resolves the name of every stored app.
     */
    fun contemAplicativosNaoAutorizados(): Boolean {
        return all.isNotEmpty()
    }
}
