package br.com.branovia.camerax.enums

/**
 * Enumerador para lista de opçcões do timer
 * OFF -> Desativado
 * S3 -> 3 segundos
 * S10 -> 10 segundos
 */
enum class CameraTimer {
    /**
     * Declaration order fixes the ordinals: OFF 0, S3 1, S10 2.
     */
    OFF,
    S3,
    S10
}
