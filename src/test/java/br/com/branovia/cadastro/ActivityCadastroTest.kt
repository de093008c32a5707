/*
 * Runs facial enrolment end to end against a local backend server. A login gets a session token,
 * and ActivityCadastro is started with it. The face and document captures are answered with
 * generated JPEGs, and the send button posts the enrolment. The test then waits past the backend's
 * decision time and calls CadastroImpl.verificarCadastro, which must report the user as enrolled,
 * set statusCadastro to 2, and leave the mini photo, the user image and the document at their
 * CadastroPathUtil paths. All waiting goes through esperar, which runs the main looper between
 * polls.
 */
package br.com.branovia.cadastro

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import br.com.branovia.cadastro.callback.CallBackImpl
import br.com.branovia.cadastro.util.CadastroPathUtil
import br.com.branovia.cadastro.util.FilePrivateHelper
import br.com.branovia.cadastro.util.MasterKeyUtil
import br.com.welvanix.branovia.sp.ui.activity.DispositivoAtivado
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer
import stubs.keystore.AndroidKeyStoreStandIn
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.interfaces.RSAPrivateCrtKey
import java.security.spec.PKCS8EncodedKeySpec
import java.net.HttpURLConnection
import java.net.URL
import java.security.KeyFactory
import java.security.spec.RSAPublicKeySpec
import java.util.Base64
import javax.crypto.Cipher

/**
 * Facial enrolment: ActivityCadastro sends the selfie and the document to the backend stand-in;
 * once the backend has decided (Prazos.SegundosAnaliseCadastroFacial), CadastroImpl finds it
 * approved and stores the three photos, encrypted, where the face match reads them.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// Until BranoViaApplication compiles (w2-start); then the manifest's application.
class ActivityCadastroTest {

    companion object {
        /**
         * AndroidKeyStoreStandIn is installed once for the class, before the activity or
         * MasterKeyUtil needs keys.
         */
        @BeforeClass @JvmStatic
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun sendsTheEnrolmentAndDownloadsTheApprovedPhotos() {
        // Every request goes to this server's baseUrl(), and the finally block below stops the
        // server whatever the outcome.
        val server = BackendServer.start(0)
        try {
            val context = ApplicationProvider.getApplicationContext<Context>()
            val cpf = "98765432100"
            val token = login(server.baseUrl(), cpf, "vistoria456")
            val intent = Intent(context, ActivityCadastro::class.java)
                .putExtra("needPass", false).putExtra("resize", true)
                .putExtra("nome", "Maria Vistoriadora").putExtra("cpf", cpf)
                .putExtra("endpoint", server.baseUrl()).putExtra("imei", "0123456789abcdef")
                .putExtra("token", token)
            val activity = Robolectric.buildActivity(ActivityCadastro::class.java, intent).setup().get()
            val shadow = shadowOf(activity)

            DispositivoAtivado.tocar(activity.findViewById<android.view.View>(R.id.linearCapturarFace))
            val face = shadow.nextStartedActivityForResult
            // The capture screen itself is not run: the test writes the JPEG to the path the
            // activity put in its intent, then answers the request with result code 1.
            File(face.intent.getStringExtra("path")!!).writeBytes(jpeg(Color.rgb(224, 172, 140), 720, 960))
            shadow.receiveResult(face.intent, 1, Intent())

            DispositivoAtivado.tocar(activity.findViewById<android.view.View>(R.id.linearCapturarDocumento))
            val documento = shadow.nextStartedActivityForResult
            // The document is answered differently: from a fixed file name in filesDir and with
            // RESULT_OK, and no path extra is read from the request.
            File(context.filesDir, "documento_cadastro_temp.jpg").writeBytes(jpeg(Color.rgb(40, 90, 160), 1000, 700))
            shadow.receiveResult(documento.intent, Activity.RESULT_OK, Intent())

            DispositivoAtivado.tocar(activity.findViewById<android.view.View>(R.id.buttonCadastrarFoto))
            // The mini-face file disappearing is taken as the sign that the enrolment was sent.
            // esperar returns either then or after 15 s, so the assertion below tells the two
            // cases apart.
            esperar { !File(CadastroPathUtil.getFaceMiniPath(activity)).exists() }
            assertTrue("enrolment not accepted", !File(CadastroPathUtil.getFaceMiniPath(activity)).exists())

            val prefs = activity.getSharedPreferences("teste", Context.MODE_PRIVATE)
            // CadastroImpl is built on these prefs, so login and token are written first; commit
            // returns only after writing, unlike apply.
            prefs.edit().putString("login", cpf).putString("token", token).commit()
            Thread.sleep(3500) // the backend decides the registration after SegundosAnaliseCadastroFacial
            var verificado: Boolean? = null
            CadastroImpl(activity, prefs, server.baseUrl()).verificarCadastro(object : CallBackImpl() {
                override fun onResultVerificar(cadastrado: Boolean) { verificado = cadastrado }
            })
            // verificado is set by the callback; the wait runs the main looper so that a result
            // posted there is delivered.
            esperar { verificado != null }
            assertEquals(true, verificado)
            assertEquals(2, prefs.getInt("statusCadastro", 0))
            // The mini photo is read back through FilePrivateHelper with the master key and must
            // decode as a bitmap.
            val mini = FilePrivateHelper.getByte(activity, MasterKeyUtil.getMasterKey(activity), CadastroPathUtil.getUserImageMiniPath(activity))
            assertNotNull(android.graphics.BitmapFactory.decodeByteArray(mini, 0, mini.size))
            assertTrue(File(CadastroPathUtil.getUserImagePath(activity)).exists())
            assertTrue(File(CadastroPathUtil.getDocumentPath(activity)).exists())
        } finally {
            server.stop()
        }
    }

    /**
     * Polls every 20 ms for up to 15 s, idling the main looper each round so that posted work and
     * callbacks run. On timeout it returns silently, and the caller's assertion decides.
     */
    private fun esperar(condicao: () -> Boolean) {
        val limite = System.currentTimeMillis() + 15_000
        while (!condicao() && System.currentTimeMillis() < limite) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * A single-colour JPEG of the given size at quality 90.
     */
    private fun jpeg(cor: Int, w: Int, h: Int): ByteArray {
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(cor) }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    }

    /**
     * The session token, from the backend's login with the app's login cipher (stubs/README.md); the
     * public key is the backend key's public half (vpconfig's default), read here without loading vpconfig.
     */
    private fun login(base: String, usuario: String, senha: String): String {
        // The public key is rebuilt from the private key's modulus and public exponent, so the
        // login text is encrypted for the key the server holds.
        val pem = javaClass.classLoader!!.getResourceAsStream("stubs/backend/rsa-private.pem")!!.use { String(it.readBytes()) }
        val der = Base64.getMimeDecoder().decode(pem.replace(Regex("-----[A-Z ]+-----"), ""))
        val privada = KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(der)) as RSAPrivateCrtKey
        val key = KeyFactory.getInstance("RSA").generatePublic(RSAPublicKeySpec(privada.modulus, privada.publicExponent))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, key) }
        // The plain text joins user, password and two further fixed fields with a fixed separator;
        // it is RSA-encrypted and sent Base64-encoded as CypherLogin.
        val texto = "$usuario#!##!##!##!#$senha#!##!##!##!#102#!##!##!##!#0123456789abcdef"
        val corpo = "{\"CypherLogin\":\"" + Base64.getEncoder().encodeToString(cipher.doFinal(texto.toByteArray())) + "\"}"
        val c = URL("$base/api/Login/ValidarLoginMobile").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
        c.outputStream.use { it.write(corpo.toByteArray()) }
        val resposta = JsonParser.parseString(c.inputStream.use { String(it.readAllBytes()) }).asJsonObject
        // Token inside DadosAuth is itself a JSON string, so it is parsed a second time to get the
        // inner Token.
        val tokens = resposta.getAsJsonObject("DadosAuth").get("Token").asString
        return JsonParser.parseString(tokens).asJsonObject.get("Token").asString
    }
}
