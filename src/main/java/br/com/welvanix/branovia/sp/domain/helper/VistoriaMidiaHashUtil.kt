package br.com.welvanix.branovia.sp.domain.helper

import android.graphics.Bitmap
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sqrt

/**
 * Utilitário para cálculo de hashes locais para imagens de vistoria.
 * dHash (Difference Hash) é rápido para detecção de quase-duplicatas.
 * pHash (Perceptual Hash) usa DCT, mais robusto a resize e compressão.
 */
object VistoriaMidiaHashUtil {

    private const val SIZE = 32
    private const val SMALL_SIZE = 8

    /**
     * Calcula a distância de Hamming entre dois hashes.
     * Quanto menor, mais similares as imagens.
     * Tipicamente: 0 = idênticas; <8 = muito similares; 8-16 = similares; >16 = diferentes.
     */
    fun hammingDistance(hash1: Long, hash2: Long): Int {
        // The result is the count of differing bits, from 0 to 64.
        return java.lang.Long.bitCount(hash1 xor hash2)
    }

    /**
     * Redimensiona a imagem ignorando o aspect ratio, para padronizar o hash
     */
    fun resize(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /**
     * Converte para grayscale e retorna uma matriz de valores 0-255.
     */
    fun toGrayscale(bitmap: Bitmap): Array<IntArray> {
        val width = bitmap.width
        val height = bitmap.height
        val pixels = Array(height) { IntArray(width) }
        for (y in 0 until height) {
            for (x in 0 until width) {
                val pixel = bitmap.getPixel(x, y)
                // Reads the packed ARGB int. Alpha is ignored.
                val r = (pixel shr 16) and 0xFF
                val g = (pixel shr 8) and 0xFF
                val b = pixel and 0xFF
                // Fórmula de luminosidade padrão (ITU-R BT.601)
                pixels[y][x] = (0.299 * r + 0.587 * g + 0.114 * b).toInt()
            }
        }
        return pixels
    }

    /**
     * Calcula o Difference Hash (dHash).
     *
     * Passos:
     * 1. Reduz a imagem para 9x8 pixels (grayscale)
     * 2. Compara cada pixel com o adjacente à direita
     * 3. 1 se pixel atual >= pixel adjacente, 0 senão
     * 4. Gera um hash de 64 bits
     */
    fun dHash(bitmap: Bitmap): Long {
        // Redimensionar para largura+1 x altura (9x8)
        val resized = resize(bitmap, SMALL_SIZE + 1, SMALL_SIZE)
        // Nine columns give eight left-to-right comparisons per row, so 8 rows × 8 = 64 bits. Bits
        // are filled row by row, with bit 0 at the top-left.
        val grayscale = toGrayscale(resized)

        var hash = 0L
        var bitIndex = 0

        for (y in 0 until SMALL_SIZE) {
            for (x in 0 until SMALL_SIZE) {
                if (grayscale[y][x] >= grayscale[y][x + 1]) {
                    hash = hash or (1L shl bitIndex)
                }
                bitIndex++
            }
        }

        resized.recycle()
        return hash
    }

    /**
     * Calcula o Perceptual Hash (pHash) usando DCT.
     *
     * Passos:
     * 1. Reduz a imagem para 32x32 pixels (grayscale)
     * 2. Aplica DCT 2D
     * 3. Pega o canto superior-esquerdo 8x8 da DCT (frequências mais baixas)
     * 4. Calcula a mediana dos 64 valores (exceto o primeiro que é DC component)
     * 5. Gera hash: 1 se valor > mediana, 0 senão
     */
    fun pHash(bitmap: Bitmap): Long {
        val resized = resize(bitmap, SIZE, SIZE)
        val grayscale = toGrayscale(resized)

        // Aplicar DCT 2D
        val dct = applyDCT(grayscale)

        // Extrair canto 8x8 (frequências mais baixas)
        val values = mutableListOf<Double>()
        for (y in 0 until SMALL_SIZE) {
            for (x in 0 until SMALL_SIZE) {
                if (x == 0 && y == 0) continue // Pular DC component (brilho médio)
                values.add(dct[y][x])
            }
        }

        // Calcular mediana
        val sorted = values.sorted()
        // There are 63 values because the DC term is skipped, so size / 2 = 31 picks the exact
        // middle element. Only values strictly above it set a bit, so ties set none.
        val median = sorted[sorted.size / 2]

        // Gerar hash
        var hash = 0L
        var bitIndex = 0
        for (y in 0 until SMALL_SIZE) {
            for (x in 0 until SMALL_SIZE) {
                // This skip must match the one above so that bitIndex runs 0..62. Bit 63 is never
                // set.
                if (x == 0 && y == 0) continue
                if (dct[y][x] > median) {
                    hash = hash or (1L shl bitIndex)
                }
                bitIndex++
            }
        }

        resized.recycle()
        return hash
    }

    /**
     * Aplica DCT-II 2D em uma matriz de SIZE x SIZE.
     */
    private fun applyDCT(input: Array<IntArray>): Array<DoubleArray> {
        // The input must be SIZE x SIZE. The four nested loops run 32⁴ = 1,048,576 times per hash.
        // A constant scale factor does not change which coefficients exceed the median.
        val n = SIZE
        val output = Array(n) { DoubleArray(n) }

        for (u in 0 until n) {
            for (v in 0 until n) {
                var sum = 0.0
                for (x in 0 until n) {
                    for (y in 0 until n) {
                        sum += input[x][y].toDouble() *
                                cos((2 * x + 1) * u * PI / (2.0 * n)) *
                                cos((2 * y + 1) * v * PI / (2.0 * n))
                    }
                }
                val cu = if (u == 0) 1.0 / sqrt(2.0) else 1.0
                val cv = if (v == 0) 1.0 / sqrt(2.0) else 1.0
                output[u][v] = 0.25 * cu * cv * sum
            }
        }

        return output
    }

    /**
     * Converte o hash Long para uma representação String (unsigned).
     */
    fun hashToString(hash: Long): String {
        // The unsigned form keeps hashes with bit 63 set as positive digits. For example, -1L
        // becomes "18446744073709551615", which parseUnsignedLong reads back unchanged.
        return java.lang.Long.toUnsignedString(hash)
    }

    /**
     * Converte a String de volta para Long (unsigned).
     */
    fun stringToHash(value: String?): Long {
        // Null or blank returns the same value as a hash with no bits set. Non-numeric text throws
        // NumberFormatException.
        if (value.isNullOrBlank()) return 0L
        return java.lang.Long.parseUnsignedLong(value)
    }
}
