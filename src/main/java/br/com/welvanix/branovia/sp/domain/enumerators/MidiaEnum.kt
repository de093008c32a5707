/*
 * Lists the media kinds with display labels and codes that are not consecutive, such as 1, 3 and
 * 5. Because toString returns the label, string templates show "Placa Traseira" and not
 * PLACA_TRASEIRA. The companion adds an Int overload of valueOf next to the generated String one.
 */
package br.com.welvanix.branovia.sp.domain.enumerators

enum class MidiaEnum(private val stringValue: String, val value: Int) {
    CHASSI("Chassi", 1),
    DOCUMENTO_CONDUTOR("Documento Condutor", 3),
    HODOMETRO("Hodômetro", 5),
    MOTOR("Motor", 9),
    PLACA_TRASEIRA("Placa Traseira", 11),
    EXTRA("EXTRA", 15),
    DOCUMENTO_VISTORIADOR("Documento Vistoriador", 18),
    CHASSI_ANTES_DESCARACTERIZACAO("Chassi Antes da Descaracterização", 19),
    PLACA_ANTES_DESCARACTERIZACAO("Placa Antes da Descaracterização", 21);


    override fun toString(): String {
        return stringValue
    }

    companion object{
        private val map = HashMap<Int, MidiaEnum>()

        // Index every entry by its numeric value for lookup
        init {
            for (midia in entries) map[midia.value] = midia
        }

        fun valueOf(value: Int): MidiaEnum {
            // A code with no entry, such as 2, finds nothing in the map, and the !! then throws a
            // NullPointerException instead of returning null.
            return map[value]!!
        }
    }

}
