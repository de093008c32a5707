/*
 * Gson-mapped settings object holding seven int values keyed MinutosEmissaoLaudoSP and its
 * per-category variants, plus the facial recognition percentage. Each field is bound to a
 * capitalised JSON key through @SerializedName. Renaming a Java field therefore leaves parsing
 * unchanged, but editing an annotation changes which key is read.
 */
package br.com.welvanix.branovia.sp.data.remote.model;

import com.google.gson.annotations.SerializedName;

public class Configuracoes {

    /**
     * All seven fields are primitive ints. A key missing from the JSON leaves 0, and an explicit
     * JSON null also leaves 0, because Gson skips nulls for primitive fields. Callers therefore
     * cannot tell an absent limit from a zero one.
     */
    @SerializedName("MinutosEmissaoLaudoSP")
    private int minutosEmissaoLaudoSP;

    @SerializedName("MinutosEmissaoLaudoSPVeiculoPesado")
    private int minutosEmissaoLaudoSPVeiculoPesado;

    @SerializedName("MinutosEmissaoLaudoSPSeguradora")
    private int minutosEmissaoLaudoSPSeguradora;

    @SerializedName("MinutosEmissaoLaudoSPConcessionaria")
    private int minutosEmissaoLaudoSPConcessionaria;

    @SerializedName("MinutosEmissaoLaudoSPPatioPublico")
    private int minutosEmissaoLaudoSPPatioPublico;

    @SerializedName("MinutosEmissaoLaudoSPDelivery")
    private int minutosEmissaoLaudoSPDelivery;

    @SerializedName("MinutosEmissaoLaudoSPFinanceira")
    private int minutosEmissaoLaudoSPFinanceira;

    /**
     * Boxed Integer with a default of 60. Gson builds this class through the implicit no-arg
     * constructor, which runs the initializer, so a response without PorcentagemRecFacial keeps
     * 60. An explicit null in the JSON replaces it with null, and unboxing the getter result would
     * then throw NullPointerException.
     */
    @SerializedName("PorcentagemRecFacial")
    private Integer porcentagemRecFacial = 60;

    public int getMinutosEmissaoLaudoSP() {
        return minutosEmissaoLaudoSP;
    }

    public void setMinutosEmissaoLaudoSP(int minutosEmissaoLaudoSP) {
        this.minutosEmissaoLaudoSP = minutosEmissaoLaudoSP;
    }

    public int getMinutosEmissaoLaudoSPVeiculoPesado() {
        return minutosEmissaoLaudoSPVeiculoPesado;
    }

    public void setMinutosEmissaoLaudoSPVeiculoPesado(int minutosEmissaoLaudoSPVeiculoPesado) {
        this.minutosEmissaoLaudoSPVeiculoPesado = minutosEmissaoLaudoSPVeiculoPesado;
    }

    public int getMinutosEmissaoLaudoSPSeguradora() {
        return minutosEmissaoLaudoSPSeguradora;
    }

    public void setMinutosEmissaoLaudoSPSeguradora(int minutosEmissaoLaudoSPSeguradora) {
        this.minutosEmissaoLaudoSPSeguradora = minutosEmissaoLaudoSPSeguradora;
    }

    public int getMinutosEmissaoLaudoSPConcessionaria() {
        return minutosEmissaoLaudoSPConcessionaria;
    }

    public void setMinutosEmissaoLaudoSPConcessionaria(int minutosEmissaoLaudoSPConcessionaria) {
        this.minutosEmissaoLaudoSPConcessionaria = minutosEmissaoLaudoSPConcessionaria;
    }

    public int getMinutosEmissaoLaudoSPPatioPublico() {
        return minutosEmissaoLaudoSPPatioPublico;
    }

    public void setMinutosEmissaoLaudoSPPatioPublico(int minutosEmissaoLaudoSPPatioPublico) {
        this.minutosEmissaoLaudoSPPatioPublico = minutosEmissaoLaudoSPPatioPublico;
    }

    public int getMinutosEmissaoLaudoSPDelivery() {
        return minutosEmissaoLaudoSPDelivery;
    }

    public void setMinutosEmissaoLaudoSPDelivery(int minutosEmissaoLaudoSPDelivery) {
        this.minutosEmissaoLaudoSPDelivery = minutosEmissaoLaudoSPDelivery;
    }

    public int getMinutosEmissaoLaudoSPFinanceira() {
        return minutosEmissaoLaudoSPFinanceira;
    }

    public void setMinutosEmissaoLaudoSPFinanceira(int minutosEmissaoLaudoSPFinanceira) {
        this.minutosEmissaoLaudoSPFinanceira = minutosEmissaoLaudoSPFinanceira;
    }

    public Integer getPorcentagemRecFacial() {
        return porcentagemRecFacial;
    }

    public void setPorcentagemRecFacial(Integer porcentagemRecFacial){
        this.porcentagemRecFacial = porcentagemRecFacial;
    }
}
