/*
 * Outcome of a media hash validation, coded 1 to 3 with a description each. Unlike the other
 * code-keyed enums, it has no method that maps a code back to a constant.
 */
package br.com.welvanix.branovia.sp.domain.enumerators;

public enum VistoriaMidiaHashValidacaoStatusEnum {
    APROVADO("Aprovado", 1),
    ALERTA("Alerta", 2),
    BLOQUEADO("Bloqueado", 3);

    private final String description;
    private final Integer id;

    VistoriaMidiaHashValidacaoStatusEnum(String description, int value) {
        this.description = description;
        this.id = value;
    }

    public Integer getValue() {
        return this.id;
    }

    public String getDescription() {
        return description;
    }
}
