/*
 * Face recognition kinds coded 127 and 128, each with a toString label, resolved from a code
 * through a map built once.
 */
package br.com.welvanix.branovia.sp.domain.enumerators

enum class TipoReconhecimentoFacialEnum(
    private val stringValue: String,
    val value: Int) {
    FACE_INICIAL("Face Inicial", 127),
    FACE_FINAL("Face Final", 128);

    companion object {
        private val map = HashMap<Int, TipoReconhecimentoFacialEnum>()
        // indexa as entradas pelo valor numérico
        init {
            for (tipoReconhecimento in values()) map[tipoReconhecimento.value] = tipoReconhecimento
        }
        /**
         * Only 127 and 128 resolve, so valueOf(1) throws.
         */
        fun valueOf(value: Int) = map[value]!!
    }

    override fun toString(): String = stringValue
}
