package br.com.branovia.cadastro.callback

/**
 * Result of CadastroImpl.verificarCadastro: true only when the registration is approved and its
 * three photos were downloaded.
 */
abstract class CallBackImpl {
    abstract fun onResultVerificar(cadastrado: Boolean)
}
