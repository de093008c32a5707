/*
 * Holds one stored result that ties a photo (IdFoto) and a vistoria (IdVistoria) to a Status, a
 * result kept as text in ResultadoStr, and a TipoOcr code and name.
 * getResponseExecutarServicosFoto turns that text into a ResponseExecutarServicosFoto through
 * Converter whenever the text has content.
 */
package br.com.welvanix.branovia.sp.data.local.db.dto;

import br.com.welvanix.branovia.sp.data.local.db.Converter;
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.antifraude.executar.ResponseExecutarServicosFoto;

/**
 * Serviço de Inteligencia Artificial
 */
public class ServicoIA {

    private Long id;
    private Long IdFoto;
    private Long IdVistoria;
    private Long Status;
    private String ResultadoStr;
    private Integer TipoOcr;
    private String TipoOcrNome;

    /**
     * The only constructor requires all seven values in field order; _id fills id and may be null.
     */
    public ServicoIA(Long _id, Long IdFoto, Long IdVistoria, Long Status, String ResultadoStr, Integer TipoOcr, String TipoOcrNome) {
        this.id = _id;
        this.IdFoto = IdFoto;
        this.IdVistoria = IdVistoria;
        this.Status = Status;
        this.ResultadoStr = ResultadoStr;
        this.TipoOcr = TipoOcr;
        this.TipoOcrNome = TipoOcrNome;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdFoto() {
        return IdFoto;
    }

    public void setIdFoto(Long IdFoto) {
        this.IdFoto = IdFoto;
    }

    public Long getIdVistoria() {
        return IdVistoria;
    }

    public void setIdVistoria(Long IdVistoria) {
        this.IdVistoria = IdVistoria;
    }

    public String getResultadoStr() {
        return ResultadoStr;
    }

    public void setResultadoStr(String ResultadoStr) {
        this.ResultadoStr = ResultadoStr;
    }

    public Long getStatus() {
        return Status;
    }

    public void setStatus(Long Status) {
        this.Status = Status;
    }

    public ResponseExecutarServicosFoto getResponseExecutarServicosFoto(){
        String json = this.getResultadoStr();
        // A null, empty or whitespace-only result such as "  " returns null without calling
        // Converter; any other text is passed on untrimmed.
        if (json != null && !json.trim().isEmpty()) {
            return Converter.deserializeResponseExecutarServicosFoto(json);
        }

        return null;
    }

    public Integer getTipoOcr() {
        return TipoOcr;
    }

    public void setTipoOcr(Integer TipoOcr) {
        this.TipoOcr = TipoOcr;
    }

    public String getTipoOcrNome() {
        return TipoOcrNome;
    }

    public void setTipoOcrNome(String TipoOcrNome) {
        this.TipoOcrNome = TipoOcrNome;
    }
}
