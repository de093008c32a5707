/*
 * Exercises ActivityComparar the way the login screen starts it. The enrolled drawing is saved at
 * the user mini path, the activity starts FaceActivity2, and the test answers with a selfie and
 * waits for the activity to finish. comparar returns the result code and the resultado extra. The
 * same drawing must give code 1 and a score of 100; a drawing with other skin and background
 * colours must give code 125 and a score below the 70 passed as porcentagem.
 */
package br.com.branovia.cadastro

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import br.com.branovia.cadastro.util.CadastroPathUtil
import br.com.branovia.cadastro.util.FilePrivateHelper
import br.com.welvanix.libreconhecimento.camera.FaceActivity2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.keystore.AndroidKeyStoreStandIn
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * The face match as the login screen starts it: the enrolled mini photo is stored encrypted, the
 * selfie comes back from FaceActivity2, and the dlib stand-in scores the two against "porcentagem".
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// Until BranoViaApplication compiles (w2-start); then the manifest's application.
class ActivityCompararTest {

    companion object {
        @BeforeClass @JvmStatic
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }

    @Test
    fun samefaceMatchesAndAnotherFaceIsBelowThreshold() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val enrolled = face(Color.rgb(224, 172, 140), Color.rgb(60, 40, 30))
        // Saved at the user mini path through FilePrivateHelper, the same helper the enrolment
        // test reads the mini photo back with.
        FilePrivateHelper.savePrivate(context, CadastroPathUtil.getUserImageMiniPath(context), enrolled)

        // Comparing the enrolled bytes with themselves is the upper bound, a score of 100.
        val (codigo, resultado) = comparar(enrolled)
        assertEquals(1, codigo)
        assertEquals(100.0, resultado!!, 0.01)

        val (codigoOutro, resultadoOutro) = comparar(face(Color.rgb(90, 60, 40), Color.rgb(230, 220, 200)))
        assertEquals(125, codigoOutro)
        assertTrue("score $resultadoOutro", resultadoOutro!! < 70)
    }

    /** Starts ActivityComparar with the extras of ActivityLogin.gotoReconhecimentoFacial; FaceActivity2 "captures" [selfie]. */
    private fun comparar(selfie: ByteArray): Pair<Int, Double?> {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(context, ActivityComparar::class.java)
            .putExtra("porcentagem", 70)
            .putExtra("isDebug", false)
            .putExtra("NEGATIVE_MAX", 30f)
            .putExtra("antiSpoofingEnabled", true)
        // setup() runs the lifecycle up to resumed; by then the activity has already asked for
        // FaceActivity2, as the next lines check.
        val controller = Robolectric.buildActivity(ActivityComparar::class.java, intent).setup()
        val activity = controller.get()
        val face = shadowOf(activity).nextStartedActivityForResult
        assertEquals(FaceActivity2::class.java.name, face.intent.component!!.className)
        File(face.intent.getStringExtra("path")!!).writeBytes(selfie)
        // Writes the selfie at the path the activity put in its intent, then returns result code 1
        // to it.
        shadowOf(activity).receiveResult(face.intent, 1, Intent())

        // Polls for up to 10 s, idling the main looper each round, until the activity finishes;
        // the assertion after the loop fails if it never does.
        val limite = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < limite) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(activity.isFinishing)
        val data = shadowOf(activity).resultIntent
        // The threshold sent as porcentagem must come back as match_porcentagem.
        assertEquals(70, data.getIntExtra("match_porcentagem", -1))
        // The activity is destroyed before the result is read; its result code and intent are
        // still read from the shadow after the call.
        controller.destroy()
        return shadowOf(activity).resultCode to data.extras!!.get("resultado") as Double?
    }

    /** A plain face drawing: skin oval on a background, eyes and mouth. */
    private fun face(pele: Int, fundo: Int): ByteArray {
        // A 240x320 canvas: the skin oval spans 40..200 by 40..280, with two eyes at y 130 and a
        // mouth bar from y 210 to 220.
        val bitmap = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(fundo)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = pele }
        canvas.drawOval(40f, 40f, 200f, 280f, paint)
        paint.color = Color.BLACK
        canvas.drawCircle(90f, 130f, 10f, paint)
        canvas.drawCircle(150f, 130f, 10f, paint)
        canvas.drawRect(90f, 210f, 150f, 220f, paint)
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    }
}
