/*
 * Holds one row of hash strings tied to an inspection and to one of its media records. FrameIndex
 * tells apart several rows for frames of the same media item. The hash values are computed
 * elsewhere and only stored here. Like its siblings, an instance is built empty and filled by
 * setters, or built in one call through the full constructor.
 */
package br.com.welvanix.branovia.sp.data.local.db.dto;

import java.util.Date;

/**
 * Hashes perceptuais de vídeos (frames) e imagens.
 * Suporta hashes pHash (Perceptual) e dHash (Difference).
 */
public class VistoriaMidiaHash {
    private Long id; // valor local banco sqlite
    private Long CodVistoria; // vistoria
    private Long CodVistoriaMidia; // mídia a que pertence
    private Integer TipoMidia; // tipo da mídia
    private Integer FrameIndex; // índice do frame
    private String PHash; // perceptual hash do frame/imagem
    private String DHash; // difference hash do frame/imagem
    private Date DataRegistro; // data de cálculo do hash

    public VistoriaMidiaHash() {

    }

    /**
     * Arguments follow field order. CodVistoria and CodVistoriaMidia are adjacent Longs, and PHash
     * and DHash are adjacent Strings, so swapping either pair still compiles.
     */
    public VistoriaMidiaHash(Long id, Long CodVistoria, Long CodVistoriaMidia, Integer TipoMidia,
                              Integer FrameIndex, String PHash, String DHash, Date DataRegistro) {
        this.id = id;
        this.CodVistoria = CodVistoria;
        this.CodVistoriaMidia = CodVistoriaMidia;
        this.TipoMidia = TipoMidia;
        this.FrameIndex = FrameIndex;
        this.PHash = PHash;
        this.DHash = DHash;
        this.DataRegistro = DataRegistro;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCodVistoria() {
        return CodVistoria;
    }

    public void setCodVistoria(Long codVistoria) {
        CodVistoria = codVistoria;
    }

    public Long getCodVistoriaMidia() {
        return CodVistoriaMidia;
    }

    public void setCodVistoriaMidia(Long codVistoriaMidia) {
        CodVistoriaMidia = codVistoriaMidia;
    }

    public Integer getTipoMidia() {
        return TipoMidia;
    }

    public void setTipoMidia(Integer tipoMidia) {
        TipoMidia = tipoMidia;
    }

    public Integer getFrameIndex() {
        return FrameIndex;
    }

    public void setFrameIndex(Integer frameIndex) {
        FrameIndex = frameIndex;
    }

    public String getPHash() {
        return PHash;
    }

    /**
     * The field and the parameter differ only in the case of their first letter, which is why this
     * assignment reaches the field without this.
     */
    public void setPHash(String pHash) {
        PHash = pHash;
    }

    public String getDHash() {
        return DHash;
    }

    public void setDHash(String dHash) {
        DHash = dHash;
    }

    /**
     * Returns the stored Date reference itself, so mutating the result also changes this instance.
     */
    public Date getDataRegistro() {
        return DataRegistro;
    }

    public void setDataRegistro(Date dataRegistro) {
        DataRegistro = dataRegistro;
    }
}
