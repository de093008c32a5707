package br.com.branovia.cadastro.callback

import br.com.branovia.cadastro.dto.buscaDados.ConteudoBuscaDados
import br.com.branovia.cadastro.dto.buscarBinario.ConteudoBinarioCadastro

/**
 * Answers of CadastroFacialUtil, one method per request: the enrolment sent, the registration
 * looked up, and one photo binary downloaded (tipoFotoId echoes the type asked for).
 */
interface CallBackApiRec {
    fun onResultEnvio(sucesso: Boolean, mensagem: String? = null)
    fun onResultDados(conteudoBuscaDados: ConteudoBuscaDados?, mensagem: String?)
    fun onResultBinario(conteudoBinarioCadastro: ConteudoBinarioCadastro?, tipoFotoId: Int, mensagem: String?)
}
