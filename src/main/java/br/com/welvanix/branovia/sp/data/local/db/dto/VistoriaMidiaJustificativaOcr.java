/*
 * Links a text category and a justification to a media item, carrying codigoMidia, vistoriaMidiaId
 * and the inspection code as Long identifiers. Only the six-argument constructor is declared, so
 * every instance is created with all values at once, nulls allowed, and may be adjusted later
 * through setters.
 */
package br.com.welvanix.branovia.sp.data.local.db.dto;

public class VistoriaMidiaJustificativaOcr {
    private Long id;
    private Long codigoMidia;
    private Long vistoriaMidiaId;
    private String categoria;
    private String justificativa;
    private Long codVistoria;

    /**
     * Several Long identifiers sit side by side here, so mixing up codigoMidia, vistoriaMidiaId or
     * codVistoria is not caught at compile time.
     */
    public VistoriaMidiaJustificativaOcr(Long id, Long codigoMidia, Long vistoriaMidiaId, String categoria, String justificativa, Long codVistoria) {
        this.id = id;
        this.codigoMidia = codigoMidia;
        this.vistoriaMidiaId = vistoriaMidiaId;
        this.categoria = categoria;
        this.justificativa = justificativa;
        this.codVistoria = codVistoria;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCodigoMidia() {
        return codigoMidia;
    }

    public void setCodigoMidia(Long codigoMidia) {
        this.codigoMidia = codigoMidia;
    }

    public Long getVistoriaMidiaId() {
        return vistoriaMidiaId;
    }

    public void setVistoriaMidiaId(Long vistoriaMidiaId) {
        this.vistoriaMidiaId = vistoriaMidiaId;
    }

    public String getCategoria() {
        return categoria;
    }

    public void setCategoria(String categoria) {
        this.categoria = categoria;
    }

    public String getJustificativa() {
        return justificativa;
    }

    public void setJustificativa(String justificativa) {
        this.justificativa = justificativa;
    }

    public Long getCodVistoria() {
        return codVistoria;
    }

    public void setCodVistoria(Long codVistoria) {
        this.codVistoria = codVistoria;
    }
}
