/*
 * Holds one media item of an inspection as a mutable bean. It carries quantity and duration
 * limits, permission flags, the captured file paths and hashes, location and timestamps, and
 * upload counters and flags. An instance is either built empty and filled through setters, or
 * built in one call with the long constructor, which assigns every field except servicoIA. No
 * method validates or derives anything. Each getter returns its field as stored and each setter
 * overwrites it, so consistency between related fields rests on the callers.
 */
package br.com.welvanix.branovia.sp.data.local.db.dto;

import java.util.Date;

public class VistoriaMidia {
	
	private Long id; //valor local banco sqlite
	private Long CodVistoria;
	private Integer CodigoMidia;
	private Integer TipoMidia;
	private String Nome;
	/**
	 * The permission flags here and just above are primitive booleans, so an instance from the
	 * no-arg constructor reports false for each of them until a setter or the full constructor
	 * changes it.
	 */
	private boolean PermitePadrao;
	private boolean PermitePreenchimento; //se true permite incluir informação adicional
	private boolean PreenchimentoObrigatorio; //se true obriga preencher campo informação adicional
	private boolean PermiteBoroscopio; // boroscopio
	private Integer Ordem;
	/**
	 * The bounds are stored as given with no range check, so nothing here stops QuantidadeMinima
	 * from exceeding QuantidadeMaxima, or either from being null.
	 */
	private Integer QuantidadeMinima; //foto e Video
	private Integer QuantidadeMaxima; //foto e Video
	/**
	 * Like the quantity pair, no check here relates the two durations. Unboxing either one while
	 * it is null throws NullPointerException.
	 */
	private Integer DuracaoMinima; // Video
	private Integer DuracaoMaxima; //video
	private String Caminho;
	private String CaminhoEditada;
	private String Hash; //hash do arquivo
	private String HashEditada; //hash foto ou video editado
	/**
	 * The array reference is kept exactly as passed, and neither getThumbnail nor setThumbnail
	 * copies it, so a write into the array through any holder is seen by every other holder.
	 */
	private byte[] Thumbnail;
	private String InformacaoAdicional; //relacionado ao campo PermitePreenchimento
	/**
	 * Coordinates are kept as text; nothing in this class parses them or checks their range.
	 */
	private String Latitude;
	private String Longitude;
	/**
	 * Date objects are stored by reference, so mutating a Date after passing it in also changes
	 * what this instance returns.
	 */
	private Date DataRegistro;
	/**
	 * Boxed flags like this one start as null under the no-arg constructor, which is a state
	 * distinct from false. Unboxing one while it is null throws NullPointerException.
	 */
	private Boolean IsPadrao;
	private Boolean SemInformacao;
	private Boolean EnviadoUgc;
	private Integer Amostra;
	private Boolean PossuiExtra;
	private Boolean IsExtra;
	private Integer TentativaIa;		
	private Integer CodigoUgc;	
	private Integer CodigoBinario;
	private Integer CodigoBinarioEditada;
	private Date DataEdicao;
	private String Ip;
	private Integer CodUrlMidiaDetran;
	private Integer CodURLMidiaDetranSituacao;
	private Date DataFinalizacaoVideo;
	/**
	 * The attempt counters are Integer, so a caller writing getTentativaEnvio() + 1 on a fresh
	 * no-arg instance throws NullPointerException. TentativaIa behaves the same way.
	 */
	private Integer TentativaEnvio;
	private String ErroEnvio;
	private Boolean EnviadoDetran;
	private Integer PrecisaoGps;
	private String Retificacao;
	private String CaminhoOriginal;
	private Integer CodFonteCapturaImagem;
	private boolean AusenteNaoAplicavelRequerApontamento;
	private boolean PermiteAusenteNaoAplicavel; //define permite ausente e não aplicável
	/**
	 * Unlike the two primitive flags above it, this one is boxed and may be null.
	 */
	private Boolean MidiaAusenteNaoAplicavel;
	/**
	 * This field is not a constructor parameter, so it stays null after either constructor until
	 * setServicoIA is called.
	 */
	private ServicoIA servicoIA;
	
	/**
	 * Leaves every reference field null and every primitive boolean false; the object is then
	 * filled field by field through the setters.
	 */
	public VistoriaMidia()
	{
		
	}
	
	/**
	 * Parameters follow the field declaration order. Long runs share a type (Caminho,
	 * CaminhoEditada, Hash and HashEditada are four Strings in a row, and many Integers sit side
	 * by side), so a swapped argument still compiles and silently lands in the wrong field.
	 */
	public VistoriaMidia(Long id, Long CodVistoria, Integer CodigoMidia, Integer TipoMidia, String Nome,
			boolean PermitePadrao, boolean PermitePreenchimento, boolean PreenchimentoObrigatorio, boolean PermiteBoroscopio, Integer Ordem,
			Integer QuantidadeMinima, Integer QuantidadeMaxima, Integer DuracaoMinima, Integer DuracaoMaxima,
			String Caminho, String CaminhoEditada, String Hash, String HashEditada, byte[] Thumbnail, String InformacaoAdicional, String Latitude, String Longitude, Date DataRegistro,
			Boolean IsPadrao, Boolean SemInformacao, Boolean EnviadoUgc, Integer Amostra, Boolean PossuiExtra, Boolean IsExtra, Integer TentativaIa, 
			Integer CodigoUgc, Integer CodigoBinario, Integer CodigoBinarioEditada, Date DataEdicao, String Ip, Integer CodUrlMidiaDetran, Integer CodURLMidiaDetranSituacao,
			Date DataFinalizacaoVideo, Integer TentativaEnvio, String ErroEnvio, Boolean EnviadoDetran, Integer PrecisaoGps, String Retificacao, String CaminhoOriginal, Integer CodFonteCapturaImagem,
			boolean AusenteNaoAplicavelRequerApontamento, boolean PermiteAusenteNaoAplicavel, Boolean MidiaAusenteNaoAplicavel

	)
	{
		this.id = id;
		this.CodVistoria = CodVistoria;
		this.CodigoMidia = CodigoMidia;
		this.TipoMidia = TipoMidia;
		this.Nome = Nome;
		this.PermitePadrao = PermitePadrao;
		this.PermitePreenchimento = PermitePreenchimento;
		this.PreenchimentoObrigatorio = PreenchimentoObrigatorio;
		this.PermiteBoroscopio = PermiteBoroscopio;
		this.Ordem = Ordem;
		this.QuantidadeMinima = QuantidadeMinima;
		this.QuantidadeMaxima = QuantidadeMaxima;
		this.DuracaoMinima = DuracaoMinima; 
		this.DuracaoMaxima = DuracaoMaxima; 
		this.Caminho = Caminho;
		this.CaminhoEditada = CaminhoEditada;
		this.Hash = Hash;
		this.HashEditada = HashEditada;
		this.Thumbnail = Thumbnail;
		this.InformacaoAdicional = InformacaoAdicional;
		this.Latitude = Latitude;
		this.Longitude = Longitude;
		this.DataRegistro = DataRegistro;
		this.IsPadrao = IsPadrao;
		this.SemInformacao = SemInformacao; 
		this.EnviadoUgc = EnviadoUgc;
		this.Amostra = Amostra;
		this.PossuiExtra = PossuiExtra;
		this.IsExtra = IsExtra;
		this.TentativaIa = TentativaIa;
		this.CodigoUgc = CodigoUgc;
		this.CodigoBinario = CodigoBinario;
		this.CodigoBinarioEditada = CodigoBinarioEditada;
		this.DataEdicao = DataEdicao;
		this.Ip = Ip;
		this.CodUrlMidiaDetran = CodUrlMidiaDetran;
		this.CodURLMidiaDetranSituacao = CodURLMidiaDetranSituacao;
		this.DataFinalizacaoVideo = DataFinalizacaoVideo; 
		this.TentativaEnvio = TentativaEnvio; 
		this.ErroEnvio = ErroEnvio; 
		this.EnviadoDetran = EnviadoDetran; 
		this.PrecisaoGps = PrecisaoGps; 
		this.Retificacao = Retificacao; 
		this.CaminhoOriginal = CaminhoOriginal; 
		this.CodFonteCapturaImagem = CodFonteCapturaImagem;
		this.AusenteNaoAplicavelRequerApontamento = AusenteNaoAplicavelRequerApontamento;
		this.PermiteAusenteNaoAplicavel = PermiteAusenteNaoAplicavel;
		this.MidiaAusenteNaoAplicavel = MidiaAusenteNaoAplicavel;
	}

	public Long getId() {
		return id;
	}
	/**
	 * The parameter has the same name as the field, so the this. prefix is what makes the
	 * assignment reach the field.
	 */
	public void setId(Long id) {
		this.id = id;
	}
	public Long getCodVistoria() {
		return CodVistoria;
	}
	/**
	 * The plain assignment reaches the field because Java names are case-sensitive: codVistoria
	 * differs from CodVistoria only in its first letter. The setters below rely on the same
	 * difference, and renaming a parameter to match its field exactly would turn the line into a
	 * self-assignment.
	 */
	public void setCodVistoria(Long codVistoria) {
		CodVistoria = codVistoria;
	}
	public Integer getTipoMidia() {
		return TipoMidia;
	}
	public void setTipoMidia(Integer tipoMidia) {
		TipoMidia = tipoMidia;
	}
	public Integer getCodigoMidia() {
		return CodigoMidia;
	}
	public void setCodigoMidia(Integer codigoMidia) {
		CodigoMidia = codigoMidia;
	}
	public String getNome() {
		return Nome;
	}
	public void setNome(String nome) {
		Nome = nome;
	}
	public boolean isPermitePadrao() {
		return PermitePadrao;
	}
	public void setPermitePadrao(boolean permitePadrao) {
		PermitePadrao = permitePadrao;
	}
	public boolean isPermitePreenchimento() {
		return PermitePreenchimento;
	}
	public void setPermitePreenchimento(boolean permitePreenchimento) {
		PermitePreenchimento = permitePreenchimento;
	}
	public boolean isPreenchimentoObrigatorio() {
		return PreenchimentoObrigatorio;
	}
	public void setPreenchimentoObrigatorio(boolean preenchimentoObrigatorio) {
		PreenchimentoObrigatorio = preenchimentoObrigatorio;
	}
	public boolean isPermiteBoroscopio() {
		return PermiteBoroscopio;
	}
	public void setPermiteBoroscopio(boolean permiteBoroscopio) {
		PermiteBoroscopio = permiteBoroscopio;
	}
	public Integer getOrdem() {
		return Ordem;
	}
	public void setOrdem(Integer ordem) {
		Ordem = ordem;
	}
	public Integer getQuantidadeMinima() {
		return QuantidadeMinima;
	}
	public void setQuantidadeMinima(Integer quantidadeMinima) {
		QuantidadeMinima = quantidadeMinima;
	}
	public Integer getQuantidadeMaxima() {
		return QuantidadeMaxima;
	}
	public void setQuantidadeMaxima(Integer quantidadeMaxima) {
		QuantidadeMaxima = quantidadeMaxima;
	}	
	public Integer getDuracaoMinima() {
		return DuracaoMinima;
	}
	public void setDuracaoMinima(Integer duracaoMinima) {
		DuracaoMinima = duracaoMinima;
	}
	public Integer getDuracaoMaxima() {
		return DuracaoMaxima;
	}
	public void setDuracaoMaxima(Integer duracaoMaxima) {
		DuracaoMaxima = duracaoMaxima;
	}	
	public String getCaminho() {
		return Caminho;
	}
	public void setCaminho(String caminho) {
		Caminho = caminho;
	}
	public String getCaminhoEditada() {
		return CaminhoEditada;
	}
	public void setCaminhoEditada(String caminhoEditada) {
		CaminhoEditada = caminhoEditada;
	}	
	public String getHash() {
		return Hash;
	}
	public void setHash(String hash) {
		Hash = hash;
	}
	public String getHashEditada() {
		return HashEditada;
	}
	public void setHashEditada(String hashEditada) {
		HashEditada = hashEditada;
	}
	public String getInformacaoAdicional() {
		return InformacaoAdicional;
	}
	public void setInformacaoAdicional(String informacaoAdicional) {
		InformacaoAdicional = informacaoAdicional;
	}
	public Boolean getEnviadoUgc() {
		return EnviadoUgc;
	}
	public void setEnviadoUgc(Boolean enviadoUgc) {
		EnviadoUgc = enviadoUgc;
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
	public Date getDataRegistro() {
		return DataRegistro;
	}
	public void setDataRegistro(Date dataRegistro) {
		DataRegistro = dataRegistro;
	}
	/**
	 * The accessor names drop the Is prefix of the field, so bean-style tools see this property as
	 * padrao rather than IsPadrao. getExtra and setExtra do the same for IsExtra.
	 */
	public Boolean getPadrao() {
		return IsPadrao;
	}
	public void setPadrao(Boolean padrao) {
		IsPadrao = padrao;
	}
	public byte[] getThumbnail() {
		return Thumbnail;
	}
	public void setThumbnail(byte[] thumbnail) {
		Thumbnail = thumbnail;
	}
	public Boolean getSemInformacao() {
		return SemInformacao;
	}
	public void setSemInformacao(Boolean semInformacao) {
		SemInformacao = semInformacao;
	}
	public Integer getAmostra() {
		return Amostra;
	}
	public void setAmostra(Integer amostra) {
		Amostra = amostra;
	}
	public Boolean getPossuiExtra() {
		return PossuiExtra;
	}
	public void setPossuiExtra(Boolean possuiExtra) {
		PossuiExtra = possuiExtra;
	}
	/**
	 * Returns the boxed IsExtra, which is null on a new instance, so it needs a null check before
	 * being used as a condition.
	 */
	public Boolean getExtra() {
		return IsExtra;
	}
	public void setExtra(Boolean extra) {
		IsExtra = extra;
	}	
	public Integer getTentativaIa() {
		return TentativaIa;
	}
	public void setTentativaIa(Integer tentativaIa) {
		TentativaIa = tentativaIa;
	}
	
	public Integer getCodigoUgc() {
		return CodigoUgc;
	}

	public void setCodigoUgc(Integer codigoUgc) {
		CodigoUgc = codigoUgc;
	}

	public Integer getCodigoBinario() {
		return CodigoBinario;
	}

	public void setCodigoBinario(Integer codigoBinario) {
		CodigoBinario = codigoBinario;
	}

	public Integer getCodigoBinarioEditada() {
		return CodigoBinarioEditada;
	}

	public void setCodigoBinarioEditada(Integer codigoBinarioEditada) {
		CodigoBinarioEditada = codigoBinarioEditada;
	}

	public Date getDataEdicao() {
		return DataEdicao;
	}

	public void setDataEdicao(Date dataEdicao) {
		DataEdicao = dataEdicao;
	}

	public String getIp() {
		return Ip;
	}

	public void setIp(String ip) {
		Ip = ip;
	}	
	
	public Integer getCodUrlMidiaDetran() {
		return CodUrlMidiaDetran;
	}	

	public void setCodUrlMidiaDetran(Integer codUrlMidiaDetran) {
		CodUrlMidiaDetran = codUrlMidiaDetran;
	}

	public Integer getCodURLMidiaDetranSituacao() {
		return CodURLMidiaDetranSituacao;
	}

	public void setCodURLMidiaDetranSituacao(Integer codURLMidiaDetranSituacao) {
		CodURLMidiaDetranSituacao = codURLMidiaDetranSituacao;
	}

	public Date getDataFinalizacaoVideo() {
		return DataFinalizacaoVideo;
	}

	public void setDataFinalizacaoVideo(Date dataFinalizacaoVideo) {
		DataFinalizacaoVideo = dataFinalizacaoVideo;
	}

	public Integer getTentativaEnvio() {
		return TentativaEnvio;
	}

	public void setTentativaEnvio(Integer tentativaEnvio) {
		TentativaEnvio = tentativaEnvio;
	}

	public String getErroEnvio() {
		return ErroEnvio;
	}

	public void setErroEnvio(String erroEnvio) {
		ErroEnvio = erroEnvio;
	}

	/**
	 * Returns null until a value is set, so the result cannot be unboxed directly in an if on a
	 * freshly built instance.
	 */
	public Boolean getEnviadoDetran() {
		return EnviadoDetran;
	}

	public void setEnviadoDetran(Boolean enviadoDetran) {
		EnviadoDetran = enviadoDetran;
	}

	public Integer getPrecisaoGps() {
		return PrecisaoGps;
	}

	public void setPrecisaoGps(Integer precisaoGps) {
		PrecisaoGps = precisaoGps;
	}

	public String getRetificacao() {
		return Retificacao;
	}

	public void setRetificacao(String retificacao) {
		Retificacao = retificacao;
	}

	public String getCaminhoOriginal() {
		return CaminhoOriginal;
	}

	public void setCaminhoOriginal(String caminhoOriginal) {
		CaminhoOriginal = caminhoOriginal;
	}

	public Integer getCodFonteCapturaImagem() {
		return CodFonteCapturaImagem;
	}

	public void setCodFonteCapturaImagem(Integer codFonteCapturaImagem) {
		CodFonteCapturaImagem = codFonteCapturaImagem;
	}

	public boolean isAusenteNaoAplicavelRequerApontamento() {
		return AusenteNaoAplicavelRequerApontamento;
	}

	public void setAusenteNaoAplicavelRequerApontamento(boolean ausenteNaoAplicavelRequerApontamento) {
		AusenteNaoAplicavelRequerApontamento = ausenteNaoAplicavelRequerApontamento;
	}

	public boolean isPermiteAusenteNaoAplicavel() {
		return PermiteAusenteNaoAplicavel;
	}

	public void setPermiteAusenteNaoAplicavel(boolean permiteAusenteNaoAplicavel) {
		PermiteAusenteNaoAplicavel = permiteAusenteNaoAplicavel;
	}

	/**
	 * Returns the boxed value despite the is prefix, so a caller writing if
	 * (m.isMidiaAusenteNaoAplicavel()) throws NullPointerException when the field was never set.
	 */
	public Boolean isMidiaAusenteNaoAplicavel() {
		return MidiaAusenteNaoAplicavel;
	}

	public void setMidiaAusenteNaoAplicavel(Boolean midiaAusenteNaoAplicavel) {
		MidiaAusenteNaoAplicavel = midiaAusenteNaoAplicavel;
	}
	public ServicoIA getServicoIA() {
		return servicoIA;
	}
	/**
	 * The field name starts in lowercase, unlike its neighbours, so this setter needs this. to
	 * tell the field from its parameter.
	 */
	public void setServicoIA(ServicoIA servicoIA) {
		this.servicoIA = servicoIA;
	}

}
