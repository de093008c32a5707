/*
 * Runs a Play Integrity check in two steps. iniciarValidacao obtains a nonce through a callback
 * and, only if it is non-null, requests an integrity token bound to that nonce and the project
 * number. It then passes the token on, or routes any failure to tratarErroIntegrity. Every outcome
 * is reported only through println. Apart from the context, no state is kept between calls.
 */
package br.com.welvanix.branovia.sp.util.security

import android.content.Context
import com.google.android.play.core.integrity.IntegrityManagerFactory
import com.google.android.play.core.integrity.IntegrityServiceException
import com.google.android.play.core.integrity.IntegrityTokenRequest

class IntegrityChecker(private val context: Context) {

    /**
     * Sent with every token request through setCloudProjectNumber.
     */
    private val CLOUD_PROJECT_NUMBER = 250024875835L

    fun iniciarValidacao() {
        // A null nonce ends the flow here, so no token request is made without one.
        obterNonceDoServidorBackend { nonceDoServidor ->
            if (nonceDoServidor != null) {
                solicitarTokenGoogle(nonceDoServidor)
            } else {
                println("Erro: Não foi possível obter o Nonce do backend.")
            }
        }
    }

    private fun solicitarTokenGoogle(nonceDoServidor: String) {
        // A new manager is created on each request rather than kept in a field.
        val integrityManager = IntegrityManagerFactory.create(context)

        // The returned Task is asynchronous, so the token or error arrives only through the
        // listeners attached below.
        val integrityTokenResponse = integrityManager.requestIntegrityToken(
            IntegrityTokenRequest.builder()
                .setCloudProjectNumber(CLOUD_PROJECT_NUMBER)
                .setNonce(nonceDoServidor)
                .build()
        )

        integrityTokenResponse
            .addOnSuccessListener {
                val tokenExterno = it.token()

                // Envia o token para o backend.
                enviarTokenParaOBackend(tokenExterno)
            }
            .addOnFailureListener { exception ->
                tratarErroIntegrity(exception)
            }
    }

    private fun tratarErroIntegrity(exception: Exception) {
        // Play service failures carry a numeric errorCode; any other exception is reported only by
        // its message.
        if (exception is IntegrityServiceException) {
            println("Erro Play Integrity Código: ${exception.errorCode}")
        } else {
            println("Erro desconhecido: ${exception.message}")
        }
    }

    private fun obterNonceDoServidorBackend(callback: (String?) -> Unit) {
        val nonceExemplo = "ExemploDeNonceGeradoPeloPython12345"
        // The callback runs synchronously before this method returns, so iniciarValidacao reaches
        // the token request within the same call.
        callback(nonceExemplo)
    }

    private fun enviarTokenParaOBackend(token: String) {
        println("Token enviado ao backend com sucesso. Aguardando veredito...")
    }
}
