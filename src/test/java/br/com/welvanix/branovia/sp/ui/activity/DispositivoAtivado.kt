package br.com.welvanix.branovia.sp.ui.activity

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.remote.model.LoginValidarLoginMobileResponse
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import br.com.welvanix.branovia.sp.data.repository.LoginRepository
import br.com.welvanix.branovia.sp.di.NetworkModule
import br.com.welvanix.branovia.sp.domain.helper.SessionHelper
import br.com.welvanix.branovia.sp.tasks.AtualizarTask
import br.com.welvanix.branovia.sp.util.EncryptionUtil
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer
import stubs.boroscope.BoroscopeServer
import java.time.Duration

/**
 * What tests of the jobs after the splash start from: the backend stand-in on loopback, an online
 * device, and the preferences an activated device leaves (the backend never activates one).
 * Users and companies from stubs/backend/seed.json.
 */
object DispositivoAtivado {
    const val CPF = "12345678909"
    const val SENHA = "vistoria123"
    const val EMPRESA = 101
    const val CHAVE = "0123456789abcdef0123456789abcdef"

    /** Retrofit picks its platform once from java.vm.name; as on a device, callbacks then run on the main looper. */
    @JvmStatic
    fun retrofitComoNoAparelho() {
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try { Class.forName("retrofit2.Platform", true, javaClass.classLoader) } finally { System.setProperty("java.vm.name", vm) }
    }

    fun backend(): BackendServer {
        retrofitComoNoAparelho()
        val server = BackendServer.start(0)
        System.setProperty("vpconfig.url.endpoint", server.baseUrl())
        System.setProperty("vpconfig.url.update", "")
        return server
    }

    fun preferencias(context: Context): SharedPreferences {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) // BaseActivity.isConnected
            })
        val prefs = BranoViaApplication.getComponent().sharedPreferences
        prefs.edit().putString("IMEI", CHAVE).putBoolean("DispositivoAtivo", true).putInt("CodigoDispositivo", 1)
            .putInt("empresaSelecionada", EMPRESA).putString("VERSAO_MOBILE", "3.9.1").commit()
        return prefs
    }

    /** POST api/Login/ValidarLoginMobile as ActivityLogin.attemptLogin builds it, through the app's LoginRepository. */
    fun validarLogin(context: Context, senha: String = SENHA): RetornoWS {
        val prefs = BranoViaApplication.getComponent().sharedPreferences
        val network = NetworkModule()
        val repository = LoginRepository(network.provideLoginApi(network.provideRetrofit(context as android.app.Application, prefs)))
        val body = JsonObject()
        body.addProperty("CypherLogin", EncryptionUtil.encrypt(
            CPF + "#!##!##!##!#" + senha + "#!##!##!##!#" + EMPRESA + "#!##!##!##!#" + CHAVE))
        return repository.ValidarLoginMobile(body).execute().body()!!
    }

    /** A backend call with the session's token; returns the RetornoWS Data text. */
    fun chamar(server: BackendServer, path: String, body: JsonObject): String {
        val token = preferencias(ApplicationProvider.getApplicationContext()).getString("token", "")
        val request = Request.Builder().url(server.baseUrl() + "/" + path).header("Authorization", "Bearer $token")
            .post(body.toString().toRequestBody("application/json; charset=UTF-8".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use {
            val retorno = JsonParser.parseString(it.body!!.string()).asJsonObject
            assertEquals(retorno.toString(), 200, it.code)
            return retorno.get("Data").asString
        }
    }

    /** The session a login leaves (ActivityLogin.setLoginData). */
    fun logado(context: Context) {
        val retorno = validarLogin(context)
        SessionHelper(context).setSession(
            Gson().fromJson(retorno.data.toString(), LoginValidarLoginMobileResponse::class.java), retorno)
    }

    /** What the update after a login leaves (AtualizarTask): modalities, settings, authorised yards, photo services. */
    fun atualizado(context: Context) {
        var progresso = 0
        AtualizarTask(object : AsyncTaskCallback {
            override fun onTaskCompleted(response: Any?) {}
            override fun onError(th: Throwable?) = throw AssertionError(th)
            override fun onProgress(result: Int) { progresso = result }
        }, context).execute()
        val prefs = BranoViaApplication.getComponent().sharedPreferences
        check(aguardar { progresso == 100 && prefs.contains("configuracoesPortal") && prefs.contains("ResponseServicosFoto") })
    }

    /**
     * The borescope models' own Wi-Fi addresses (BoroscopioHelper) reached through the JVM's proxy settings, which
     * point at the borescope stand-in: its HTTP port as HTTP proxy, its TCP port as SOCKS proxy (stubs/README.md).
     */
    fun comBoroscopio(bloco: (BoroscopeServer) -> Unit) = BoroscopeServer.start(null, 0, 0).use { borescope ->
        val proxies = mapOf("http.proxyHost" to "127.0.0.1", "http.proxyPort" to "${borescope.httpPort}",
            "socksProxyHost" to "127.0.0.1", "socksProxyPort" to "${borescope.tcpPort}")
        proxies.forEach { (k, v) -> System.setProperty(k, v) }
        try { bloco(borescope) } finally { proxies.keys.forEach { System.clearProperty(it) } }
    }

    fun aguardar(condicao: () -> Boolean): Boolean {
        val limite = System.currentTimeMillis() + 20_000
        while (!condicao() && System.currentTimeMillis() < limite) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return condicao()
    }

    /**
     * The frames a user waits for, for at most a second, until [pronto]: each drawn as a display draws it, since
     * scrolls and page changes advance in computeScroll, which only a drawing pass calls.
     */
    fun quadros(janela: View, pronto: () -> Boolean): Boolean {
        val quadro by lazy { Canvas(Bitmap.createBitmap(janela.width, janela.height, Bitmap.Config.ARGB_8888)) }
        for (i in 0 until 60) {
            if (pronto()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            janela.draw(quadro)
        }
        return pronto()
    }

    /**
     * A user's tap on [view]: scrolled to as a user would scroll, then touched at its centre in its window. Fails when
     * the view is not shown there with room to be touched, which a performClick would not notice.
     */
    fun tocar(view: View) {
        val janela = view.rootView
        fun centro() = IntArray(2).also { view.getLocationInWindow(it) }.let { it[0] + view.width / 2f to it[1] + view.height / 2f }
        fun naTela() = view.isShown && view.width > 0 && view.height > 0 &&
            centro().let { (x, y) -> x in 0f..janela.width.toFloat() && y in 0f..janela.height.toFloat() }
        // on the screen and settled: where it was a frame before (a pager still scrolling takes the touch itself)
        var antes: Pair<Float, Float>? = null
        check(quadros(janela) { (naTela() && centro() == antes).also {
            antes = centro(); if (!naTela()) view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true) } }) {
            "$view is not on the screen with room to be touched (centre ${centro()})" }
        val (x, y) = centro()
        val t = SystemClock.uptimeMillis()
        for (acao in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            janela.dispatchTouchEvent(MotionEvent.obtain(t, t, acao, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Whether [texto] is shown in a TextView of [view]'s tree. */
    fun temTexto(view: View, texto: String): Boolean = when (view) {
        is TextView -> view.text.contains(texto)
        is ViewGroup -> (0 until view.childCount).any { temTexto(view.getChildAt(it), texto) }
        else -> false
    }
}
