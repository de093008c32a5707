/*
 * Carries one borescope entry: its id, name, stream URL and two launch flags.
 */
package br.com.branovia.stream.dto

data class BoroscopioDTO(
    val id: Int,
    val nome: String,
    val url: String,
    val bfs: Boolean = false,
    val isHttp: Boolean = false,
)
