package br.com.branovia.cadastro.enumerators

/**
 * TipoFotoId of the registration photos: FOTO is the full face photo, FOTO_FACE its thumbnail (the
 * "mini" used for the face match), DOCUMENTO the identity document.
 */
enum class TipoFotoEnum(val value: Int) {
    FOTO(2),
    FOTO_FACE(1),
    DOCUMENTO(3)
}
