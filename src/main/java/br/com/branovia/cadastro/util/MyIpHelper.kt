package br.com.branovia.cadastro.util

import android.content.Context

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

import java.io.IOException
import java.util.regex.Pattern

import kotlin.io.use

/**
 * Helper simples para buscar o IP público usando OkHttp.
 * Requer permissão android.permission.INTERNET no AndroidManifest.
 */
class MyIpHelper(val context: Context) {

    /**
     * One client is created on first use and shared by every request.
     */
    private val okHttpClient by lazy { OkHttpClient() }

    /**
     * Tenta cada serviço em ordem, começando pelo ipify.
     * onResult é chamado com o IP (String) ou null se falhar.
     */
    fun fetchPublicIp(onResult: (String?) -> Unit) {
        // Order matters: the first provider that yields an address wins, and later ones are tried
        // only after a failure or a body with no address.
        val urls = listOf(
            "https://api64.ipify.org/?format=json",
            "https://wtfismyip.com/json",
            "https://ipwho.is/"
        )
        tryUrl(urls, onResult)
    }

    /**
     * Advances one index per completed call. Once past the end it reports null. onResult runs on
     * an OkHttp background thread, not the main thread.
     */
    private fun tryUrl(urls: List<String>, onResult: (String?) -> Unit, idx: Int = 0) {
        if (idx >= urls.size) {
            onResult(null)
            return
        }
        val url = urls[idx]
        val request = Request.Builder()
            .url(url)
            .get()
            .build()
        // Exactly one of onFailure/onResponse runs per call, so each index either reports or moves
        // on once.
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // tenta próximo serviço
                tryUrl(urls, onResult, idx + 1)
            }

            override fun onResponse(call: Call, response: Response) {
                // Runs for any HTTP status, so an error body without an address also falls through
                // to the next provider. use closes the response on every path.
                response.use {
                    // A body that cannot be read counts as "no address".
                    val bodyStr = try { response.body?.string() } catch (e: Exception) { null }
                    // primeira tentativa: procurar um IP direto no corpo
                    val ip = extractIp(bodyStr) ?:
                    (bodyStr?.let {
                        // fallback: tentar parsear como JSON key:value simples
                        try {
                            // Reached only when the raw body has no match. Top-level values are
                            // checked in key order, and the first one holding an address is
                            // returned.
                            val json = JSONObject(it)
                            // achar qualquer campo cujo valor contenha um IP
                            val keys = json.keys()
                            var found: String? = null
                            while (keys.hasNext()) {
                                val k = keys.next()
                                val v = json.optString(k, null)
                                if (v != null && extractIp(v) != null) {
                                    found = extractIp(v)
                                    break
                                }
                            }
                            found
                        } catch (e: Exception) {
                            null
                        }
                    })
                    if (ip != null) {
                        onResult(ip)
                    } else {
                        // tentar próximo provider
                        tryUrl(urls, onResult, idx + 1)
                    }
                }
            }
        })
    }

    /**
     * Regex simples que reconhece IPv4 e IPv6
     */
    private fun extractIp(text: String?): String? {
        if (text == null) return null
        // find() returns the first address-like text, so earlier fields win. The IPv4 branch
        // accepts any 1–3 digits per octet, and the IPv6 branch needs at least one colon.
        val matcher = Pattern.compile("\\b(?:(?:\\d{1,3}\\.){3}\\d{1,3})\\b|\\b([a-fA-F0-9:]+:+)+[a-fA-F0-9]+\\b")
            .matcher(text)
        return if (matcher.find()) matcher.group(0) else null
    }
}
