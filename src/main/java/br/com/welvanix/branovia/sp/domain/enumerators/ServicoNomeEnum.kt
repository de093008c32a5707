/*
 * Names each service as an enum constant carrying a Portuguese display label in nome; entries hold
 * no numeric code, so they are told apart only by constant name or label.
 */
package br.com.welvanix.branovia.sp.domain.enumerators

enum class ServicoNomeEnum(val nome: String) {
    CONSULTA_CNH("Consulta CNH"),
    CONSULTA_CRLV("Consulta CRLV"),
    IDENTIFICAR_VEICULO("Identificar Veiculo"),
    /**
     * The label is just Facematch, so name gives FACEMATCH_CNH while nome gives Facematch, and
     * code matching on one will not match the other.
     */
    FACEMATCH_CNH("Facematch"),
    OCR("OCR"),
    IDENTIFICAR_OBJETOS("Identificar objetos"),
    OCR_DOCUMENTOS("OCR Documentos"),
    OCR_PLACA("OCR Placa"),
    IDENTIFICAR_ANGULO("Identificar ângulo"),
    FOTO_DE_FOTO("Identificar foto de foto"),
    IDENTIFICAR_OBJETOS_MCT("Identificar objetos MCT"),
    /**
     * This entry and FOTO_DE_FOTO_SIGHTENGINE differ from FOTO_DE_FOTO only by a suffix in the
     * label.
     */
    FOTO_DE_FOTO_ONNX("Identificar foto de foto onnx"),
    RECONHECIMENTO_TIPO_VEICULO("Reconhecimento tipo de veículo"),
    IDENTIFICAR_ROSTOS("Identificar rostos"),
    API_OCR("API OCR"),
    IDENTIFICAR_DANOS_CHASSI("Identificar danos chassi"),
    VERIFICAR_QUALIDADE_MIDIA("Verificar qualidade mídia"),
    IDENTIFICAR_PLACA("Identificar placa"),
    IDENTIFICAR_MOTOR("Identificar motor"),
    IDENTIFICAR_HODOMETRO("Identificar hodômetro"),
    IDENTIFICAR_DANOS_ETIQUETA("Identificar danos etiqueta"),
    IDENTIFICAR_DANOS_VIS_VIDRO("Identificar danos VIS vidro"),
    IDENTIFICAR_LACRE_QRCODE("Identificar lacre QRCode"),
    IDENTIFICAR_DOCUMENTO_CONDUTOR("Identificar documento condutor"),
    IDENTIFICAR_ORIENTACAO_VEICULO("Identificar orientação veículo"),
    FOTO_DE_FOTO_SIGHTENGINE("Identificar foto de foto Sightengine"),
    IMAGE_LABEL_MATCH("Image label match");
}
