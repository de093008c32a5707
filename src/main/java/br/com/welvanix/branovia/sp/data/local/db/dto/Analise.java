/*
 * Holds six nullable values for one analysis row (its id, CodVistoria, CodAnalise, CodSituacao,
 * NomeSituacao and DataAprovacao), filled either through the setters or all at once through the
 * six-argument constructor.
 */
package br.com.welvanix.branovia.sp.data.local.db.dto;

import java.util.Date;

public class Analise {

    private Long id;
    private Long CodVistoria;
    private Long CodAnalise;
    private Integer CodSituacao;
    private String NomeSituacao;
    private Date DataAprovacao;

    /**
     * Leaves every field null.
     */
    public Analise() {
    }

    /**
     * Takes the values in field order, with _id filling id. The Date is kept by reference, so
     * later changes to the caller's Date object show through getDataAprovacao.
     */
    public Analise(Long _id, Long CodVistoria, Long CodAnalise, Integer CodSituacao, String NomeSituacao, Date DataAprovacao) {
        this.id = _id;
        this.CodVistoria = CodVistoria;
        this.CodAnalise = CodAnalise;
        this.CodSituacao = CodSituacao;
        this.NomeSituacao = NomeSituacao;
        this.DataAprovacao = DataAprovacao;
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

    public void setCodVistoria(Long CodVistoria) {
        this.CodVistoria = CodVistoria;
    }

    public Long getCodAnalise() {
        return CodAnalise;
    }

    public void setCodAnalise(Long CodAnalise) {
        this.CodAnalise = CodAnalise;
    }

    public Integer getCodSituacao() {
        return CodSituacao;
    }

    public void setCodSituacao(Integer CodSituacao) {
        this.CodSituacao = CodSituacao;
    }

    public String getNomeSituacao() {
        return NomeSituacao;
    }

    public void setNomeSituacao(String NomeSituacao) {
        this.NomeSituacao = NomeSituacao;
    }

    public Date getDataAprovacao() {
        return DataAprovacao;
    }

    public void setDataAprovacao(Date DataAprovacao) {
        this.DataAprovacao = DataAprovacao;
    }
}
