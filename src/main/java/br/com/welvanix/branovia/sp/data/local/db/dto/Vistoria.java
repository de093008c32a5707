/*
 * Holds the values of one inspection as mutable properties, each read and written through a plain
 * getter and setter pair with no validation, conversion or side effect. Every field is a boxed
 * type or a reference, so a value that was never set reads back as null rather than zero or false.
 * No field is linked to another: setting Status, StatusEnvio or TentativasEnvio changes nothing
 * else, so any rule about their values lives in the code that calls these setters. Equality is the
 * default identity from Object, because equals and hashCode are not overridden.
 */
package br.com.welvanix.branovia.sp.data.local.db.dto;

import java.util.Date;

/**
 * Classe que representa uma vistoria no banco de dados do dispositivo movel
 */
public class Vistoria {

    /**
     * Leaves every field null, id included; callers fill the instance through the setters
     * afterwards.
     */
    public Vistoria(){

    }

    /**
     * Sets only id, and all other fields stay null. For example, new Vistoria(5L) gives getId()
     * equal to 5 and getStatus() equal to null.
     */
    public Vistoria(Long id_) {
        this.id = id_;
    }

    /**
     * The only field a constructor sets. Being a Long, it may be null, as it is after the
     * no-argument constructor.
     */
    private Long id;
    private Integer CodInspecaoMovelUGC;
    private Integer CodModalidade;
    private String NomeModalidade;
    private String Placa;
    private String Chassi;
    private String Renavam;
    private Integer CodEmpresa;
    private Integer CodLocalAutorizado;
    /**
     * Status, StatusEnvio, TentativasEnvio and the other Integer fields may be null. Unboxing a
     * null, as in int s = v.getStatus() on a fresh instance, throws NullPointerException.
     */
    private Integer Status;
    /**
     * Date fields hold the caller's instance itself. The getters return that same mutable object,
     * so changing it after a get or set also changes what this object holds.
     */
    private Date DataInicio;
    private Date DataFim;
    /**
     * Latitude and Longitude are kept as text. Nothing here parses them or checks that they form a
     * valid coordinate.
     */
    private String Latitude;
    private String Longitude;
    private String LoginUsuario;
    private String ErroEnvioVistoriaMovel;
    private String Observacao;
    /**
     * CidadeVeiculoJson and AuditoriaJson are stored as raw strings, and this class never parses
     * or validates their contents.
     */
    private String CidadeVeiculoJson;
    private Long CodVistoriaChave;
    private Integer CodVistoriaChaveSituacao;
    private Long CodConsultaDetran;
    private String ChaveDetran;
    private String CPFCondutor;
    private Integer TipoVistoria;
    /**
     * The Boolean flags here and below may be null, a third state distinct from false. Testing
     * them with if (v.getPermiteEditar()) throws NullPointerException when the flag is unset.
     */
    private Boolean PermiteEditar;
    /**
     * TentativasEnvio is only a stored count and no method here increments it, so any retry
     * counting has to read the value, add to it and set it back.
     */
    private Integer TentativasEnvio;
    private Integer StatusEnvio;
    private Integer CodigoInspecaoDetran;
    private String AuditoriaJson;
    private Date DataFinalizacao;
    private Boolean NumeroMotorObrigatorio;
    private Boolean OcrMotorObrigatorio;
    private Boolean RequerOcr;
    private String TipoModalidadeDescricao;
    private String TipoVeiculoDescricao;
    private Boolean Retificada;
    private Integer TipoVeiculoCod;
    private Date DataUltimaEdicao;
    private Date DataEnvio;
    private String VistoriadorDocumento;
    private Integer CodTipoEstrutura;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCodInspecaoMovelUGC() {
        return CodInspecaoMovelUGC;
    }

    public void setCodInspecaoMovelUGC(Integer codInspecaoMovelUGC) {
        this.CodInspecaoMovelUGC = codInspecaoMovelUGC;
    }

    public Integer getCodModalidade() {
        return CodModalidade;
    }

    public void setCodModalidade(Integer codModalidade) {
        this.CodModalidade = codModalidade;
    }

    public String getNomeModalidade() {
        return NomeModalidade;
    }

    public void setNomeModalidade(String nomeModalidade) {
        this.NomeModalidade = nomeModalidade;
    }

    public String getPlaca() {
        return Placa;
    }

    public void setPlaca(String placa) {
        this.Placa = placa;
    }

    public String getChassi() {
        return Chassi;
    }

    public void setChassi(String chassi) {
        this.Chassi = chassi;
    }

    public String getRenavam() {
        return Renavam;
    }

    public void setRenavam(String renavam) {
        this.Renavam = renavam;
    }

    public Integer getCodEmpresa() {
        return CodEmpresa;
    }

    public void setCodEmpresa(Integer codEmpresa) {
        this.CodEmpresa = codEmpresa;
    }

    public Integer getCodLocalAutorizado() {
        return CodLocalAutorizado;
    }

    public void setCodLocalAutorizado(Integer codLocalAutorizado) {
        this.CodLocalAutorizado = codLocalAutorizado;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        this.Status = status;
    }

    public Date getDataInicio() {
        return DataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        // Stores the reference as given, null included. No copy is made, and nothing checks how it
        // is ordered against DataFim.
        this.DataInicio = dataInicio;
    }


    public Date getDataFim() {
        return DataFim;
    }

    public void setDataFim(Date dataFim) {
        this.DataFim = dataFim;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        this.Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        this.Longitude = longitude;
    }

    public String getLoginUsuario() {
        return LoginUsuario;
    }

    public void setLoginUsuario(String loginUsuario) {
        this.LoginUsuario = loginUsuario;
    }

    public String getErroEnvioVistoriaMovel() {
        return ErroEnvioVistoriaMovel;
    }

    public void setErroEnvioVistoriaMovel(String erroEnvioVistoriaMovel) {
        this.ErroEnvioVistoriaMovel = erroEnvioVistoriaMovel;
    }

    public String getObservacao() {
        return Observacao;
    }

    public void setObservacao(String observacao) {
        this.Observacao = observacao;
    }

    public String getCidadeVeiculoJson() {
        return CidadeVeiculoJson;
    }

    public void setCidadeVeiculoJson(String cidadeVeiculoJson) {
        this.CidadeVeiculoJson = cidadeVeiculoJson;
    }

    public Long getCodVistoriaChave() {
        return CodVistoriaChave;
    }

    public void setCodVistoriaChave(Long codVistoriaChave) {
        this.CodVistoriaChave = codVistoriaChave;
    }

    public Integer getCodVistoriaChaveSituacao() {
        return CodVistoriaChaveSituacao;
    }

    public void setCodVistoriaChaveSituacao(Integer codVistoriaChaveSituacao) {
        this.CodVistoriaChaveSituacao = codVistoriaChaveSituacao;
    }

    public Long getCodConsultaDetran() {
        return CodConsultaDetran;
    }

    public void setCodConsultaDetran(Long codConsultaDetran) {
        this.CodConsultaDetran = codConsultaDetran;
    }

    public String getChaveDetran() {
        return ChaveDetran;
    }

    public void setChaveDetran(String chaveDetran) {
        this.ChaveDetran = chaveDetran;
    }

    public String getCPFCondutor() {
        return CPFCondutor;
    }

    /**
     * The parameter has the same name as the field, so this. is what makes the assignment reach
     * the field. Without it the parameter would be assigned to itself and the field would stay
     * unchanged.
     */
    public void setCPFCondutor(String CPFCondutor) {
        this.CPFCondutor = CPFCondutor;
    }

    public Integer getTipoVistoria() {
        return TipoVistoria;
    }

    public void setTipoVistoria(Integer tipoVistoria) {
        this.TipoVistoria = tipoVistoria;
    }

    public Boolean getPermiteEditar() {
        return PermiteEditar;
    }

    public void setPermiteEditar(Boolean permiteEditar) {
        this.PermiteEditar = permiteEditar;
    }


    public Integer getTentativasEnvio() {
        return TentativasEnvio;
    }

    public void setTentativasEnvio(Integer tentativasEnvio) {
        this.TentativasEnvio = tentativasEnvio;
    }

    public Integer getStatusEnvio() {
        return StatusEnvio;
    }

    public void setStatusEnvio(Integer statusEnvio) {
        this.StatusEnvio = statusEnvio;
    }

    public Integer getCodigoInspecaoDetran() {
        return CodigoInspecaoDetran;
    }

    public void setCodigoInspecaoDetran(Integer codigoInspecaoDetran) {
        this.CodigoInspecaoDetran = codigoInspecaoDetran;
    }

    public String getAuditoriaJson() {
        return AuditoriaJson;
    }

    public void setAuditoriaJson(String auditoriaJson) {
        this.AuditoriaJson = auditoriaJson;
    }

    public Date getDataFinalizacao() {
        return DataFinalizacao;
    }

    public void setDataFinalizacao(Date dataFinalizacao) {
        this.DataFinalizacao = dataFinalizacao;
    }

    public Boolean getNumeroMotorObrigatorio() {
        return NumeroMotorObrigatorio;
    }

    public void setNumeroMotorObrigatorio(Boolean numeroMotorObrigatorio) {
        this.NumeroMotorObrigatorio = numeroMotorObrigatorio;
    }

    public Boolean getOcrMotorObrigatorio() {
        return OcrMotorObrigatorio;
    }

    public void setOcrMotorObrigatorio(Boolean ocrMotorObrigatorio) {
        // There is no this. here because Java names are case-sensitive: the upper-case
        // OcrMotorObrigatorio is the field and the lower-case name is the parameter. Renaming the
        // parameter to match the field would turn this into a self-assignment that leaves the
        // field unchanged, and the same holds for the setters that follow.
        OcrMotorObrigatorio = ocrMotorObrigatorio;
    }

    public Boolean getRequerOcr() {
        return RequerOcr;
    }

    public void setRequerOcr(Boolean requerOcr) {
        RequerOcr = requerOcr;
    }

    public String getTipoModalidadeDescricao() {
        return TipoModalidadeDescricao;
    }

    public void setTipoModalidadeDescricao(String tipoModalidadeDescricao) {
        TipoModalidadeDescricao = tipoModalidadeDescricao;
    }

    public String getTipoVeiculoDescricao() {
        return TipoVeiculoDescricao;
    }

    public void setTipoVeiculoDescricao(String tipoVeiculoDescricao) {
        TipoVeiculoDescricao = tipoVeiculoDescricao;
    }

    public Boolean getRetificada() {
        return Retificada;
    }

    public void setRetificada(Boolean retificada) {
        Retificada = retificada;
    }

    public Integer getTipoVeiculoCod() {
        return TipoVeiculoCod;
    }

    public void setTipoVeiculoCod(Integer tipoVeiculoCod) {
        TipoVeiculoCod = tipoVeiculoCod;
    }

    public Date getDataUltimaEdicao() {
        return DataUltimaEdicao;
    }

    public void setDataUltimaEdicao(Date dataUltimaEdicao) {
        // DataUltimaEdicao is not updated automatically when other setters run, so the caller must
        // set it.
        DataUltimaEdicao = dataUltimaEdicao;
    }

    public Date getDataEnvio() {
        return DataEnvio;
    }

    public void setDataEnvio(Date dataEnvio) {
        DataEnvio = dataEnvio;
    }

    public String getVistoriadorDocumento() {
        return VistoriadorDocumento;
    }

    public void setVistoriadorDocumento(String vistoriadorDocumento) {
        VistoriadorDocumento = vistoriadorDocumento;
    }

    public Integer getCodTipoEstrutura() {
        return CodTipoEstrutura;
    }

    public void setCodTipoEstrutura(Integer codTipoEstrutura) {
        CodTipoEstrutura = codTipoEstrutura;
    }

}
