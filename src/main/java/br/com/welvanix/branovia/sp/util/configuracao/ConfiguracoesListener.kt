package br.com.welvanix.branovia.sp.util.configuracao

import br.com.welvanix.branovia.sp.data.remote.model.configuracoesEspeciais.ResponseConfiguracoesEspecificas

/**
 * Interface de callback para notificar sucesso ou erro
 * em chamadas relacionadas às configurações do sistema.
 *
 * Usada por ViewModels ou Activities que consomem dados
 * de configurações do servidor.
 */
interface ConfiguracoesListener {

    /**
     * Chamado quando a resposta da API foi bem-sucedida
     * e o objeto [ResponseConfiguracoesEspecificas] foi desserializado corretamente.
     *
     * @param responseConsultaBin Objeto com os dados retornados pela API.
     */
    fun onResponse(responseConsultaBin: ResponseConfiguracoesEspecificas)

    /**
     * Chamado quando ocorre um erro de requisição ou falha de parsing.
     *
     * @param message Mensagem descritiva do erro.
     */
    fun onError(message: String)
}
