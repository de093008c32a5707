package br.com.welvanix.libreconhecimento.dicas

/**
 * One tip row: a drawable, a title and a description.
 */
data class DicaItem(
    val resourdId: Int,
    val titulo: String,
    val descricao: String
)
