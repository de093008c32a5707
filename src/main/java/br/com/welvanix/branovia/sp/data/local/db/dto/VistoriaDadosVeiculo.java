/*
 * Stores one vehicle-data record as mutable properties behind plain getter and setter pairs, with
 * no validation, parsing or derived values. Unlike the other records, most numeric and flag fields
 * are primitives, so an unset value reads back as 0, 0.0 or false and cannot be told apart from a
 * real zero. Only id, codVistoria, codigoConsultaSP and the two Enchente flags are boxed and can
 * hold null. Dates are kept as strings and JsonOriginal as raw text, and none of these is
 * interpreted here. No constructor is declared, so Java supplies the no-argument one, and equals
 * and hashCode keep Object's identity behaviour.
 */
package br.com.welvanix.branovia.sp.data.local.db.dto;

/**
 * Classe que representa os dados do veiculo de uma vistoria no banco de dados do dispositivo movel
 */
public class VistoriaDadosVeiculo {

    /**
     * codigoConsultaSP is a Long and may be null, unlike the int codes in this class. The getter
     * returns whatever was last set, or null before any set.
     */
    public Long getCodigoConsultaSP() {
        return codigoConsultaSP;
    }

    public void setCodigoConsultaSP(Long codigoConsultaSP) {
        this.codigoConsultaSP = codigoConsultaSP;
    }

    public String getPlaca() {
        return placa;
    }

    /**
     * Stores the text as given, with no trimming, upper-casing or format check, so "abc1234" and
     * "ABC1234" are kept as different values.
     */
    public void setPlaca(String string) {
        this.placa = string;
    }

    public String getChassi() {
        return chassi;
    }

    public void setChassi(String string) {
        this.chassi = string;
    }

    public String getRenavam() {
        return renavam;
    }

    public void setRenavam(String string) {
        this.renavam = string;
    }

    /**
     * Returns 0 when never set, because int fields default to zero, so a caller cannot tell an
     * unknown year from an explicit 0.
     */
    public int getAnoFabricacao() {
        return anoFabricacao;
    }

    /**
     * Takes a primitive int, so passing an Integer that is null unboxes and throws
     * NullPointerException before the field changes. The same holds for every int, double and
     * boolean setter here.
     */
    public void setAnoFabricacao(int i) {
        this.anoFabricacao = i;
    }

    public int getAnoModelo() {
        return anoModelo;
    }

    public void setAnoModelo(int i) {
        this.anoModelo = i;
    }

    /**
     * Follows the isX naming used for a primitive boolean, and returns false when never set.
     */
    public boolean isMercosul() {
        return mercosul;
    }

    public void setMercosul(boolean b) {
        this.mercosul = b;
    }

    /**
     * municipioCodigoTOM and municipioCodigo are separate ints set independently. Nothing keeps
     * them, municipioNome and municipioEstadoSigla consistent with each other.
     */
    public int getMunicipioCodigoTOM() {
        return municipioCodigoTOM;
    }

    public void setMunicipioCodigoTOM(int i) {
        this.municipioCodigoTOM = i;
    }

    public int getMunicipioCodigo() {
        return municipioCodigo;
    }

    public void setMunicipioCodigo(int anInt) {
        this.municipioCodigo = anInt;
    }

    public String getMunicipioNome() {
        return municipioNome;
    }

    public void setMunicipioNome(String string) {
        this.municipioNome = string;
    }

    public String getMunicipioEstadoSigla() {
        return municipioEstadoSigla;
    }

    public void setMunicipioEstadoSigla(String string) {
        this.municipioEstadoSigla = string;
    }

    public int getAnoExercicio() {
        return anoExercicio;
    }

    public void setAnoExercicio(int i) {
        this.anoExercicio = i;
    }

    /**
     * The emission date is held as a String with no format enforced and no conversion to a date
     * type. Comparisons between such values are therefore textual unless a caller parses them.
     */
    public String getDataEmissaoLicenciamento() {
        return dataEmissaoLicenciamento;
    }

    public void setDataEmissaoLicenciamento(String i) {
        this.dataEmissaoLicenciamento = i;
    }

    /**
     * passageiros, potencia and cilindradas are ints with no range check, so negative values are
     * stored as given.
     */
    public int getPassageiros() {
        return passageiros;
    }

    public void setPassageiros(int anInt) {
        this.passageiros = anInt;
    }

    /**
     * The double fields capacidadeDeCarga, comprimento and pbt keep fractional values, so 12.5
     * stays 12.5, and they default to 0.0 when unset.
     */
    public double getCapacidadeDeCarga() {
        return capacidadeDeCarga;
    }

    public void setCapacidadeDeCarga(double capacidadeDeCarga) {
        this.capacidadeDeCarga = capacidadeDeCarga;
    }

    public int getPotencia() {
        return potencia;
    }

    public void setPotencia(int anInt) {
        this.potencia = anInt;
    }

    public int getCilindradas() {
        return cilindradas;
    }

    public void setCilindradas(int anInt) {
        this.cilindradas = anInt;
    }

    public double getComprimento() {
        return comprimento;
    }

    /**
     * The parameter is a double and is stored unchanged, so 12.5 reads back as 12.5.
     */
    public void setComprimento(double anInt) {
        this.comprimento = anInt;
    }

    public double getPbt() {
        return pbt;
    }

    /**
     * Stored unchanged as a double; nothing here rounds it or checks its sign.
     */
    public void setPbt(double texto) {
        this.pbt = texto;
    }

    public int getAcidente() {
        return acidente;
    }

    /**
     * acidente is a plain int that nothing here restricts to particular values, and it reads 0
     * when unset.
     */
    public void setAcidente(int texto) {
        this.acidente = texto;
    }

    public String getSeguradora() {
        return seguradora;
    }

    /**
     * seguradora is a separate String from SeguradoraClassificacaoDanos, and the two are set
     * independently.
     */
    public void setSeguradora(String string) {
        this.seguradora = string;
    }

    public String getNumeroMotor() {
        return numeroMotor;
    }

    public void setNumeroMotor(String string) {
        this.numeroMotor = string;
    }

    /**
     * Each Id and Descricao pair below, such as marcaModeloId with marcaModeloDescricao, is two
     * independent fields. Setting the id never looks up or updates the description.
     */
    public int getMarcaModeloId() {
        return marcaModeloId;
    }

    public void setMarcaModeloId(int anInt) {
        this.marcaModeloId = anInt;
    }

    public String getMarcaModeloDescricao() {
        return marcaModeloDescricao;
    }

    public void setMarcaModeloDescricao(String string) {
        this.marcaModeloDescricao = string;
    }

    public int getCategoriaId() {
        return categoriaId;
    }

    public void setCategoriaId(int anInt) {
        this.categoriaId = anInt;
    }

    public String getCategoriaDescricao() {
        return categoriaDescricao;
    }

    public void setCategoriaDescricao(String string) {
        this.categoriaDescricao = string;
    }

    public int getTipoId() {
        return tipoId;
    }

    public void setTipoId(int anInt) {
        this.tipoId = anInt;
    }

    public String getTipoDescricao() {
        return tipoDescricao;
    }

    public void setTipoDescricao(String string) {
        this.tipoDescricao = string;
    }

    public int getCarroceriaId() {
        return carroceriaId;
    }

    public void setCarroceriaId(int anInt) {
        this.carroceriaId = anInt;
    }

    public String getCarroceriaDescricao() {
        return carroceriaDescricao;
    }

    public void setCarroceriaDescricao(String string) {
        this.carroceriaDescricao = string;
    }

    public int getCorId() {
        return corId;
    }

    public void setCorId(int anInt) {
        this.corId = anInt;
    }

    public String getCorDescricao() {
        return corDescricao;
    }

    public void setCorDescricao(String string) {
        this.corDescricao = string;
    }

    public int getCombustivelId() {
        return combustivelId;
    }

    public void setCombustivelId(int anInt) {
        this.combustivelId = anInt;
    }

    public String getCombustivelDescricao() {
        return combustivelDescricao;
    }

    public void setCombustivelDescricao(String string) {
        this.combustivelDescricao = string;
    }

    public int getEspecieId() {
        return especieId;
    }

    public void setEspecieId(int anInt) {
        this.especieId = anInt;
    }

    public String getEspecieDescricao() {
        return especieDescricao;
    }

    public void setEspecieDescricao(String string) {
        this.especieDescricao = string;
    }

    /**
     * origem and montagem are free text, and nothing restricts them to a set of values.
     */
    public String getOrigem() {
        return origem;
    }

    public void setOrigem(String string) {
        this.origem = string;
    }

    public String getMontagem() {
        return montagem;
    }

    public void setMontagem(String string) {
        this.montagem = string;
    }

    public String getDataCriacaoConsulta() {
        return dataCriacaoConsulta;
    }

    /**
     * The creation and expiry dates are opaque strings here, and nothing checks that expiry
     * follows creation.
     */
    public void setDataCriacaoConsulta(String string) {
        this.dataCriacaoConsulta = string;
    }

    public String getDataExpiracaoConsulta() {
        return dataExpiracaoConsulta;
    }

    /**
     * Writes dataExpiracaoConsulta, the field read by getDataExpiracaoConsulta, whatever the
     * parameter is called.
     */
    public void setDataExpiracaoConsulta(String dataExpiracaoLicenciamento) {
        this.dataExpiracaoConsulta = dataExpiracaoLicenciamento;
    }

    /**
     * The proprietario fields parallel municipioCodigoTOM, municipioCodigo, municipioNome and
     * municipioEstadoSigla but are separate fields, so setting one group leaves the other
     * unchanged.
     */
    public String getProprietarioDocumento() {
        return proprietarioDocumento;
    }

    public void setProprietarioDocumento(String proprietarioDocumento) {
        this.proprietarioDocumento = proprietarioDocumento;
    }

    public String getProprietarioNome() {
        return proprietarioNome;
    }

    public void setProprietarioNome(String proprietarioNome) {
        this.proprietarioNome = proprietarioNome;
    }


    public int getProprietarioMunicipioCodigoTOM() {
        return proprietarioMunicipioCodigoTOM;
    }

    public void setProprietarioMunicipioCodigoTOM(int proprietarioMunicipioCodigoTOM) {
        this.proprietarioMunicipioCodigoTOM = proprietarioMunicipioCodigoTOM;
    }

    public int getProprietarioMunicipioCodigo() {
        return proprietarioMunicipioCodigo;
    }

    public void setProprietarioMunicipioCodigo(int proprietarioMunicipioCodigo) {
        this.proprietarioMunicipioCodigo = proprietarioMunicipioCodigo;
    }

    public String getProprietarioMunicipioNome() {
        return proprietarioMunicipioNome;
    }

    public void setProprietarioMunicipioNome(String proprietarioMunicipioNome) {
        this.proprietarioMunicipioNome = proprietarioMunicipioNome;
    }

    public String getProprietarioMunicipioEstadoSigla() {
        return proprietarioMunicipioEstadoSigla;
    }

    public void setProprietarioMunicipioEstadoSigla(String proprietarioMunicipioEstadoSigla) {
        this.proprietarioMunicipioEstadoSigla = proprietarioMunicipioEstadoSigla;
    }

    /**
     * id and codVistoria are boxed Longs and are null on a new instance. Nothing in this class
     * links codVistoria to any Vistoria record.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCodVistoria() {
        return codVistoria;
    }

    public void setCodVistoria(Long codVistoria) {
        this.codVistoria = codVistoria;
    }

    public String getSeguradoraClassificacaoDanos() {
        return SeguradoraClassificacaoDanos;
    }

    public void setSeguradoraClassificacaoDanos(String seguradoraClassificacaoDanos) {
        SeguradoraClassificacaoDanos = seguradoraClassificacaoDanos;
    }

    public String getCnpjClassificacaoDanos() {
        return CnpjClassificacaoDanos;
    }

    public void setCnpjClassificacaoDanos(String cnpjClassificacaoDanos) {
        CnpjClassificacaoDanos = cnpjClassificacaoDanos;
    }

    public String getEngenheiroClassificacaoDanos() {
        return EngenheiroClassificacaoDanos;
    }

    public void setEngenheiroClassificacaoDanos(String engenheiroClassificacaoDanos) {
        EngenheiroClassificacaoDanos = engenheiroClassificacaoDanos;
    }

    /**
     * The seguradora and engenheiro code fields are primitive ints defaulting to 0, while their
     * text counterparts are Strings defaulting to null. A partly filled record can therefore hold
     * a name with code 0.
     */
    public int getCodSeguradoraClassificacaoDanos() {
        return CodSeguradoraClassificacaoDanos;
    }

    public void setCodSeguradoraClassificacaoDanos(int codSeguradoraClassificacaoDanos) {
        CodSeguradoraClassificacaoDanos = codSeguradoraClassificacaoDanos;
    }

    public int getCodEngenheiroClassificacaoDanos() {
        return CodEngenheiroClassificacaoDanos;
    }

    public void setCodEngenheiroClassificacaoDanos(int codEngenheiroClassificacaoDanos) {
        CodEngenheiroClassificacaoDanos = codEngenheiroClassificacaoDanos;
    }

    public String getBatalhaoClassificacaoDanos() {
        return BatalhaoClassificacaoDanos;
    }

    public void setBatalhaoClassificacaoDanos(String batalhaoClassificacaoDanos) {
        BatalhaoClassificacaoDanos = batalhaoClassificacaoDanos;
    }

    /**
     * Stored verbatim as a String, so any leading zeros in the value are kept.
     */
    public String getNumeroBOATClassificacaoDanos() {
        return NumeroBOATClassificacaoDanos;
    }

    public void setNumeroBOATClassificacaoDanos(String numeroBOATClassificacaoDanos) {
        NumeroBOATClassificacaoDanos = numeroBOATClassificacaoDanos;
    }

    public String getObservacaoClassificacaoDanos() {
        return ObservacaoClassificacaoDanos;
    }

    public void setObservacaoClassificacaoDanos(String observacaoClassificacaoDanos) {
        ObservacaoClassificacaoDanos = observacaoClassificacaoDanos;
    }

    /**
     * A boxed Boolean, so it can be true, false or null. Unboxing it with if
     * (d.getEnchenteClassificacaoDanos()) throws NullPointerException when it was never set.
     */
    public Boolean getEnchenteClassificacaoDanos() {
        return EnchenteClassificacaoDanos;
    }

    public void setEnchenteClassificacaoDanos(Boolean enchenteClassificacaoDanos) {
        EnchenteClassificacaoDanos = enchenteClassificacaoDanos;
    }

    /**
     * Independent of EnchenteClassificacaoDanos: setting one flag never changes the other.
     */
    public Boolean getEnchenteClassificacaoDanosRetificacao() {
        return EnchenteClassificacaoDanosRetificacao;
    }

    public void setEnchenteClassificacaoDanosRetificacao(Boolean enchenteClassificacaoDanosRetificacao) {
        EnchenteClassificacaoDanosRetificacao = enchenteClassificacaoDanosRetificacao;
    }

    /**
     * Returns the raw JSON string exactly as last set. None of the typed fields is filled from it
     * or kept in sync with it.
     */
    public String getJsonOriginal() {
        return JsonOriginal;
    }

    public void setJsonOriginal(String jsonOriginal) {
        JsonOriginal = jsonOriginal;
    }

    /**
     * The fields are declared after the accessors, which Java allows because methods may use
     * fields declared later in the class.
     */
    private String JsonOriginal;
    private Long id;
    private Long codVistoria;
    private int CodSeguradoraClassificacaoDanos;
    private int CodEngenheiroClassificacaoDanos;
    private String BatalhaoClassificacaoDanos;
    private String NumeroBOATClassificacaoDanos;
    private String ObservacaoClassificacaoDanos;
    private Boolean EnchenteClassificacaoDanos;
    private Boolean EnchenteClassificacaoDanosRetificacao;
    private String CnpjClassificacaoDanos;
    private String EngenheiroClassificacaoDanos;
    private String SeguradoraClassificacaoDanos;
    private String dataExpiracaoConsulta;
    private String dataCriacaoConsulta;
    private String origem;
    private String montagem;
    private int especieId;
    private String especieDescricao;
    private int combustivelId;
    private String combustivelDescricao;
    private int corId;
    private String corDescricao;
    private int carroceriaId;
    private String carroceriaDescricao;
    private int tipoId;
    private String tipoDescricao;
    private int categoriaId;
    private String categoriaDescricao;
    private int marcaModeloId;
    private String marcaModeloDescricao;
    private String numeroMotor;
    private String seguradora;
    private int acidente;
    private double pbt;
    private double comprimento;
    private int cilindradas;
    private int potencia;
    private double capacidadeDeCarga;
    private int passageiros;
    private int anoExercicio;
    private String dataEmissaoLicenciamento;
    private int municipioCodigo;
    private String municipioNome;
    private String municipioEstadoSigla;
    private boolean mercosul;
    private int anoModelo;
    private int anoFabricacao;
    private String renavam;
    private String chassi;
    private String placa;
    private Long codigoConsultaSP;
    private int municipioCodigoTOM;
    private String proprietarioDocumento;
    private String proprietarioNome;
    private int proprietarioMunicipioCodigoTOM;
    private int proprietarioMunicipioCodigo;
    private String proprietarioMunicipioNome;
    private String proprietarioMunicipioEstadoSigla;
}
