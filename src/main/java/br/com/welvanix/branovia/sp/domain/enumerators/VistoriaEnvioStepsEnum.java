/*
 * Steps of the inspection submission flow, each with a progress description and an Integer id from
 * -1 to 14. The ids follow declaration order, so INICIANDO_ENVIO at -1 comes before ENVIAR_POST at
 * 0, and the last step, AGUARDAR_ANALISE_AVARIA, is 14. getFromInt maps a stored id back to its
 * step.
 */
package br.com.welvanix.branovia.sp.domain.enumerators;

public enum VistoriaEnvioStepsEnum {
    INICIANDO_ENVIO("Iniciando Envio", -1),
    ENVIAR_POST("Enviando Post", 0),
    ENVIAR_RECONHECIMENTO_FACIAL("Enviando Reconhecimento Facial", 1),
    ENVIAR_MIDIAS("Enviando Mídias", 2),
    ATUALIZAR_ENVIO_COMPLETO("Atualizar Envio Completo", 3),
    CADASTRAR_VISTORIA("Cadastrando Vistoria", 4),
    PREPARAR_UPLOAD("Preparando Upload", 5),
    AGUARDANDO_AUDITORIA("Aguardando Auditoria", 6),
    ENVIO_MIDIAS_DETRAN("Envio Mídias Detran", 7),
    BUSCAR_SITUACAO_MIDIAS_DETRAN("Consultando Situação Mídias FINAL", 8),
    AUDITORIA_REALIZADA("Auditoria Realizada", 9),
    VISTORIA_EMITIDA("Vistoria Emitida", 10),
    VISTORIA_CANCELADA("Vistoria Cancelada", 11),
    VISTORIA_CRIADA("Vistoria Criada", 12),
    ENVIAR_ANALISE_AVARIA("Enviando Análise Avaria", 13),
    AGUARDAR_ANALISE_AVARIA("Aguardando Análise Avaria", 14);

    private final String description;
    /**
     * id is boxed from the int constructor argument, so getValue() never returns null for any
     * declared constant.
     */
    private final Integer id;

    VistoriaEnvioStepsEnum(String description, int value) {
        this.description = description;
        this.id = value;
    }

    public Integer getValue() {
        return this.id;
    }

    public String getDescription() {
        return description;
    }

    /**
     * -1 is a valid case that maps to INICIANDO_ENVIO. Any id outside -1..14 returns null. A null
     * argument throws NullPointerException because the switch unboxes it before matching, so only
     * non-null ids are safe to pass.
     */
    public static VistoriaEnvioStepsEnum getFromInt(Integer value){
        switch (value){
            case -1: return INICIANDO_ENVIO;
            case 0: return ENVIAR_POST;
            case 1: return ENVIAR_RECONHECIMENTO_FACIAL;
            case 2: return ENVIAR_MIDIAS;
            case 3: return ATUALIZAR_ENVIO_COMPLETO;
            case 4: return CADASTRAR_VISTORIA;
            case 5: return PREPARAR_UPLOAD;
            case 6: return AGUARDANDO_AUDITORIA;
            case 7: return ENVIO_MIDIAS_DETRAN;
            case 8: return BUSCAR_SITUACAO_MIDIAS_DETRAN;
            case 9: return AUDITORIA_REALIZADA;
            case 10: return VISTORIA_EMITIDA;
            case 11: return VISTORIA_CANCELADA;
            case 12: return VISTORIA_CRIADA;
            case 13: return ENVIAR_ANALISE_AVARIA;
            case 14: return AGUARDAR_ANALISE_AVARIA;
            default:
                return null;
        }
    }
}
