package br.com.branovia.stream.bfs

import android.content.Context
import android.os.AsyncTask
import android.util.Log
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket

/**
 * Relay for the BFS borescopes: the player cannot open the device's raw TCP stream itself, so this
 * task listens on 127.0.0.1:[LOCAL_PORT], and for each player that connects it opens the device at
 * the host:port of [url] ("tcp:host:port" or "tcp://host:port") and copies the bytes both ways
 * until either side closes. [cancelar] closes every socket and ends the task.
 */
@Suppress("DEPRECATION")
class NativeSocketTask(context: Context, private val url: String) : AsyncTask<Void, Void, Void>() {

    private val TAG = "NativeSocketTask"

    @Volatile
    private var cancelado = false
    private var serverSocket: ServerSocket? = null
    private var player: Socket? = null
    private var device: Socket? = null

    override fun doInBackground(vararg params: Void?): Void? {
        val (host, port) = try {
            parse(url)
        } catch (e: Exception) {
            Log.e(TAG, "url inválida: $url", e)
            return null
        }
        try {
            val server = ServerSocket()
            server.reuseAddress = true
            server.bind(InetSocketAddress(InetAddress.getLoopbackAddress(), LOCAL_PORT))
            serverSocket = server

            while (!cancelado && !isCancelled) {
                val cliente = server.accept()
                player = cliente
                try {
                    val origem = Socket()
                    device = origem
                    origem.connect(InetSocketAddress(host, port), CONNECT_TIMEOUT)
                    relay(origem, cliente)
                } catch (e: IOException) {
                    if (!cancelado) Log.e(TAG, "falha na conexão com $host:$port", e)
                } finally {
                    fechar(device)
                    fechar(cliente)
                    device = null
                    player = null
                }
            }
        } catch (e: IOException) {
            if (!cancelado) Log.e(TAG, "relay encerrado", e)
        } finally {
            fechar(serverSocket)
            serverSocket = null
        }
        return null
    }

    /**
     * Device to player on this thread, player to device (requests, if any) on a helper thread.
     */
    private fun relay(origem: Socket, cliente: Socket) {
        val retorno = Thread({
            try {
                copiar(cliente.getInputStream(), origem.getOutputStream())
            } catch (_: IOException) {
            } finally {
                try {
                    origem.shutdownOutput()
                } catch (_: IOException) {
                }
            }
        }, "$TAG-upstream")
        retorno.isDaemon = true
        retorno.start()
        try {
            copiar(origem.getInputStream(), cliente.getOutputStream())
        } finally {
            fechar(origem)
            fechar(cliente)
        }
    }

    private fun copiar(input: InputStream, output: OutputStream) {
        val buffer = ByteArray(BUFFER_SIZE)
        while (!cancelado) {
            val lidos = input.read(buffer)
            if (lidos < 0) break
            output.write(buffer, 0, lidos)
            output.flush()
        }
    }

    fun cancelar() {
        cancelado = true
        fechar(serverSocket)
        fechar(device)
        fechar(player)
    }

    private fun fechar(closeable: java.io.Closeable?) {
        try {
            closeable?.close()
        } catch (_: IOException) {
        }
    }

    companion object {
        const val LOCAL_PORT = 7060
        private const val CONNECT_TIMEOUT = 5000
        private const val BUFFER_SIZE = 16 * 1024

        /** "tcp:192.168.10.123:7060", "tcp://host:port" or "host:port" to host and port. */
        private fun parse(url: String): Pair<String, Int> {
            var endereco = url.trim()
            // A scheme is present when a second ':' or "://" follows the first word.
            val esquema = endereco.indexOf(':')
            if (esquema > 0 && (endereco.startsWith("//", esquema + 1) || endereco.indexOf(':', esquema + 1) > 0)) {
                endereco = endereco.substring(esquema + 1).removePrefix("//")
            }
            endereco = endereco.substringBefore('/')
            val separador = endereco.lastIndexOf(':')
            require(separador > 0) { "porta ausente" }
            return Pair(endereco.substring(0, separador), endereco.substring(separador + 1).toInt())
        }
    }
}
