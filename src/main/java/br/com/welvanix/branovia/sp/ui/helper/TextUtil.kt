package br.com.welvanix.branovia.sp.ui.helper

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Display helpers for text shown on the ordem de serviço screens.
 */
object TextUtil {

    private val formatter = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale("pt", "BR")))

    /**
     * A service order value as Brazilian currency, e.g. 1234.5 gives "R$ 1.234,50". Null gives
     * "R$ 0,00".
     */
    @JvmStatic
    fun tratarValor(valor: Double?): String = "R$ " + formatter.format(valor ?: 0.0)
}
