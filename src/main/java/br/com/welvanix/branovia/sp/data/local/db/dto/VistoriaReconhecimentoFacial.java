/*
 * Stores one captured media record for an inspection as plain mutable fields: name, path and hash,
 * location, registration date, upload flag, address text, and limit and score values. The class
 * declares no constructor, so Java supplies the no-arg one. Every field starts as null until its
 * setter runs, and each getter returns exactly what was last set.
 */
package br.com.welvanix.branovia.sp.data.local.db.dto;

import java.util.Date;

public class VistoriaReconhecimentoFacial {
    private Long id;
    private Long CodVistoria;
    private Integer TipoMidia;
    private String Nome;
    private String Caminho;
    private String Hash;
    private String Latitude;
    private String Longitude;
    private Date DataRegistro;
    /**
     * This field is boxed and null on a new instance, so an unchecked unboxing such as if
     * (r.getEnviado()) throws NullPointerException.
     */
    private Boolean Enviado;
    private String Ip;
    /**
     * Limite and Pontuacao are kept as text, and nothing here parses or compares them, so any
     * numeric threshold test needs both converted first.
     */
    private String Limite;
    private String Pontuacao;
    /**
     * This field is named CodBinario, while VistoriaMidia names its own Integer field of the same
     * kind CodigoBinario.
     */
    private Integer CodBinario;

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

    public Integer getTipoMidia() {
        return TipoMidia;
    }

    public void setTipoMidia(Integer tipoMidia) {
        TipoMidia = tipoMidia;
    }

    public String getNome() {
        return Nome;
    }

    public void setNome(String nome) {
        Nome = nome;
    }

    public String getCaminho() {
        return Caminho;
    }

    public void setCaminho(String caminho) {
        Caminho = caminho;
    }

    public String getHash() {
        return Hash;
    }

    public void setHash(String hash) {
        Hash = hash;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    /**
     * Returns the stored Date reference, not a copy, so changes made through it show up here too.
     */
    public Date getDataRegistro() {
        return DataRegistro;
    }

    public void setDataRegistro(Date dataRegistro) {
        DataRegistro = dataRegistro;
    }

    public Boolean getEnviado() {
        return Enviado;
    }

    public void setEnviado(Boolean enviado) {
        Enviado = enviado;
    }

    public String getIp() {
        return Ip;
    }

    public void setIp(String ip) {
        Ip = ip;
    }

    public String getLimite() {
        return Limite;
    }

    public void setLimite(String limite) {
        Limite = limite;
    }

    public String getPontuacao() {
        return Pontuacao;
    }

    public void setPontuacao(String pontuacao) {
        Pontuacao = pontuacao;
    }

    public Integer getCodBinario() {
        return CodBinario;
    }

    public void setCodBinario(Integer codBinario) {
        CodBinario = codBinario;
    }
}
