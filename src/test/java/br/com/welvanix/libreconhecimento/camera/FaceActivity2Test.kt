package br.com.welvanix.libreconhecimento.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import br.com.welvanix.branovia.sp.ui.activity.DispositivoAtivado
import br.com.welvanix.libreconhecimento.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.nio.file.Files
import java.time.Duration
import kotlin.random.Random

/**
 * The liveness selfie refuses frames that fail its checks: a too dark frame, though the detector
 * would see a face in it, is stopped by the quality gate before any face step; a flat picture of a
 * face passes the ovals and the smile but not the anti-spoofing engine. Nothing is captured.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// Until BranoViaApplication compiles (w2-start); then the manifest's application.
class FaceActivity2Test {

    @After
    fun tearDown() = System.clearProperty("CAMERA_STUB_FRAMES").let { }

    @Test
    fun refusesTooDarkFramesWithAFace() {
        val escuro = rodar(Color.rgb(8, 8, 8), rosto = true)
        assertTrue(escuro.findViewById<TextView>(R.id.txtDebugQualidade).text.contains("REPROVADO"))
        assertTrue(escuro.findViewById<TextView>(R.id.txtAjuda).text.isNullOrEmpty())
    }

    @Test
    fun flatPictureOfAFaceIsRefusedByTheAntiSpoofingEngine() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        System.setProperty("CAMERA_STUB_FRAMES", quadros(Files.createTempDirectory("frames").toFile(), pele = false))
        val path = File(context.filesDir, "face_temp.jpg").apply { delete() }
        val intent = Intent(context, FaceActivity2::class.java)
            .putExtra(FaceActivity2.KEY_PATH, path.absolutePath)
            .putExtra(FaceActivity2.KEY_REGISTER, false)
        val controller = Robolectric.buildActivity(FaceActivity2::class.java, intent).setup()
        val activity = controller.get()
        val recusa = activity.getString(R.string.txt_rosto_invalido)
        assertTrue("no refusal", rodar(20_000) { DispositivoAtivado.temTexto(activity.window.decorView, recusa) })
        assertFalse(path.exists())
        assertFalse(activity.isFinishing)
        controller.pause().stop().destroy()
    }

    /** Runs the selfie screen for 6 s on one frame; nothing may be captured. */
    private fun rodar(cor: Int, rosto: Boolean): FaceActivity2 {
        val dir = Files.createTempDirectory("frames").toFile()
        val frame = File(dir, "f1.jpg")
        frame.outputStream().use {
            Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888).apply { eraseColor(cor) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        if (rosto) File(dir, "f1.faces.json").writeText("""[{"box": [440, 160, 840, 600], "trackingId": 1, "smile": 0.1, "eyes": [0.9, 0.9]}]""")
        System.setProperty("CAMERA_STUB_FRAMES", dir.absolutePath)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val path = File(context.filesDir, "face_temp.jpg").apply { delete() }
        val intent = Intent(context, FaceActivity2::class.java)
            .putExtra(FaceActivity2.KEY_PATH, path.absolutePath)
            .putExtra(FaceActivity2.KEY_REGISTER, false)
            .putExtra(FaceActivity2.KEY_MOSTRAR_DEBUG, true)
        val controller = Robolectric.buildActivity(FaceActivity2::class.java, intent).setup()
        val fim = System.currentTimeMillis() + 6_000
        while (System.currentTimeMillis() < fim) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val activity = controller.get()
        assertFalse(path.exists())
        assertFalse(activity.isFinishing)
        controller.pause().stop()
        return activity
    }

    companion object {
        private val PELE = Color.rgb(208, 144, 112)

        /**
         * Steps the main looper's clock with real time (the oval animations run on it) until
         * [condicao] holds or [ms] pass.
         */
        fun rodar(ms: Long, condicao: () -> Boolean): Boolean {
            val fim = System.currentTimeMillis() + ms
            while (!condicao() && System.currentTimeMillis() < fim) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            }
            return condicao()
        }


        /** The screen as a PNG in -Dscreens.dir, when set. */
        fun tela(activity: Activity, nome: String) {
            val dir = System.getProperty("screens.dir") ?: return
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File(dir).mkdirs()
            File(dir, "$nome.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }

        /**
         * The liveness sequence as stubs/README.md shapes it, in [dir]: 360x640 portrait frames of
         * a drawn face, near (3 s), smiling near (2 s), then far (8 s), at the camera's 100 ms.
         * With [pele] the face has the grain of skin; without, it is a flat print of one. Returns
         * the CAMERA_STUB_FRAMES list.
         */
        fun quadros(dir: File, pele: Boolean): String {
            val perto = quadro(dir, "perto", 50, 151, 310, 489, 0.05f, pele)
            val sorriso = quadro(dir, "sorriso", 50, 151, 310, 489, 0.95f, pele)
            val longe = quadro(dir, "longe", 76, 184, 284, 456, 0.95f, pele)
            return (List(30) { perto } + List(20) { sorriso } + List(80) { longe }).joinToString(",")
        }

        private fun quadro(dir: File, nome: String, l: Int, t: Int, r: Int, b: Int, sorriso: Float, pele: Boolean): String {
            val bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.rgb(70, 90, 120))
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = PELE }
            val rosto = RectF(l.toFloat(), t.toFloat(), r.toFloat(), b.toFloat())
            canvas.drawOval(rosto, paint)
            val w = rosto.width()
            val h = rosto.height()
            for (lado in listOf(-1, 1)) {
                val cx = rosto.centerX() + lado * w * 0.2f
                val cy = t + h * 0.42f
                paint.color = Color.rgb(60, 40, 30)
                canvas.drawRect(cx - w * 0.1f, cy - h * 0.08f, cx + w * 0.1f, cy - h * 0.06f, paint)
                paint.color = Color.rgb(235, 235, 235)
                canvas.drawOval(cx - w * 0.08f, cy - h * 0.03f, cx + w * 0.08f, cy + h * 0.03f, paint)
                paint.color = Color.rgb(40, 30, 25)
                canvas.drawCircle(cx, cy, h * 0.025f, paint)
            }
            paint.color = Color.rgb(110, 25, 35)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = h * 0.025f
            val boca = RectF(rosto.centerX() - w * 0.18f, t + h * 0.7f, rosto.centerX() + w * 0.18f, t + h * 0.8f)
            if (sorriso > 0.5f) canvas.drawArc(boca, 20f, 140f, false, paint)
            else canvas.drawLine(boca.left, boca.top + 10, boca.right, boca.top + 10, paint)
            // Grain: the same random shift of the three channels, over the room and (with pele) the face.
            val px = IntArray(360 * 640)
            bitmap.getPixels(px, 0, 360, 0, 0, 360, 640)
            val random = Random(nome.hashCode())
            for (i in px.indices) {
                val dx = (i % 360 - rosto.centerX()) / (w / 2)
                val dy = (i / 360 - rosto.centerY()) / (h / 2)
                if (!pele && dx * dx + dy * dy <= 1.1f) continue
                val d = random.nextInt(-14, 15)
                val c = px[i]
                px[i] = Color.rgb((Color.red(c) + d).coerceIn(0, 255), (Color.green(c) + d).coerceIn(0, 255), (Color.blue(c) + d).coerceIn(0, 255))
            }
            bitmap.setPixels(px, 0, 360, 0, 0, 360, 640)
            val frame = File(dir, "$nome.png")
            frame.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            File(dir, "$nome.faces.json").writeText(
                """[{"box": [$l, $t, $r, $b], "angles": [0, 0, 0], "smile": $sorriso, "eyes": [0.95, 0.95], "trackingId": 7}]""")
            return frame.absolutePath
        }
    }
}
