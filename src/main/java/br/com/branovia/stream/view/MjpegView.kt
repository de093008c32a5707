package br.com.branovia.stream.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.View
import br.com.branovia.stream.StreamListener
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Shows an MJPEG-over-HTTP stream (multipart/x-mixed-replace of JPEG parts, as IP cameras and
 * Wi-Fi borescopes serve it). A reader thread opens [setUrl]'s address, splits the parts, decodes
 * each JPEG and draws the latest one; [bitmap] is that latest frame. The listener hears onSucess
 * for every decoded frame and onError once when the stream fails, both on the main thread.
 */
class MjpegView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val TAG = "MjpegView"
    private val mainHandler = Handler(Looper.getMainLooper())
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val destino = Rect()

    private var url: String? = null
    private var listener: StreamListener? = null
    private var mode: Int = MODE_BEST_FIT

    @Volatile
    private var leitor: Thread? = null

    @Volatile
    private var conexao: HttpURLConnection? = null

    /** The latest decoded frame, or null before the first one. */
    @Volatile
    var bitmap: Bitmap? = null
        private set

    /**
     * How the frame is drawn: [MODE_ORIGINAL] unscaled and centred, [MODE_FULLSCREEN] stretched
     * to the view, [MODE_BEST_FIT] scaled to fit keeping its aspect ratio.
     */
    fun setMode1(mode: Int) {
        this.mode = mode
        postInvalidate()
    }

    fun setUrl(url: String) {
        this.url = url
    }

    fun setListener(listener: StreamListener) {
        this.listener = listener
    }

    /** Starts reading in a background thread; a stream already running is stopped first. */
    fun start() {
        val endereco = url ?: throw IllegalStateException("url não informada")
        stop()
        val thread = Thread({ ler(endereco) }, TAG)
        thread.isDaemon = true
        leitor = thread
        thread.start()
    }

    fun stop() {
        val thread = leitor ?: return
        leitor = null
        thread.interrupt()
        conexao?.disconnect()
    }

    private fun ler(endereco: String) {
        val eu = Thread.currentThread()
        var connection: HttpURLConnection? = null
        try {
            connection = URL(endereco).openConnection() as HttpURLConnection
            connection.connectTimeout = TIMEOUT
            connection.readTimeout = TIMEOUT
            connection.useCaches = false
            conexao = connection
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IOException("HTTP ${connection.responseCode}")
            }
            val input = BufferedInputStream(connection.inputStream, BUFFER_SIZE)
            while (leitor === eu) {
                val jpeg = lerParte(input) ?: throw IOException("fim do stream")
                val frame = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size) ?: continue
                if (leitor !== eu) break
                bitmap = frame
                postInvalidate()
                mainHandler.post { if (leitor === eu) listener?.onSucess() }
            }
        } catch (e: Exception) {
            if (leitor === eu) {
                Log.e(TAG, "stream $endereco", e)
                val mensagem = e.message ?: e.javaClass.simpleName
                mainHandler.post { if (leitor === eu) listener?.onError(mensagem) }
            }
        } finally {
            connection?.disconnect()
        }
    }

    /**
     * Reads one part: its headers up to the blank line, then Content-Length bytes, or without that
     * header the bytes from the JPEG start (FF D8) to its end (FF D9). Boundary lines and anything
     * between parts are skipped. Null at the end of the stream.
     */
    private fun lerParte(input: InputStream): ByteArray? {
        var tamanho = -1
        var cabecalhos = false
        while (true) {
            val linha = lerLinha(input) ?: return null
            if (linha.isEmpty()) {
                if (cabecalhos) break
                continue
            }
            val doisPontos = linha.indexOf(':')
            if (doisPontos > 0) {
                cabecalhos = true
                if (linha.substring(0, doisPontos).trim().equals("Content-Length", true)) {
                    tamanho = linha.substring(doisPontos + 1).trim().toIntOrNull() ?: -1
                }
            }
        }
        if (tamanho < 0) {
            return lerJpegPorMarcadores(input)
        }
        val dados = ByteArray(tamanho)
        var lidos = 0
        while (lidos < tamanho) {
            val n = input.read(dados, lidos, tamanho - lidos)
            if (n < 0) return null
            lidos += n
        }
        return dados
    }

    private fun lerJpegPorMarcadores(input: InputStream): ByteArray? {
        var anterior = -1
        while (true) {
            val b = input.read()
            if (b < 0) return null
            if (anterior == 0xFF && b == 0xD8) break
            anterior = b
        }
        val saida = ByteArrayOutputStream(64 * 1024)
        saida.write(0xFF)
        saida.write(0xD8)
        anterior = -1
        while (true) {
            val b = input.read()
            if (b < 0) return null
            saida.write(b)
            if (anterior == 0xFF && b == 0xD9) return saida.toByteArray()
            anterior = b
        }
    }

    private fun lerLinha(input: InputStream): String? {
        val linha = StringBuilder()
        while (true) {
            val b = input.read()
            if (b < 0) return if (linha.isEmpty()) null else linha.toString()
            if (b == '\n'.code) return linha.toString().trimEnd('\r')
            if (linha.length < MAX_LINE) linha.append(b.toChar())
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val frame = bitmap ?: return
        if (width == 0 || height == 0) return
        canvas.drawColor(Color.BLACK)
        when (mode) {
            MODE_ORIGINAL -> {
                val left = (width - frame.width) / 2
                val top = (height - frame.height) / 2
                destino.set(left, top, left + frame.width, top + frame.height)
            }

            MODE_FULLSCREEN -> destino.set(0, 0, width, height)

            else -> {
                val escala = minOf(width.toFloat() / frame.width, height.toFloat() / frame.height)
                val w = (frame.width * escala).toInt()
                val h = (frame.height * escala).toInt()
                val left = (width - w) / 2
                val top = (height - h) / 2
                destino.set(left, top, left + w, top + h)
            }
        }
        canvas.drawBitmap(frame, null, destino, paint)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    companion object {
        const val MODE_ORIGINAL = 1
        const val MODE_FULLSCREEN = 4
        const val MODE_BEST_FIT = 5

        private const val TIMEOUT = 10000
        private const val BUFFER_SIZE = 64 * 1024
        private const val MAX_LINE = 1024
    }
}
