package br.com.welvanix.branovia.sp.data.repository

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import br.com.welvanix.branovia.sp.ui.activity.DispositivoAtivado
import com.auth0.jwt.JWT
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.keystore.AndroidKeyStoreStandIn

/** Login through the app's LoginRepository, HeaderRetrofit and EncryptionUtil against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginRepositoryTest {

    @Test
    fun senhaCertaDaToken() {
        val server = DispositivoAtivado.backend()
        try {
            val app = ApplicationProvider.getApplicationContext<Application>()
            DispositivoAtivado.preferencias(app)
            val retorno = DispositivoAtivado.validarLogin(app)
            assertEquals(200, retorno.codRetorno)
            assertEquals(DispositivoAtivado.CPF, JWT.decode(retorno.dadosAuth.token.token).subject)
            assertTrue(retorno.data.toString().contains("\"CodigoEmpresa\":101"))
        } finally {
            server.stop()
        }
    }

    companion object {
        @JvmStatic
        @org.junit.BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }
}
