package br.com.welvanix.branovia.sp.domain.enumerators

enum class TipoFotoEnum(
    private val stringValue: String,
    val value: Int
    ) {
    CHASSI("CHASSI", 1),
    MOTOR("MOTOR", 2),
    HODOMETRO("HODOMETRO", 3),
    LACRE("LACRE", 4),
    VIS_VIDRO("VIS_VIDRO", 4);

    companion object {
        private val map = HashMap<Int, TipoFotoEnum>()
        // indexa as entradas pelo valor numérico
        init {
            // LACRE and VIS_VIDRO share value 4, and the first entry is kept, so valueOf(4) returns
            // LACRE.
            for (tipoFoto in values()) map.putIfAbsent(tipoFoto.value, tipoFoto)
        }
        fun valueOf(value: Int) = map[value]!!
    }

    override fun toString(): String = stringValue
}
