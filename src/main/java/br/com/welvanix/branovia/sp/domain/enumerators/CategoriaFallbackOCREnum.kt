/*
 * Lists fallback categories for OCR reading problems, each pairing a category string equal to the
 * entry name with a Portuguese description. MotivoAnaliseEnum uses four of these five strings, all
 * but DAMAGED_AREA.
 */
package br.com.welvanix.branovia.sp.domain.enumerators

enum class CategoriaFallbackOCREnum(
    val categoria: String,
    val descricao: String
) {
    DIFFICULT_READING("DIFFICULT_READING", "Dificuldade na leitura"),
    DAMAGED_AREA("DAMAGED_AREA", "Área danificada"),
    GLARE_REFLECTION("GLARE_REFLECTION", "Brilho/Reflexo"),
    DIRT_OBSTRUCTION("DIRT_OBSTRUCTION", "Sujeira/Obstrução"),
    OTHER("OTHER", "Outro")
}
