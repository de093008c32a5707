package br.com.welvanix.branovia.sp.data.remote

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import kotlin.jvm.JvmStatic

/**
 * Classe utilitária para auxiliar com as operações do Retrofit.
 */
object RetrofitHelper {

    /**
     * Método estático para tratar erros comuns de conexão.
     *
     * @param throwable A exceção a ser tratada
     * @param preMessage Prefixo para a mensagem de erro
     * @return Mensagem de erro formatada
     */
    @JvmStatic
    fun tratarError(throwable: Throwable?, preMessage: String): String {        
        // Timeouts and connection failures get fixed messages; any other throwable shows its
        // message, or its class simple name when the message is null or blank.
        val mensagemErro = when (throwable) {
            is SocketTimeoutException ->
                "Tempo de conexão esgotado. Verifique sua conexão com a internet."
            is UnknownHostException, is ConnectException ->
                "Não foi possível conectar ao servidor. Verifique sua conexão com a internet."
            null -> "Ocorreu um erro desconhecido."
            else -> "Ocorreu um erro inesperado: ${throwable.message?.takeIf { it.isNotBlank() } ?: throwable.javaClass.simpleName}"
        }
        
        // The prefix is always followed by a colon and a space.
        return "$preMessage: $mensagemErro"
    }
}
