/*
 * Resolves tuning values for capture, AI validation and facial recognition from configuration JSON
 * cached in SharedPreferences. On construction the injected preferences are read once and parsed
 * with Gson into three snapshots: specific, global and portal. Each public getter asks the
 * specific snapshot first, then the global one, then returns a hard-coded fallback, so a specific
 * entry overrides a global entry of the same name. The private getConfig helpers do the matching:
 * case-insensitive name, exact type tag, and an optional modality filter taken from either a
 * ModalidadeMovel or a Vistoria. Later writes to the preferences are not seen by an existing
 * instance, because the snapshots are only assigned in init.
 */
package br.com.welvanix.branovia.sp.util.configuracao

import android.content.SharedPreferences

import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.db.dto.ModalidadeMovel
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.remote.model.Configuracoes
import br.com.welvanix.branovia.sp.data.remote.model.configuracoesEspeciais.ResponseConfiguracoesEspecificas

import com.google.gson.Gson

import javax.inject.Inject

/**
 * Takes no constructor parameters; its dependency arrives through field injection inside init, so
 * an instance is fully loaded as soon as construction returns.
 */
class ConfiguracoesUtil {

    /**
     * Assigned by the component's inject call in init; being lateinit, any read before that call
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Parsed from the SHARED_CONFIG_GLOBAIS key and used as the second source in every lookup
     * chain. Stays null when the key is absent or its JSON fails to parse, and a null snapshot
     * makes every helper return null for it, so the getter moves on to its fallback.
     */
    private var configuracoesGlobais: ResponseConfiguracoesEspecificas? = null
    /**
     * Parsed from SHARED_CONFIG_ESPECIFICAS and consulted first, so its entries win over
     * same-named global entries. It has the same type as the global snapshot, which is why one set
     * of helpers can read both.
     */
    private var configuracoesEspecificas: ResponseConfiguracoesEspecificas? = null
    /**
     * Portal snapshot from SHARED_CONFIG_PORTAL, deserialized into a different model; only
     * getPorcentagemRec reads it, as its last fallback.
     */
    private var configuracoes: Configuracoes? = null

    /**
     * Order matters: inject must run before the loaders, because each loader reads the lateinit
     * sharedPreferences. The three loaders have separate try blocks, so a failure in one leaves
     * the others loaded.
     */
    init {
        BranoViaApplication.getComponent().inject(this)
        initGlobais()
        initEspecificas()
        initPortal()
    }

    /**
     * When the key is missing, getString returns the null default and Gson.fromJson returns null
     * for null input, so the field stays null without an exception. Malformed JSON throws inside
     * the try and also leaves the field null.
     */
    private fun initEspecificas() {
        try {
            val json = sharedPreferences.getString(SHARED_CONFIG_ESPECIFICAS, null)
            configuracoesEspecificas = Gson().fromJson(json, ResponseConfiguracoesEspecificas::class.java)

        } catch (e: Exception) {
            // Failures are only printed; callers are not told a snapshot is missing and simply
            // receive global values or hard-coded fallbacks.
            e.printStackTrace()
        }
    }

    /**
     * Same pattern as initEspecificas but for the global key; both snapshots deserialize to
     * ResponseConfiguracoesEspecificas.
     */
    private fun initGlobais() {
        try {
            val json = sharedPreferences.getString(SHARED_CONFIG_GLOBAIS, null)
            configuracoesGlobais = Gson().fromJson(json, ResponseConfiguracoesEspecificas::class.java)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the portal JSON into Configuracoes, a different shape from the other two snapshots, so
     * the generic getConfig helpers cannot read it.
     */
    private fun initPortal() {
        try {
            val json = sharedPreferences.getString(SHARED_CONFIG_PORTAL, null)
            configuracoes = Gson().fromJson(json, Configuracoes::class.java)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Chain is specific, then global, then the portal's porcentagemRecFacial. The last step uses
     * !!, so if neither list yields a usable int entry and the portal snapshot is null, this
     * throws NullPointerException; unlike the other getters there is no hard-coded fallback.
     */
    fun getPorcentagemRec(modalidade: ModalidadeMovel?): Int {
        return getConfigInt(configuracoesEspecificas, VAL_NAME_PORCENTAGEM_REC, modalidade)
               ?: getConfigInt(configuracoesGlobais, VAL_NAME_PORCENTAGEM_REC, modalidade)
               ?: configuracoes!!.porcentagemRecFacial
    }

    /**
     * Filtered by the vistoria's codModalidade. A bool entry whose valor is anything other than
     * "true" (ignoring case) reads as false rather than as missing, so it ends the chain instead
     * of falling through to the global list.
     */
    fun getPermitirCapturaSemGPS(vistoria: Vistoria?): Boolean {
        return getConfigBool(configuracoesEspecificas, VAL_NAME_PERMITIR_CAPTURA_SEM_GPS, vistoria)
               ?: getConfigBool(configuracoesGlobais, VAL_NAME_PERMITIR_CAPTURA_SEM_GPS, vistoria)
               ?: false
    }

    /**
     * Reads the entry named by VAL_RAIO_MAXIMO_SEM_GPS, whose text is "RaioMaximoSemPatio"; the
     * fallback is 50 when neither list has a matching int.
     */
    fun getRaioMaximoSemGPS(vistoria: Vistoria?): Int {
        return getConfigInt(configuracoesEspecificas, VAL_RAIO_MAXIMO_SEM_GPS, vistoria)
               ?: getConfigInt(configuracoesGlobais, VAL_RAIO_MAXIMO_SEM_GPS, vistoria)
               ?: 50
    }

    /**
     * Looked up as an int and converted to Float, so an entry typed "double" is skipped by
     * getConfigInt. Example: specific absent, global "25" gives 25.0f; both absent gives 30.0f.
     */
    fun getPorcentagemAntispoofingErro(modalidade: ModalidadeMovel?): Float {
        return (getConfigInt(configuracoesEspecificas, VAL_NAME_PORCENTAGEM_ANTISPOOFINF_ERRO_MAX, modalidade)
                ?: getConfigInt(configuracoesGlobais, VAL_NAME_PORCENTAGEM_ANTISPOOFINF_ERRO_MAX, modalidade)
                ?: 30).toFloat()
    }

    /**
     * takeIf rejects zero and negatives at each level, so a non-positive value falls through
     * instead of being used. Example: specific "0" and global "3" gives 3; specific "-1" with no
     * global entry gives 5.
     */
    fun getQuantidadeFramesAntispoofing(modalidade: ModalidadeMovel?): Int {
        return getConfigInt(configuracoesEspecificas, VAL_NAME_QUANTIDADE_FRAMES_ANTISPOOFING, modalidade)?.takeIf { it > 0 }
               ?: getConfigInt(configuracoesGlobais, VAL_NAME_QUANTIDADE_FRAMES_ANTISPOOFING, modalidade)?.takeIf { it > 0 }
               ?: 5
    }

    /**
     * Int with fallback 100. A non-numeric valor in the first matching entry throws
     * NumberFormatException from toInt, which is not caught on the way up.
     */
    fun getLimiteEnvioIa(vistoria: Vistoria?): Int {
        return getConfigInt(configuracoesEspecificas, VAL_NAME_LIMITE_ENVIO_IA, vistoria)
               ?: getConfigInt(configuracoesGlobais, VAL_NAME_LIMITE_ENVIO_IA, vistoria)
               ?: 100
    }

    /**
     * Bool flag with fallback false; an explicit "false" in the specific list stops a global
     * "true" from applying.
     */
    fun getValidarIA(vistoria: Vistoria?): Boolean {
        return getConfigBool(configuracoesEspecificas, VAL_NAME_VALIDAR_IA, vistoria)
               ?: getConfigBool(configuracoesGlobais, VAL_NAME_VALIDAR_IA, vistoria)
               ?: false
    }

    /**
     * Filtered by the ModalidadeMovel's codigo rather than a Vistoria, so the caller only needs a
     * modality to resolve it.
     */
    fun getEnviarTentativaFacialLogin(modalidade: ModalidadeMovel?): Boolean {
        return getConfigBool(configuracoesEspecificas, VAL_NAME_ENVIAR_TENTATIVA_FACIAL_LOGIN, modalidade)
               ?: getConfigBool(configuracoesGlobais, VAL_NAME_ENVIAR_TENTATIVA_FACIAL_LOGIN, modalidade)
               ?: false
    }

    /**
     * Same flag shape as the login variant but keyed on a Vistoria's codModalidade; fallback
     * false.
     */
    fun getEnviarTentativaFacialVistoria(vistoria: Vistoria?): Boolean {
        return getConfigBool(configuracoesEspecificas, VAL_NAME_ENVIAR_TENTATIVA_FACIAL_VISTORIA, vistoria)
               ?: getConfigBool(configuracoesGlobais, VAL_NAME_ENVIAR_TENTATIVA_FACIAL_VISTORIA, vistoria)
               ?: false
    }


    /**
     * Returned as the raw valor text, with "" when neither list resolves; any parsing is left to
     * the caller.
     */
    fun getValorHashPerceptual(modalidade: ModalidadeMovel?): String {
        return getConfigString(configuracoesEspecificas, VAL_NAME_VALOR_HASH_PERCEPTUAL, modalidade)
               ?: getConfigString(configuracoesGlobais, VAL_NAME_VALOR_HASH_PERCEPTUAL, modalidade)
               ?: ""

    }

    /**
     * Separate entry from the photo variant, resolved the same way and also defaulting to "".
     */
    fun getValorHashPerceptualVideo(modalidade: ModalidadeMovel?): String {
        return getConfigString(configuracoesEspecificas, VAL_NAME_VALOR_HASH_PERCEPTUAL_VIDEO, modalidade)
               ?: getConfigString(configuracoesGlobais, VAL_NAME_VALOR_HASH_PERCEPTUAL_VIDEO, modalidade)
               ?: ""
    }

    /**
     * Returned as the raw string valor, with "" when unset; no numeric conversion happens here, so
     * callers must convert it themselves.
     */
    fun getNumeroFramesSemelhantes(modalidade: ModalidadeMovel?): String {
        return getConfigString(configuracoesEspecificas, VAL_NAME_NUMERO_FRAMES_SEMELHANTES, modalidade)
               ?: getConfigString(configuracoesGlobais, VAL_NAME_NUMERO_FRAMES_SEMELHANTES, modalidade)
               ?: ""
    }

    /**
     * Resolves a "WxH" string and parses it with getResolucaoSplited. Example: "1280x720" gives
     * Pair(1280, 720), width first. The fallback string goes through the same parser.
     */
    fun getFotoCapturaResolucao(vistoria: Vistoria?): Pair<Int, Int> {
        val resolucao = getConfigString(configuracoesEspecificas, VAL_NAME_FOTO_CAPTURA_RESOLUCAO, vistoria)
                        ?: getConfigString(configuracoesGlobais, VAL_NAME_FOTO_CAPTURA_RESOLUCAO, vistoria) ?: "1920x1080"
        return getResolucaoSplited(resolucao)
    }

    /**
     * Same resolution handling as getFotoCapturaResolucao, with its own entry name and the same
     * fallback.
     */
    fun getVideoCapturaResolucao(vistoria: Vistoria?): Pair<Int, Int> {
        val resolucao = getConfigString(configuracoesEspecificas, VAL_NAME_VIDEO_CAPTURA_RESOLUCAO, vistoria)
                        ?: getConfigString(configuracoesGlobais, VAL_NAME_VIDEO_CAPTURA_RESOLUCAO, vistoria) ?: "1920x1080"
        return getResolucaoSplited(resolucao)
    }

    /**
     * Third resolution getter; a malformed configured string throws from getResolucaoSplited
     * rather than falling back.
     */
    fun getFotoCompressaoResolucao(vistoria: Vistoria?): Pair<Int, Int> {
        val resolucao = getConfigString(configuracoesEspecificas, VAL_NAME_FOTO_COMPRESSAO_RESOLUCAO, vistoria)
                        ?: getConfigString(configuracoesGlobais, VAL_NAME_FOTO_COMPRESSAO_RESOLUCAO, vistoria) ?: "1920x1080"
        return getResolucaoSplited(resolucao)
    }

    /**
     * Int with fallback 3000; the value is passed through unscaled.
     */
    fun getVideoCompressaoBitrate(vistoria: Vistoria?): Int {
        return getConfigInt(configuracoesEspecificas, VAL_NAME_VIDEO_COMPRESSAO_BITRATE, vistoria)
               ?: getConfigInt(configuracoesGlobais, VAL_NAME_VIDEO_COMPRESSAO_BITRATE, vistoria)
               ?: 3000
    }

    /**
     * Int with fallback 30.
     */
    fun getVideoCompressaoFps(vistoria: Vistoria?): Int {
        return getConfigInt(configuracoesEspecificas, VAL_NAME_VIDEO_COMPRESSAO_FPS, vistoria)
               ?: getConfigInt(configuracoesGlobais, VAL_NAME_VIDEO_COMPRESSAO_FPS, vistoria)
               ?: 30
    }

    /**
     * Bool with fallback false.
     */
    fun getEnviarVistoriaComErroIA(vistoria: Vistoria?): Boolean {
        return getConfigBool(configuracoesEspecificas, VAL_NAME_ENVIAR_VISTORIA_COM_ERRO_IA, vistoria)
               ?: getConfigBool(configuracoesGlobais, VAL_NAME_ENVIAR_VISTORIA_COM_ERRO_IA, vistoria)
               ?: false
    }

    /**
     * Bool with fallback false, resolved per vistoria modality.
     */
    fun getDescartarMidiaReprovada(vistoria: Vistoria?): Boolean {
        return getConfigBool(configuracoesEspecificas, VAL_NAME_DESCARTAR_MIDIA_REPROVADA, vistoria)
               ?: getConfigBool(configuracoesGlobais, VAL_NAME_DESCARTAR_MIDIA_REPROVADA, vistoria)
               ?: false
    }

    /**
     * No fallback: returns null when neither list resolves a matching string entry, so callers
     * must handle null.
     */
    fun getServicosIADescartarReprova(vistoria: Vistoria?): String? {
        return getConfigString(configuracoesEspecificas, VAL_NAME_SERVICOS_IA_DESCARTAR_REPROVA, vistoria)
               ?: getConfigString(configuracoesGlobais, VAL_NAME_SERVICOS_IA_DESCARTAR_REPROVA, vistoria)
    }

    /**
     * Stored as an int entry and widened to Long; fallback 5000. An entry typed "double" is
     * ignored here.
     */
    fun getObstructionWindowMs(vistoria: Vistoria?): Long {
        return (getConfigInt(configuracoesEspecificas, VAL_NAME_OBSTRUCTION_WINDOWS_MS, vistoria)
                ?: getConfigInt(configuracoesGlobais, VAL_NAME_OBSTRUCTION_WINDOWS_MS, vistoria)
                ?: 5000).toLong()
    }

    /**
     * Doubles only come through getConfigDouble, which has just a Vistoria variant; the tipo must
     * be exactly "double", so an "int"-typed entry with the same name is skipped. Fallback 60.0.
     */
    fun getObstructionVarThreshold(vistoria: Vistoria?): Double {
        return getConfigDouble(configuracoesEspecificas, VAL_NAME_OBSTRUCTION_VAR_THRESHOLD, vistoria)
               ?: getConfigDouble(configuracoesGlobais, VAL_NAME_OBSTRUCTION_VAR_THRESHOLD, vistoria) ?: 60.0
    }

    /**
     * Double with fallback 35.0, resolved independently of the other obstruction values.
     */
    fun getObstructionThreshold(vistoria: Vistoria?): Double {
        return getConfigDouble(configuracoesEspecificas, VAL_NAME_OBSTRUCTION_THRESHOLD, vistoria)
               ?: getConfigDouble(configuracoesGlobais, VAL_NAME_OBSTRUCTION_THRESHOLD, vistoria) ?: 35.0
    }

    /**
     * Double with fallback 70.0.
     */
    fun getObstructionPercentage(vistoria: Vistoria?): Double {
        return getConfigDouble(configuracoesEspecificas, VAL_NAME_OBSTRUCTION_PERCENTAGE, vistoria)
               ?: getConfigDouble(configuracoesGlobais, VAL_NAME_OBSTRUCTION_PERCENTAGE, vistoria) ?: 70.0
    }

    /**
     * Double with fallback 20.0.
     */
    fun getObstructionAreaThreshold(vistoria: Vistoria?): Double {
        return getConfigDouble(configuracoesEspecificas, VAL_NAME_OBSTRUCTION_AREA_THRESHOLD, vistoria)
               ?: getConfigDouble(configuracoesGlobais, VAL_NAME_OBSTRUCTION_AREA_THRESHOLD, vistoria) ?: 20.0
    }

    /**
     * Int with fallback 370.
     */
    fun getVideoVeiculoGraus(vistoria: Vistoria?): Int {
        return getConfigInt(configuracoesEspecificas, VAL_NAME_VIDEO_VEICULO_GRAUS, vistoria)
               ?: getConfigInt(configuracoesGlobais, VAL_NAME_VIDEO_VEICULO_GRAUS, vistoria)
               ?: 370
    }

    /**
     * Int with fallback 95.
     */
    fun getFinalizar360Porcentagem(vistoria: Vistoria?): Int {
        return getConfigInt(configuracoesEspecificas, VAL_NAME_FINALIZAR_360_PORCENTAGEM, vistoria)
               ?: getConfigInt(configuracoesGlobais, VAL_NAME_FINALIZAR_360_PORCENTAGEM, vistoria)
               ?: 95
    }

    /**
     * Bool with fallback false.
     */
    fun getValidarRecapturaVideo(vistoria: Vistoria?): Boolean {
        return getConfigBool(configuracoesEspecificas, VAL_NAME_VALIDAR_RECAPTURA_VIDEO, vistoria)
               ?: getConfigBool(configuracoesGlobais, VAL_NAME_VALIDAR_RECAPTURA_VIDEO, vistoria)
               ?: false
    }

    /**
     * Int with fallback 50.
     */
    fun getPorcentagemAceitaRecapturaVideo(vistoria: Vistoria?): Int {
        return getConfigInt(configuracoesEspecificas, VAL_NAME_PORCENTAGEM_ACEITA_RECAPTURA_VIDEO, vistoria)
               ?: getConfigInt(configuracoesGlobais, VAL_NAME_PORCENTAGEM_ACEITA_RECAPTURA_VIDEO, vistoria)
               ?: 50
    }

    /**
     * Int with fallback 2000.
     */
    fun getIntervaloObtemFramesVideoMs(vistoria: Vistoria?): Int {
        return getConfigInt(configuracoesEspecificas, VAL_NAME_INTERVALO_OBTEM_FRAMES_VIDEO_MS, vistoria)
               ?: getConfigInt(configuracoesGlobais, VAL_NAME_INTERVALO_OBTEM_FRAMES_VIDEO_MS, vistoria)
               ?: 2000
    }

    /**
     * Bool with fallback false; the list of media it applies to comes from
     * getValidarObstrucaoFotoMidias.
     */
    fun getValidarObstrucaoFoto(vistoria: Vistoria?): Boolean {
        return getConfigBool(configuracoesEspecificas, VAL_NAME_VALIDAR_OBSTRUCAO_FOTO, vistoria)
               ?: getConfigBool(configuracoesGlobais, VAL_NAME_VALIDAR_OBSTRUCAO_FOTO, vistoria)
               ?: false
    }

    /**
     * Comma-separated list split without trimming: "a, b" gives ["a", " b"]. An empty valor yields
     * [""], not an empty list; null only when no entry resolves.
     */
    fun getValidarObstrucaoFotoMidias(vistoria: Vistoria?): List<String>? {
        val midias = getConfigString(configuracoesEspecificas, VAL_NAME_VALIDAR_OBSTRUCAO_FOTO_MIDIAS, vistoria)
                     ?: getConfigString(configuracoesGlobais, VAL_NAME_VALIDAR_OBSTRUCAO_FOTO_MIDIAS, vistoria)
        return midias?.split(",")
    }

    /**
     * Bool with fallback false.
     */
    fun getValidarDuploVeiculo(vistoria: Vistoria?): Boolean {
        return getConfigBool(configuracoesEspecificas, VAL_NAME_VALIDAR_DUPLO_VEICULO, vistoria)
               ?: getConfigBool(configuracoesGlobais, VAL_NAME_VALIDAR_DUPLO_VEICULO, vistoria)
               ?: false
    }

    /**
     * The three BBox percentages resolve independently, each falling back to 70.
     */
    fun getPorcentagemBBoxVeiculoFotoSeguranca(vistoria: Vistoria?): Int {
        return getConfigInt(configuracoesEspecificas, VAL_NAME_PORCENTAGEM_BBOX_VEICULO_FOTO_SEGURANCA, vistoria)
               ?: getConfigInt(configuracoesGlobais, VAL_NAME_PORCENTAGEM_BBOX_VEICULO_FOTO_SEGURANCA, vistoria)
               ?: 70
    }

    /**
     * Int with fallback 70.
     */
    fun getPorcentagemBBoxVeiculoFotoEstrutura(vistoria: Vistoria?): Int {
        return getConfigInt(configuracoesEspecificas, VAL_NAME_PORCENTAGEM_BBOX_VEICULO_FOTO_ESTRUTURA, vistoria)
               ?: getConfigInt(configuracoesGlobais, VAL_NAME_PORCENTAGEM_BBOX_VEICULO_FOTO_ESTRUTURA, vistoria)
               ?: 70
    }

    /**
     * Int with fallback 70.
     */
    fun getPorcentagemBBoxVeiculoFotoIdentificacao(vistoria: Vistoria?): Int {
        return getConfigInt(configuracoesEspecificas, VAL_NAME_PORCENTAGEM_BBOX_VEICULO_FOTO_IDENTIFICACAO, vistoria)
               ?: getConfigInt(configuracoesGlobais, VAL_NAME_PORCENTAGEM_BBOX_VEICULO_FOTO_IDENTIFICACAO, vistoria)
               ?: 70
    }

    /**
     * Same comma split as getValidarObstrucaoFotoMidias with no trimming; null when unset.
     */
    fun getFotosValidaDuploVeiculo(vistoria: Vistoria?): List<String>? {
        val fotos = getConfigString(configuracoesEspecificas, VAL_NAME_FOTOS_VALIDA_DUPLO_VEICULO, vistoria)
                    ?: getConfigString(configuracoesGlobais, VAL_NAME_FOTOS_VALIDA_DUPLO_VEICULO, vistoria)
        return fotos?.split(",")
    }

    /**
     * Bool with fallback false.
     */
    fun getValidarAusenciaVeiculo(vistoria: Vistoria?): Boolean {
        return getConfigBool(configuracoesEspecificas, VAL_NAME_VALIDAR_AUSENCIA_VEICULO, vistoria)
               ?: getConfigBool(configuracoesGlobais, VAL_NAME_VALIDAR_AUSENCIA_VEICULO, vistoria) ?: false
    }

    /**
     * Int with fallback 0.
     */
    fun getMsPermitidoAusenciaVeiculo(vistoria: Vistoria?): Int {
        return getConfigInt(configuracoesEspecificas, VAL_NAME_MS_PERMITIDO_AUSENCIA_VEICULO, vistoria)
               ?: getConfigInt(configuracoesGlobais, VAL_NAME_MS_PERMITIDO_AUSENCIA_VEICULO, vistoria) ?: 0
    }

    /**
     * Int with fallback 50.
     */
    fun getPorcentagemOrientacaoVeiculos(vistoria: Vistoria?): Int {
        return getConfigInt(configuracoesEspecificas, VAL_NAME_PORCENTAGEM_ORIENTACAO_VEICULOS, vistoria)
               ?: getConfigInt(configuracoesGlobais, VAL_NAME_PORCENTAGEM_ORIENTACAO_VEICULOS, vistoria)
               ?: 50
    }

    /**
     * Bool with fallback false.
     */
    fun getReconhecimentoValidacaoPiscadaAtivada(vistoria: Vistoria?): Boolean {
        return getConfigBool(configuracoesEspecificas, VAL_NAME_RECONHECIMENTO_VALIDACAO_PISCADA_ATIVADA, vistoria)
               ?: getConfigBool(configuracoesGlobais, VAL_NAME_RECONHECIMENTO_VALIDACAO_PISCADA_ATIVADA, vistoria)
               ?: false
    }

    /**
     * One of the flags whose fallback is true, so when both lists lack the entry the feature is
     * enabled.
     */
    fun getSorrirRecFacial(vistoria: Vistoria?): Boolean {
        return getConfigBool(configuracoesEspecificas, VAL_NAME_SORRIR_REC_FACIAL, vistoria)
               ?: getConfigBool(configuracoesGlobais, VAL_NAME_SORRIR_REC_FACIAL, vistoria)
               ?: true
    }

    /**
     * Fallback true, like getSorrirRecFacial.
     */
    fun getVerificarExistenciaMovimentosPendentes(vistoria: Vistoria?): Boolean {
        return getConfigBool(configuracoesEspecificas, VAL_NAME_VERIFICAR_MOVIMENTOS_PENDENTES, vistoria)
               ?: getConfigBool(configuracoesGlobais, VAL_NAME_VERIFICAR_MOVIMENTOS_PENDENTES, vistoria)
               ?: true
    }

    /**
     * Int with fallback 50.
     */
    fun getReconhecimentoPorcentagemInternaMin(vistoria: Vistoria?): Int {
        return getConfigInt(configuracoesEspecificas, VAL_NAME_RECONHECIMENTO_PORCENTAGEM_INTERNA_MIN, vistoria)
               ?: getConfigInt(configuracoesGlobais, VAL_NAME_RECONHECIMENTO_PORCENTAGEM_INTERNA_MIN, vistoria)
               ?: 50
    }

    /**
     * Int with fallback 80; resolved separately from the internal minimum.
     */
    fun getReconhecimentoPorcentagemExternaMin(vistoria: Vistoria?): Int {
        return getConfigInt(configuracoesEspecificas, VAL_NAME_RECONHECIMENTO_PORCENTAGEM_EXTERNA_MIN, vistoria)
               ?: getConfigInt(configuracoesGlobais, VAL_NAME_RECONHECIMENTO_PORCENTAGEM_EXTERNA_MIN, vistoria)
               ?: 80
    }

    /**
     * Fallback true.
     */
    fun getReconhecimentoAntispoofingAtivado(vistoria: Vistoria?): Boolean {
        return getConfigBool(configuracoesEspecificas, VAL_NAME_RECONHECIMENTO_ANTISPOOFING_ATIVADO, vistoria)
               ?: getConfigBool(configuracoesGlobais, VAL_NAME_RECONHECIMENTO_ANTISPOOFING_ATIVADO, vistoria)
               ?: true
    }

    /**
     * Double threshold; the fallback constant is used only when neither list resolves a matching
     * "double" entry.
     */
    fun getValorAntispoofingNovo(vistoria: Vistoria?): Double {
        return getConfigDouble(configuracoesEspecificas, VAL_NAME_VALOR_ANTISPOOFING_NOVO, vistoria)
               ?: getConfigDouble(configuracoesGlobais, VAL_NAME_VALOR_ANTISPOOFING_NOVO, vistoria)
               ?: 0.513496
    }

    /**
     * Double with fallback 0.5.
     */
    fun getValorAntispoofingAntigo(vistoria: Vistoria?): Double {
        return getConfigDouble(configuracoesEspecificas, VAL_NAME_VALOR_ANTISPOOFING_ANTIGO, vistoria)
               ?: getConfigDouble(configuracoesGlobais, VAL_NAME_VALOR_ANTISPOOFING_ANTIGO, vistoria)
               ?: 0.5
    }

    /**
     * Fallback true.
     */
    fun getValidarOculosEscuros(vistoria: Vistoria?): Boolean {
        return getConfigBool(configuracoesEspecificas, VAL_NAME_VALIDAR_OCULOS_ESCUROS, vistoria)
               ?: getConfigBool(configuracoesGlobais, VAL_NAME_VALIDAR_OCULOS_ESCUROS, vistoria)
               ?: true
    }

    /**
     * Fallback true.
     */
    fun getValidarMascaraFacial(vistoria: Vistoria?): Boolean {
        return getConfigBool(configuracoesEspecificas, VAL_NAME_VALIDAR_MASCARA_FACIAL, vistoria)
               ?: getConfigBool(configuracoesGlobais, VAL_NAME_VALIDAR_MASCARA_FACIAL, vistoria)
               ?: true
    }

    /**
     * Double with fallback 0.971389.
     */
    fun getValorOculosEscuros(vistoria: Vistoria?): Double {
        return getConfigDouble(configuracoesEspecificas, VAL_NAME_VALOR_OCULOS_ESCUROS, vistoria)
               ?: getConfigDouble(configuracoesGlobais, VAL_NAME_VALOR_OCULOS_ESCUROS, vistoria)
               ?: 0.971389
    }

    /**
     * Double with fallback 0.5.
     */
    fun getValorMascaraFacial(vistoria: Vistoria?): Double {
        return getConfigDouble(configuracoesEspecificas, VAL_NAME_VALOR_MASCARA_FACIAL, vistoria)
               ?: getConfigDouble(configuracoesGlobais, VAL_NAME_VALOR_MASCARA_FACIAL, vistoria)
               ?: 0.5
    }

    /**
     * Fallback true.
     */
    fun getReconhecimentoQualidadeImagemValidar(vistoria: Vistoria?): Boolean {
        return getConfigBool(configuracoesEspecificas, VAL_NAME_RECONHECIMENTO_QUALIDADE_IMAGEM_VALIDAR, vistoria)
               ?: getConfigBool(configuracoesGlobais, VAL_NAME_RECONHECIMENTO_QUALIDADE_IMAGEM_VALIDAR, vistoria)
               ?: true
    }

    /**
     * Int with fallback 8.
     */
    fun getReconhecimentoQualidadeImagemSampleStep(vistoria: Vistoria?): Int {
        return getConfigInt(configuracoesEspecificas, VAL_NAME_RECONHECIMENTO_QUALIDADE_IMAGEM_SAMPLE_STEP, vistoria)
               ?: getConfigInt(configuracoesGlobais, VAL_NAME_RECONHECIMENTO_QUALIDADE_IMAGEM_SAMPLE_STEP, vistoria)
               ?: 8
    }

    /**
     * Minimum and maximum resolve separately; nothing here checks that the minimum stays below the
     * maximum.
     */
    fun getReconhecimentoQualidadeImagemBrilhoMin(vistoria: Vistoria?): Int {
        return getConfigInt(configuracoesEspecificas, VAL_NAME_RECONHECIMENTO_QUALIDADE_IMAGEM_BRILHO_MIN, vistoria)
               ?: getConfigInt(configuracoesGlobais, VAL_NAME_RECONHECIMENTO_QUALIDADE_IMAGEM_BRILHO_MIN, vistoria)
               ?: 40
    }

    /**
     * Int with fallback 220.
     */
    fun getReconhecimentoQualidadeImagemBrilhoMax(vistoria: Vistoria?): Int {
        return getConfigInt(configuracoesEspecificas, VAL_NAME_RECONHECIMENTO_QUALIDADE_IMAGEM_BRILHO_MAX, vistoria)
               ?: getConfigInt(configuracoesGlobais, VAL_NAME_RECONHECIMENTO_QUALIDADE_IMAGEM_BRILHO_MAX, vistoria)
               ?: 220
    }

    /**
     * Double with fallback 15.0.
     */
    fun getReconhecimentoQualidadeImagemContrasteMin(vistoria: Vistoria?): Double {
        return getConfigDouble(configuracoesEspecificas, VAL_NAME_RECONHECIMENTO_QUALIDADE_IMAGEM_CONTRASTE_MIN, vistoria)
               ?: getConfigDouble(configuracoesGlobais, VAL_NAME_RECONHECIMENTO_QUALIDADE_IMAGEM_CONTRASTE_MIN, vistoria)
               ?: 15.0
    }

    /**
     * Double with fallback 8.0.
     */
    fun getReconhecimentoQualidadeImagemNitidezMin(vistoria: Vistoria?): Double {
        return getConfigDouble(configuracoesEspecificas, VAL_NAME_RECONHECIMENTO_QUALIDADE_IMAGEM_NITIDEZ_MIN, vistoria)
               ?: getConfigDouble(configuracoesGlobais, VAL_NAME_RECONHECIMENTO_QUALIDADE_IMAGEM_NITIDEZ_MIN, vistoria)
               ?: 8.0
    }

    /**
     * Raw string with "" when unset.
     */
    fun getModeloAusenciaVideo(vistoria: Vistoria?): String {
        return getConfigString(configuracoesEspecificas, VAL_NAME_MODELO_AUSENCIA_VIDEO, vistoria)
               ?: getConfigString(configuracoesGlobais, VAL_NAME_MODELO_AUSENCIA_VIDEO, vistoria)
               ?: ""
    }

    /**
     * Splits on ";" rather than "," and, unlike the comma lists, returns an empty list instead of
     * null when unset. Example: "a;b" gives ["a", "b"].
     */
    fun getServicosIADescartarReprovaAvaria(vistoria: Vistoria?): List<String> {
        val servicos = getConfigString(configuracoesEspecificas, VAL_NAME_SERVICOS_IA_DESCARTAR_REPROVA_AVARIA, vistoria)
                       ?: getConfigString(configuracoesGlobais, VAL_NAME_SERVICOS_IA_DESCARTAR_REPROVA_AVARIA, vistoria)
        return servicos?.split(";") ?: listOf()
    }

    /**
     * Bool with fallback false.
     */
    fun getValidarObstrucaoPos360(vistoria: Vistoria?): Boolean {
        return getConfigBool(configuracoesEspecificas, VAL_NAME_VALIDAR_OBSTRUCAO_POS_360, vistoria)
               ?: getConfigBool(configuracoesGlobais, VAL_NAME_VALIDAR_OBSTRUCAO_POS_360, vistoria) ?: false
    }

    /**
     * Int with fallback 0.
     */
    fun getValidarAusenciaVeiculoPecaMinima(vistoria: Vistoria?): Int {
        return getConfigInt(configuracoesEspecificas, VAL_NAME_VALIDAR_AUSENCIA_VEICULO_PECA_MINIMA, vistoria)
               ?: getConfigInt(configuracoesGlobais, VAL_NAME_VALIDAR_AUSENCIA_VEICULO_PECA_MINIMA, vistoria) ?: 0
    }

    /**
     * Int with fallback 0.
     */
    fun getValidarAusenciaVeiculoPorcentagem(vistoria: Vistoria?): Int {
        return getConfigInt(configuracoesEspecificas, VAL_NAME_VALIDAR_AUSENCIA_VEICULO_PORCENTAGEM, vistoria)
               ?: getConfigInt(configuracoesGlobais, VAL_NAME_VALIDAR_AUSENCIA_VEICULO_PORCENTAGEM, vistoria) ?: 0
    }

    /**
     * Bool with fallback false.
     */
    fun getValidarVersaoAplicativo(vistoria: Vistoria?): Boolean {
        return getConfigBool(configuracoesEspecificas, VAL_NAME_VALIDAR_VERSAO_APLICATIVO, vistoria)
               ?: getConfigBool(configuracoesGlobais, VAL_NAME_VALIDAR_VERSAO_APLICATIVO, vistoria) ?: false
    }

    /**
     * Raw string, "" when unset; no splitting happens here, unlike the list getters.
     */
    fun getVersoesPermitidasAplicativo(vistoria: Vistoria?): String {
        return getConfigString(configuracoesEspecificas, VAL_NAME_VERSOES_PERMITIDAS_APLICATIVO, vistoria)
               ?: getConfigString(configuracoesGlobais, VAL_NAME_VERSOES_PERMITIDAS_APLICATIVO, vistoria) ?: ""
    }

    /**
     * Bool with fallback false.
     */
    fun getVerificarHorarioCelular(vistoria: Vistoria?): Boolean {
        return getConfigBool(configuracoesEspecificas, VAL_NAME_VERIFICAR_HORARIO_CELULAR, vistoria)
               ?: getConfigBool(configuracoesGlobais, VAL_NAME_VERIFICAR_HORARIO_CELULAR, vistoria) ?: false
    }

    /**
     * Int with fallback 5.
     */
    fun getMinutosToleranciaCelular(vistoria: Vistoria?): Int {
        return getConfigInt(configuracoesEspecificas, VAL_NAME_MINUTOS_TOLERANCIA_CELULAR, vistoria)
               ?: getConfigInt(configuracoesGlobais, VAL_NAME_MINUTOS_TOLERANCIA_CELULAR, vistoria) ?: 5
    }

    /**
     * Ignores vistoria and never reads the configuration; the result is always 1920.
     */
    fun getReconhecimentoHeight(vistoria: Vistoria?): Int =
        1920

    /**
     * Likewise fixed at 1080 whatever the argument.
     */
    fun getReconhecimentoWidth(vistoria: Vistoria?): Int =
        1080

    /**
     * Linear scan of the entry list. The name match ignores case via lowercase(), but tipo must
     * equal "int" exactly. Only the first entry with matching name and type decides the outcome:
     * if its codModalidadeDetranEstado is set and differs from mobilityType.codigo, null is
     * returned at once and later entries are not examined. A null modality on either side lets the
     * entry apply.
     */
    private fun getConfigInt(config: ResponseConfiguracoesEspecificas?, nomeCampo: String, mobilityType: ModalidadeMovel?): Int? {
        // The Elvis return covers both a missing snapshot and a null entry list.
        val list = config?.configuracoesEspecificas ?: return null
        for (i in list.indices) {
            val campo = list[i]
            if (campo.nome.lowercase() == nomeCampo.lowercase()) {
                // A same-named entry of another type is skipped and the scan continues.
                if (campo.tipo == "int") {
                    if (campo.codModalidadeDetranEstado != null && mobilityType != null && campo.codModalidadeDetranEstado != mobilityType.codigo) return null
                    // toInt throws NumberFormatException on text such as "12.5" or "", and that
                    // propagates to the public getter's caller.
                    return campo.valor.toInt()
                }
            }
        }
        return null
    }

    /**
     * Vistoria twin of the method above: same scan and rules, but the filter compares against
     * vistoria.codModalidade. Example: entries [{nome "x", tipo "int", modality 2, valor "7"}]
     * with a vistoria whose codModalidade is 3 gives null, so the caller tries the global list
     * next.
     */
    private fun getConfigInt(config: ResponseConfiguracoesEspecificas?, nomeCampo: String, vistoria: Vistoria?): Int? {
        val list = config?.configuracoesEspecificas ?: return null
        for (i in list.indices) {
            val campo = list[i]
            if (campo.nome.lowercase() == nomeCampo.lowercase()) {
                if (campo.tipo == "int") {
                    if (campo.codModalidadeDetranEstado != null && vistoria != null && campo.codModalidadeDetranEstado != vistoria.codModalidade)
                        return null
                    return campo.valor.toInt()
                }
            }
        }
        return null
    }

    /**
     * Bool lookup with the same scan rules. toBoolean yields true only for "true" in any case, so
     * "1" or "yes" read as false and are returned as a real value, not null.
     */
    private fun getConfigBool(config: ResponseConfiguracoesEspecificas?, nomeCampo: String, mobilityType: ModalidadeMovel?): Boolean? {
        val list = config?.configuracoesEspecificas ?: return null
        for (i in list.indices) {
            val campo = list[i]
            if (campo.nome.lowercase() == nomeCampo.lowercase()) {
                if (campo.tipo == "bool") {
                    if (campo.codModalidadeDetranEstado != null && mobilityType != null && campo.codModalidadeDetranEstado != mobilityType.codigo) return null
                    return campo.valor.toBoolean()
                }
            }
        }
        return null
    }

    /**
     * Vistoria variant of the bool lookup; same scan, filter compared against
     * vistoria.codModalidade.
     */
    private fun getConfigBool(config: ResponseConfiguracoesEspecificas?, nomeCampo: String, vistoria: Vistoria?): Boolean? {
        val list = config?.configuracoesEspecificas ?: return null
        for (i in list.indices) {
            val campo = list[i]
            if (campo.nome.lowercase() == nomeCampo.lowercase()) {
                if (campo.tipo == "bool") {
                    if (campo.codModalidadeDetranEstado != null && vistoria != null && campo.codModalidadeDetranEstado != vistoria.codModalidade)
                        return null
                    return campo.valor.toBoolean()
                }
            }
        }
        return null
    }

    /**
     * Returns valor unchanged, so an empty string is returned as is and does not trigger the
     * caller's fallback.
     */
    private fun getConfigString(config: ResponseConfiguracoesEspecificas?, nomeCampo: String, mobilityType: ModalidadeMovel?): String? {
        val list = config?.configuracoesEspecificas ?: return null
        for (i in list.indices) {
            val campo = list[i]
            if (campo.nome.lowercase() == nomeCampo.lowercase()) {
                if (campo.tipo == "string") {
                    if (campo.codModalidadeDetranEstado != null && mobilityType != null && campo.codModalidadeDetranEstado != mobilityType.codigo) return null
                    return campo.valor
                }
            }
        }
        return null
    }

    /**
     * Vistoria variant of the string lookup, same rules.
     */
    private fun getConfigString(config: ResponseConfiguracoesEspecificas?, nomeCampo: String, vistoria: Vistoria?): String? {
        val list = config?.configuracoesEspecificas ?: return null
        for (i in list.indices) {
            val campo = list[i]
            if (campo.nome.lowercase() == nomeCampo.lowercase()) {
                if (campo.tipo == "string") {
                    if (campo.codModalidadeDetranEstado != null && vistoria != null && campo.codModalidadeDetranEstado != vistoria.codModalidade)
                        return null
                    return campo.valor
                }
            }
        }
        return null
    }

    private fun getConfigDouble(config: ResponseConfiguracoesEspecificas?, nomeCampo: String, vistoria: Vistoria?): Double? {
        val list = config?.configuracoesEspecificas ?: return null
        for (i in list.indices) {
            val campo = list[i]
            if (campo.nome.lowercase() == nomeCampo.lowercase()) {
                if (campo.tipo == "double") {
                    if (campo.codModalidadeDetranEstado != null && vistoria != null && campo.codModalidadeDetranEstado != vistoria.codModalidade)
                        return null
                    return campo.valor.toDouble()
                }
            }
        }
        return null
    }

    /**
     * Holds preference keys and entry names; the entry names are compared to campo.nome ignoring
     * case, so their case doesn't matter but their spelling does.
     */
    companion object {
        private const val TAG = "ConfiguracoesUtil"
        /**
         * Public preference keys; init reads the global, specific and portal JSON under these
         * names.
         */
        const val SHARED_CONFIG_GLOBAIS = "configuracoesGlobais"
        const val SHARED_CONFIG_ESPECIFICAS = "configEspecificos"
        const val SHARED_CONFIG_PORTAL = "configuracoesPortal"
        const val SHARED_CONFIG_PERMITIR_DELIVERY = "permitirDeliveryECV"

        /**
         * Entry names for each getter.
         */
        private const val VAL_RAIO_MAXIMO_SEM_GPS = "RaioMaximoSemPatio"
        private const val VAL_NAME_PORCENTAGEM_REC = "PorcentagemRecFacialSP"
        private const val VAL_NAME_PORCENTAGEM_ANTISPOOFINF_ERRO_MAX = "PorcentagemAntispoofingErro"
        private const val VAL_NAME_VALIDAR_IA = "ValidarIASP"
        private const val VAL_NAME_LIMITE_ENVIO_IA = "LimiteEnvioIASP"
        private const val VAL_NAME_VALOR_HASH_PERCEPTUAL = "ValorHashPerceptual"
        private const val VAL_NAME_VALOR_HASH_PERCEPTUAL_VIDEO = "ValorHashPerceptualVideo"
        private const val VAL_NAME_NUMERO_FRAMES_SEMELHANTES = "NumeroFramesSemelhantes"
        private const val VAL_NAME_FOTO_CAPTURA_RESOLUCAO = "FotoCapturaResolucao"
        private const val VAL_NAME_VIDEO_CAPTURA_RESOLUCAO = "VideoCapturaResolucao"
        private const val VAL_NAME_FOTO_COMPRESSAO_RESOLUCAO = "FotoCompressaoResolucao"
        private const val VAL_NAME_VIDEO_COMPRESSAO_BITRATE = "VideoCompressaoBitrate"
        private const val VAL_NAME_VIDEO_COMPRESSAO_FPS = "VideoCompressaoFps"
        private const val VAL_NAME_OBSTRUCTION_WINDOWS_MS = "ObstrucaoJanelaTempoMs"
        private const val VAL_NAME_OBSTRUCTION_VAR_THRESHOLD = "ObstrucaoVarLimite"
        private const val VAL_NAME_OBSTRUCTION_THRESHOLD = "ObstrucaoLimite"
        private const val VAL_NAME_OBSTRUCTION_PERCENTAGE = "ObstrucaoPorcentagem"
        private const val VAL_NAME_OBSTRUCTION_AREA_THRESHOLD = "ObstrucaoAreaLimite"
        private const val VAL_NAME_QUANTIDADE_FRAMES_ANTISPOOFING = "QuantidadeFramesAntispoofing"

        private const val VAL_NAME_ENVIAR_TENTATIVA_FACIAL_LOGIN = "EnviarTentativaFacialLogin"
        private const val VAL_NAME_ENVIAR_VISTORIA_COM_ERRO_IA = "EnviarVistoriaComErroIA"
        private const val VAL_NAME_ENVIAR_TENTATIVA_FACIAL_VISTORIA = "EnviarTentativaFacialVistoria"
        private const val VAL_NAME_DESCARTAR_MIDIA_REPROVADA = "DescartarMidiaReprovada"
        private const val VAL_NAME_SERVICOS_IA_DESCARTAR_REPROVA = "ServicosIADescartarReprova"
        private const val VAL_NAME_PERMITIR_CAPTURA_SEM_GPS = "PermitirCapturaSemGPS"
        private const val VAL_NAME_VIDEO_VEICULO_GRAUS = "VideoVeiculoGraus"
        private const val VAL_NAME_FINALIZAR_360_PORCENTAGEM = "Finalizar360Porcentagem"
        private const val VAL_NAME_PORCENTAGEM_ACEITA_RECAPTURA_VIDEO = "PorcentagemAceitaRecapturaVideo"
        private const val VAL_NAME_VALIDAR_RECAPTURA_VIDEO = "ValidarRecapturaVideo"
        private const val VAL_NAME_INTERVALO_OBTEM_FRAMES_VIDEO_MS = "IntervaloObtemFramesVideoMs"
        private const val VAL_NAME_VALIDAR_OBSTRUCAO_FOTO = "ValidarObstrucaoFoto"
        private const val VAL_NAME_VALIDAR_OBSTRUCAO_FOTO_MIDIAS = "ValidarObstrucaoFotoMidias"
        private const val VAL_NAME_VALIDAR_DUPLO_VEICULO = "ValidarDuploVeiculo"
        private const val VAL_NAME_PORCENTAGEM_BBOX_VEICULO_FOTO_SEGURANCA = "PorcentagemBBoxVeiculoFotoSeguranca"
        private const val VAL_NAME_PORCENTAGEM_BBOX_VEICULO_FOTO_ESTRUTURA = "PorcentagemBBoxVeiculoFotoEstrutura"
        private const val VAL_NAME_PORCENTAGEM_BBOX_VEICULO_FOTO_IDENTIFICACAO = "PorcentagemBBoxVeiculoFotoIdentificacao"
        private const val VAL_NAME_FOTOS_VALIDA_DUPLO_VEICULO = "FotosValidaDuploVeiculo"
        private const val VAL_NAME_VALIDAR_AUSENCIA_VEICULO = "ValidarAusenciaVeiculo"
        private const val VAL_NAME_MS_PERMITIDO_AUSENCIA_VEICULO = "MsPermitidoAusenciaVeiculo"
        private const val VAL_NAME_PORCENTAGEM_ORIENTACAO_VEICULOS = "PorcentagemOrientacaoVeiculos"
        private const val VAL_NAME_SORRIR_REC_FACIAL = "SorrirRecFacial"
        private const val VAL_NAME_VERIFICAR_MOVIMENTOS_PENDENTES = "VerificarExistenciaMovimentosPendentes"
        private const val VAL_NAME_RECONHECIMENTO_HEIGHT = "ReconhecimentoHeight"
        private const val VAL_NAME_RECONHECIMENTO_WIDTH = "ReconhecimentoWidth"
        private const val VAL_NAME_RECONHECIMENTO_VALIDACAO_PISCADA_ATIVADA = "ReconhecimentoValidacaoPiscadaAtivada"
        private const val VAL_NAME_RECONHECIMENTO_PORCENTAGEM_INTERNA_MIN = "ReconhecimentoPorcentagemInternaMin"
        private const val VAL_NAME_RECONHECIMENTO_PORCENTAGEM_EXTERNA_MIN = "ReconhecimentoPorcentagemExternaMin"
        private const val VAL_NAME_RECONHECIMENTO_ANTISPOOFING_ATIVADO = "ReconhecimentoAntispoofingAtivado"
        private const val VAL_NAME_VALOR_ANTISPOOFING_NOVO = "ValorAntispoofingNovo"
        private const val VAL_NAME_VALOR_ANTISPOOFING_ANTIGO = "ValorAntispoofingAntigo"
        private const val VAL_NAME_VALIDAR_OCULOS_ESCUROS = "ValidarOculosEscuros"
        private const val VAL_NAME_VALIDAR_MASCARA_FACIAL = "ValidarMascaraFacial"
        private const val VAL_NAME_VALOR_OCULOS_ESCUROS = "ValorOculosEscuros"
        private const val VAL_NAME_VALOR_MASCARA_FACIAL = "ValorMascaraFacial"
        private const val VAL_NAME_RECONHECIMENTO_QUALIDADE_IMAGEM_VALIDAR = "ReconhecimentoQualidadeImagemValidar"
        private const val VAL_NAME_RECONHECIMENTO_QUALIDADE_IMAGEM_SAMPLE_STEP = "ReconhecimentoQualidadeImagemSampleStep"
        private const val VAL_NAME_RECONHECIMENTO_QUALIDADE_IMAGEM_BRILHO_MIN = "ReconhecimentoQualidadeImagemBrilhoMin"
        private const val VAL_NAME_RECONHECIMENTO_QUALIDADE_IMAGEM_BRILHO_MAX = "ReconhecimentoQualidadeImagemBrilhoMax"
        private const val VAL_NAME_RECONHECIMENTO_QUALIDADE_IMAGEM_CONTRASTE_MIN = "ReconhecimentoQualidadeImagemContrasteMin"
        private const val VAL_NAME_RECONHECIMENTO_QUALIDADE_IMAGEM_NITIDEZ_MIN = "ReconhecimentoQualidadeImagemNitidezMin"
        private const val VAL_NAME_MODELO_AUSENCIA_VIDEO = "ModeloAusenciaVideo"
        private const val VAL_NAME_SERVICOS_IA_DESCARTAR_REPROVA_AVARIA = "ServicosIADescartarReprovaAvaria"
        private const val VAL_NAME_VALIDAR_OBSTRUCAO_POS_360 = "ValidarObstrucaoPos360"
        private const val VAL_NAME_VALIDAR_AUSENCIA_VEICULO_PECA_MINIMA = "ValidarAusenciaVeiculoPecaMinima"
        private const val VAL_NAME_VALIDAR_AUSENCIA_VEICULO_PORCENTAGEM = "ValidarAusenciaVeiculoPorcentagem"
        private const val VAL_NAME_VALIDAR_VERSAO_APLICATIVO = "ValidarVersaoAplicativo"
        private const val VAL_NAME_VERSOES_PERMITIDAS_APLICATIVO = "VersoesPermitidasAplicativo"
        private const val VAL_NAME_VERIFICAR_HORARIO_CELULAR = "VerificarHorarioCelular"
        private const val VAL_NAME_MINUTOS_TOLERANCIA_CELULAR = "MinutosToleranciaCelular"
        /**
         * Splits on lowercase "x" only. "1920x1080" gives Pair(1920, 1080). An uppercase "X" or no
         * separator leaves one element and split[1] throws IndexOutOfBoundsException; a
         * non-numeric part makes toIntOrNull return null and !! throw NullPointerException. Extra
         * parts are ignored: "1x2x3" gives Pair(1, 2).
         */
        fun getResolucaoSplited(resolucao: String): Pair<Int, Int> {
            val split = resolucao.split("x")
            val width = split[0].toIntOrNull()
            val height = split[1].toIntOrNull()
            return Pair(width!!, height!!)
        }
    }
}
