package br.com.welvanix.branovia.sp.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Classe utilitária para manipulação e formatação de datas.
 *
 * [DataHelper] centraliza todas as funções relacionadas a conversões de datas e formatos,
 * garantindo consistência no tratamento de datas do sistema, principalmente para integração
 * com APIs ISO 8601, cálculos de fuso horário e datas do Portal (.NET).
 *
 * Principais responsabilidades:
 * - Converter entre formatos PT-BR, US-US, ISO 8601 e Unix Date;
 * - Ajustar fuso horário (BRT/UTC);
 * - Calcular tempo restante até uma data, em milissegundos;
 * - Formatar duração de áudio para exibição.
 */
@Suppress("unused")
object DataHelper {

    /**
     * Converte o formato de data PT-BR (`dd/MM/yyyy` ou `dd/MM/yyyy HH:mm:ss`)
     * para o formato US-US (`yyyy-MM-dd`).
     *
     * @param data String no formato brasileiro.
     * @return A data formatada no padrão americano (`yyyy-MM-dd ` seguido da hora, se houver).
     */
    @JvmStatic
    fun PtBRToUsUS(data: String): String {
        // Fixed character positions: the input needs a two-digit day and month and a four-digit
        // year, and anything shorter than ten characters throws StringIndexOutOfBoundsException.
        val dia = data.substring(0, 2)
        val mes = data.substring(3, 5)
        val ano = data.substring(6, 10)
        // Index 11 skips the separator after the year, so "09/10/2025 15:21:00" yields "2025-10-09
        // 15:21:00"; without a time the result keeps a trailing space.
        val hora = if (data.length > 10) data.substring(11) else ""

        return "$ano-$mes-$dia $hora"
    }

    /**
     * Formata uma data [Date] segundo o padrão especificado.
     *
     * @param format Padrão desejado (ex: "dd/MM/yyyy", "yyyy-MM-dd HH:mm:ss").
     * @param date Objeto [Date] a ser formatado.
     * @return A data formatada como [String].
     */
    fun formatDate(format: String?, date: Date): String {
        // Uses the default locale and time zone; a null pattern makes the SimpleDateFormat
        // constructor throw.
        return SimpleDateFormat(format).format(date)
    }

    /**
     * Converte uma String no formato brasileiro (`dd/MM/yyyy` ou `dd/MM/yyyy HH:mm:ss`)
     * para o formato americano (`yyyy-MM-dd HH:mm:ss`).
     *
     * @param data Data em formato PT-BR.
     * @param hora Hora opcional em formato `HH:mm:ss`.
     * @return Data formatada no padrão `yyyy-MM-dd HH:mm:ss`, ou `null` em caso de erro.
     */
    fun stringToDate(data: String, hora: String = ""): String? {
        return try {
            val dataHora = if (hora.isNotEmpty()) "$data $hora" else data
            val formato = if (hora.isNotEmpty())
                SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
            else
                SimpleDateFormat("dd/MM/yyyy")

            // Without hora the parsed time is midnight, so "09/10/2025" becomes "2025-10-09
            // 00:00:00"; any parse failure returns null.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(formato.parse(dataHora))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Converte um objeto [Date] para o formato ISO 8601 (`yyyy-MM-dd'T'HH:mm:ss.SSSXXX`)
     * com deslocamento de fuso horário (ex: `2025-10-09T15:21:00.000-03:00`).
     *
     * @param date Objeto [Date] a ser formatado.
     * @return Data no formato ISO 8601 com offset de timezone.
     */
    @JvmStatic
    fun dateToIso8601WithOffset(date: Date): String {
        // XXX writes the offset as "-03:00", or as "Z" when the offset is zero; Locale.US keeps
        // the digits ASCII.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US)
        return formatter.format(date)
    }

    /**
     * Converte um objeto [Date] em String ISO 8601 simples (`yyyy-MM-dd'T'HH:mm:ss.SSS'Z'`).
     *
     * @param data Objeto [Date] a ser convertido.
     * @return Data formatada como string ISO 8601, ou `null` em caso de erro.
     */
    @JvmStatic
    fun dateToString(data: Date): String? {
        return try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(data)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Retorna o tempo restante (em milissegundos) entre o horário atual e a data informada.
     *
     * A data é interpretada por [unixDateToDate].
     *
     * @param targetIsoDate Data no formato Unix da API (`/Date(…)/`).
     * @return Diferença em milissegundos. Valores negativos indicam tempo expirado.
     */
    @JvmStatic
    fun obterTempoRestanteMilisegundos(targetIsoDate: String): Long {
        val targetDateMilli = unixDateToDate(targetIsoDate).time
        val currentTimeMilli = System.currentTimeMillis()
        // Input that unixDateToDate cannot read becomes Date(0), so the result is then roughly the
        // current epoch time negated.
        return targetDateMilli - currentTimeMilli
    }

    /**
     * Formata uma duração em milissegundos no padrão `mm:ss`, ideal para players de áudio ou vídeo.
     *
     * @param milliSeconds Duração em milissegundos.
     * @return String formatada (ex: `02:45`), ou `null` em erro.
     */
    @JvmStatic
    fun timePlayerFormat(milliSeconds: Long): String? {
        return try {
            // Only minutes and seconds are printed, so 165000 ms gives "02:45" and whole hours are
            // dropped: 3725000 ms gives "02:05".
            val dateFormat = SimpleDateFormat("mm:ss")
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = milliSeconds
            dateFormat.format(calendar.time)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Retorna a data e hora da ordem de serviço a partir da string no formato Unix da API.
     *
     * @param string String Unix-like retornada pela API (`/Date(…)/`).
     * @return Data formatada como `dd/MM/yyyy HH:mm:ss`, ou `null` se inválida.
     */
    fun dataFromOrdemServico(string: String): String? {
        val date = unixDateToDate(string)
        // Negative timestamps, meaning instants before 1970, are treated as invalid and give null.
        if (date.time < 0) return null
        return SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(date)
    }

    /**
     * Converte a data da ordem de serviço para o formato `dd/MM/yyyy`.
     *
     * @param string String Unix-like (`/Date(…)/`).
     * @return Data formatada no padrão `dd/MM/yyyy`.
     */
    fun onlydataFromOrdemServico(string: String?): String? {
        if (string == null) return null
        val date = unixDateToDate(string)
        // There is no negative check here, so the Date(0) returned for unreadable input is
        // formatted like any other date.
        return SimpleDateFormat("dd/MM/yyyy").format(date)
    }

    /**
     * Converte uma data ISO 8601 (UTC) para o horário de Brasília.
     *
     * @param isoString Data em formato `yyyy-MM-dd'T'HH:mm:ss.SSS'Z'`.
     * @return Instância de [Date] convertida, ou `null` em erro.
     */
    fun parseIsoDateToBRT(isoString: String): Date? {
        return try {
            // The quoted 'Z' is matched as a literal, so it is this UTC time zone that makes the
            // digits read as UTC.
            val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }
            val date = isoFormat.parse(isoString)
            Calendar.getInstance().apply {
                time = date!!
                add(Calendar.HOUR_OF_DAY, 3) // Correção manual para BRT
            }.time
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Converte uma data no formato Unix da API (`/Date(milissegundos+offset)/`) para [Date].
     *
     * Suporta parsing direto de milissegundos e ajuste opcional de fuso horário.
     *
     * @param unixDate   String no padrão Unix (ex: "/Date(1698831600000+0300)/")
     * @param adjustForTimeZone Se `true`, ajusta o valor com base no offset informado.
     * @return Objeto [Date] correspondente, ou `Date(0)` em caso de erro.
     */
    @JvmStatic
    fun unixDateToDate(unixDate: String, adjustForTimeZone: Boolean = false): Date {
        return try {
            // Strips every "/", "Date(" and ")", so "/Date(1698831600000+0300)/" becomes
            // "1698831600000+0300".
            val cleaned = unixDate
                .replace("/", "")
                .replace("Date(", "")
                .replace(")", "")
                .trim()

            // Extrai parte numérica e offset
            val regex = """^(-?\d+)([+-]\d{4})?$""".toRegex()
            // Group 1 is the signed millisecond count and group 2 the optional
            // sign-plus-four-digit offset, which stays empty when absent.
            val match = regex.find(cleaned)

            if (match != null) {
                var timestamp = match.groupValues[1].toLong()
                val offset = match.groupValues[2]

                if (adjustForTimeZone && offset.isNotEmpty()) {
                    val sign = if (offset.startsWith("-")) -1 else 1
                    val hours = offset.substring(1, 3).toInt()
                    val mins = offset.substring(3, 5).toInt()
                    // For "+0300": 1 * (3 * 60 + 0) * 60000 = 10800000, so 1698831600000 becomes
                    // 1698820800000. Without adjustForTimeZone the offset is ignored.
                    val offsetMillis = sign * (hours * 60 + mins) * 60000L
                    timestamp -= offsetMillis
                }

                return Date(timestamp)
            }

            // fallback, tenta extrair apenas número
            val raw = cleaned.replace("[^0-9]".toRegex(), "")
            Date(raw.toLong())
        } catch (e: Exception) {
            e.printStackTrace()
            Date(0)
        }
    }

}
