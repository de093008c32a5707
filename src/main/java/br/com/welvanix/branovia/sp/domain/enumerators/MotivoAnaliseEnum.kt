/*
 * Each analysis reason carries a fallback group, a category string that matches a
 * CategoriaFallbackOCREnum categoria, and a Portuguese text. Several reasons share values: BLUR,
 * LOW_LIGHT and DISTANCE all use DIFFICULT_READING.
 */
package br.com.welvanix.branovia.sp.domain.enumerators

enum class MotivoAnaliseEnum(
    val fallback: String,
    val categoria: String,
    val texto: String
) {

    BLUR("image_quality", "DIFFICULT_READING", "Imagem borrada"),
    LOW_LIGHT("image_quality", "DIFFICULT_READING", "Imagem com pouca luz"),
    GLARE("image_quality", "GLARE_REFLECTION", "Imagem com reflexo"),
    OBSTRUCTION("other", "DIRT_OBSTRUCTION", "Imagem obstruída"),
    DISTANCE("low_confidence", "DIFFICULT_READING", "Distância inadequada"),
    ANGLE("other", "OTHER", "Ângulo incorreto")
}
