/*
 * Finds the device's public IP by asking a fixed list of web services, one after another, until a
 * reply contains something shaped like an address. fetchPublicIp starts the chain, and tryUrl
 * moves on after a network failure or an answer with no address. The callback gets the first
 * address found, or null once every service has been tried.
 */
package br.com.welvanix.branovia.sp.util.essential

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONObject
import java.io.IOException
import java.util.regex.Pattern
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class MyIpHelper(
    val context: Context, val sharedPreferences: SharedPreferences
) {
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient()
    }


    /**
     * Returns at once, and onResult runs later on an OkHttp callback thread.
     */
    fun fetchPublicIp(onResult: (String?) -> Unit) {
        val services = listOf(
            "https://api64.ipify.org/?format=json",
            "https://wtfismyip.com/json",
            "https://ipwho.is/"
        )
        tryUrl(services,onResult,this,0)

    }

    private fun extractIp(body: String?): String? {
        if (body == null) return null
        val pattern =
            Pattern.compile("\\b(?:(?:\\d{1,3}\\.){3}\\d{1,3})\\b|\\b([a-fA-F0-9:]+:+)+[a-fA-F0-9]+\\b")
        val matcher = pattern.matcher(body)
        return if (matcher.find()) matcher.group(0) else null
    }


    /**
     * i is the index of the service to query, and past the end the callback gets null. Each retry
     * is started from the previous request's callback, so services are never queried in parallel.
     */
    private fun tryUrl(list: List<String>, function: (String?) -> Unit, helper: MyIpHelper, i: Int) {
        if (i >= list.size) {
            function(null)
            return
        }
        val url = list[i]
        val request = Request.Builder().url(url).get().build()
        helper.okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                tryUrl(list, function, helper, i + 1)
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response on every path, including the retry.
                response.use {
                    val body = try {
                        it.body?.string()
                    } catch (e: Exception) {
                        null
                    }
                    var ip: String? = body?.let { extractIp(it) }
                    // This fallback takes the first top-level JSON value that holds an address. A
                    // body that is not a JSON object is silently skipped.
                    if (ip == null && !body.isNullOrEmpty()) {
                        try {
                            val obj = JSONObject(body)

                            val keys = obj.keys()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                val v = obj.optString(key, null)
                                if (v != null && extractIp(v) != null) {
                                    ip = extractIp(v)
                                    break
                                }
                            }
                        } catch (ignored: Exception) {
                        }
                    }

                    if (ip != null) {
                        function(ip)
                        return
                    } else {
                        tryUrl(list, function, helper, i + 1)
                    }
                }
            }
        })
    }
}
