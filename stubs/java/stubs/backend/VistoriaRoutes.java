/*
 * Part of the backend stand-in (see BackendServer): the vistoria from the Detran key to the laudo -
 * the app's VistoriaApi, DadosVeiculoApi, AnaliseAvariaApi, OrdemServicoApi and LaudoApi.
 * States advance from what was sent: a key is validated against the seeded Detran vehicles, media are
 * stored, registered at the "Detran", then validated against the stored files; the vistoria is
 * audited (checklist and vehicle data against the Detran record) and its laudo issued as a PDF.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import stubs.backend.BackendServer.Reply;

/**
 * Registers the handlers on a BackendServer and keeps all their state in the shared Store maps,
 * keyed by codes taken from store.next(): keys in chaves, company vistorias in vistorias, uploaded
 * media in midias with their bytes in binarios, damage analyses in analises, service orders in
 * ordens and the PDFs in laudos. A key goes from Consulta to Mídias pendentes, or straight to
 * Aguardando auditoria for modality 15 or a retificação sent without media. From Mídias pendentes
 * it moves to Preparado upload, then Mídias registradas, then Aguardando auditoria, and ends as
 * Emitida or Auditoria rejeitada, with most handlers first checking the situação the previous call
 * left. The timed steps are not scheduled: media validation, the audit and the damage analysis run
 * only when a polling call finds that the seed's Prazos delay has passed since the stored
 * timestamp. A lookup of a missing key, vistoria, order, company, media definition or laudo throws
 * IllegalArgumentException instead of returning a Reply.
 */
class VistoriaRoutes {

    // situações of a vistoria key
    static final int VALIDACAO_DETRAN = 1, CONSULTA = 2, AGUARDANDO_AUDITORIA = 3, MIDIAS_PENDENTES = 4,
            CANCELADA = 5, AUDITORIA_REJEITADA = 6, EMITIDA = 7, PREPARADO_UPLOAD = 8, MIDIAS_REGISTRADAS = 9;
    static final String[] SITUACAO_CHAVE = {"", "Validação Detran", "Consulta", "Aguardando auditoria", "Mídias pendentes",
            "Cancelada", "Auditoria rejeitada", "Emitida", "Preparado upload", "Mídias registradas"};
    // situações of a media at the Detran
    static final int NAO_ENVIADA = 1, ENVIADA = 3, VALIDADA = 4, FALHA = 5;
    static final String[] SITUACAO_MIDIA = {"", "Não enviada", "Pendente", "Enviada", "Validada", "Falha", "Expirada"};
    static final String[] SITUACAO_VISTORIA = {"", "Aprovado", "Reprovado", "Suspeita", "", "Cancelado", "Aprovado com apontamentos", "Não emitido"};
    static final String[] SITUACAO_OS = {"", "Aberta", "Aguardando Retorno", "Finalizada", "Cancelada"};
    static final String[] SITUACAO_ANALISE = {"", "Pendente", "Aprovada", "Reprovada"};

    private final Store store;

    VistoriaRoutes(Store store) {
        this.store = store;
    }

    void register(BackendServer s) {
        s.route("POST", "api/Vistoria/VerificarExistenciaMovimentosPendentes", true, this::movimentosPendentes);
        s.route("POST", "api/Vistoria/ValidarChaveDetran", true, this::validarChave);
        s.route("POST", "api/Vistoria/ValidarChaveDetranRetificacao", true, this::validarChaveRetificacao);
        s.route("POST", "api/Vistoria/BuscarVistoriaParaRetificacao", true, this::buscarParaRetificacao);
        s.route("POST", "api/DadosVeiculo/ConsultarVeiculo", true, this::consultarVeiculo);
        s.route("POST", "api/Vistoria/Post", true, this::post);
        s.route("POST", "api/Vistoria/PostFiles", true, this::postFiles);
        s.route("POST", "api/Vistoria/CadastrarReconhecimentoFacial", true, this::reconhecimentoFacial);
        s.route("POST", "api/Vistoria/AtualizarEnvioImagensCompleto", true, this::envioCompleto);
        s.route("POST", "api/Vistoria/CadastrarVistoria", true, r -> cadastrar(r, false));
        s.route("POST", "api/Vistoria/CadastrarVistoriaRetificacao", true, r -> cadastrar(r, true));
        s.route("POST", "api/Vistoria/PrepararUpload", true, this::prepararUpload);
        s.route("POST", "api/Vistoria/EnviarMidiasDetran", true, this::enviarMidiaDetran);
        s.route("POST", "api/Vistoria/BuscarSituacaoMidiasDetran", true, this::situacaoMidias);
        s.route("POST", "api/Vistoria/BuscarVistoriaDetran", true, this::buscarVistoriaDetran);
        s.route("POST", "api/Vistoria/BuscarLaudo", true, this::buscarLaudo);
        s.route("POST", "api/Vistoria/CancelarVistoria", true, this::cancelar);
        s.route("GET", "api/Vistoria/VerificarSituacaoVistoriaChave", true,
                r -> Reply.ok(situacaoChave(chave(r.queryLong("codigoVistoriaChave")))));
        s.route("POST", "api/Vistoria/VerifyUsage", true, this::verifyUsage);
        s.route("GET", "api/Midia/Binario", false, this::binario);
        s.route("GET", "api/Laudo/ImprimirLaudo", true, this::imprimirLaudo);
        s.route("GET", "api/LaudoSP/ListarLaudoSP", true, this::listarLaudos);
        s.route("POST", "api/Avaria/CadastrarAnaliseAvaria", true, this::cadastrarAnalise);
        s.route("GET", "api/Avaria/BuscarResultadoAnaliseAvaria", true, this::resultadoAnalise);
        s.route("POST", "api/OrdemServico/BuscarOS", true, this::buscarOs);
        s.route("POST", "api/OrdemServico/BuscarOSDetalhada", true, r -> Reply.ok(osDetalhada(os(Json.num(r.json(), "CodOrdemServicoSp", -1)))));
        s.route("POST", "api/OrdemServico/CadastrarOS", true, this::cadastrarOs);
        s.route("POST", "api/OrdemServico/CancelarOS", true, this::cancelarOs);
        s.route("GET", "api/OrdemServico/BuscarObservacaoPadronizada", true, r -> Reply.ok(Json.arr(empresa(r.query("codEmpresa")), "ObservacoesPadronizadas")));
    }

    // ---- lookups of state ----

    private JsonObject chave(long codigo) {
        JsonObject chave = store.chaves.get(codigo);
        if (chave == null) throw new IllegalArgumentException("Vistoria chave não encontrada: " + codigo);
        return chave;
    }

    private JsonObject vistoria(long codigo) {
        JsonObject vistoria = store.vistorias.get(codigo);
        if (vistoria == null) throw new IllegalArgumentException("Vistoria não encontrada: " + codigo);
        return vistoria;
    }

    private JsonObject os(long codigo) {
        JsonObject os = store.ordens.get(codigo);
        if (os == null) throw new IllegalArgumentException("Ordem de serviço não encontrada: " + codigo);
        return os;
    }

    private JsonObject empresa(String codigo) {
        JsonObject empresa = Json.empty(codigo) ? null : store.empresa(Long.parseLong(codigo.trim()));
        if (empresa == null) throw new IllegalArgumentException("Empresa não encontrada: " + codigo);
        return empresa;
    }

    /** The seeded vehicle of a key; the app's own training keys (MOCK-XXXX-XXXX-XXXX) name the training vehicle (key "MOCK"). */
    private JsonObject veiculoDetran(String chaveDetran) {
        String chave = chaveDetran.trim().toUpperCase().startsWith("MOCK-") ? "MOCK" : chaveDetran.trim();
        for (JsonElement e : Json.arr(store.seed, "VeiculosDetran")) {
            if (Json.str(e.getAsJsonObject(), "ChaveDetran").equalsIgnoreCase(chave)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject modalidade(long codigo) {
        return store.modalidade(codigo);
    }

    private JsonObject definicaoMidia(long codigoMidia) {
        for (JsonElement e : Json.arr(store.seed, "Midias")) {
            if (Json.num(e.getAsJsonObject(), "CodigoMidia", -1) == codigoMidia) return e.getAsJsonObject();
        }
        throw new IllegalArgumentException("Mídia não definida: " + codigoMidia);
    }

    private int situacao(JsonObject chave) {
        return chave.get("Situacao").getAsInt();
    }

    private void situacao(JsonObject chave, int situacao) {
        chave.addProperty("Situacao", situacao);
        chave.addProperty("SituacaoDesde", System.currentTimeMillis());
    }

    private JsonObject situacaoChave(JsonObject chave) {
        return Json.situacao(situacao(chave), SITUACAO_CHAVE[situacao(chave)]);
    }

    private boolean aberta(JsonObject chave) {
        int s = situacao(chave);
        return s != CANCELADA && s != EMITIDA && s != AUDITORIA_REJEITADA;
    }

    private List<JsonObject> midiasDaVistoria(long codInspecaoMovel) {
        List<JsonObject> lista = new ArrayList<>();
        for (JsonObject m : store.midias.values()) {
            if (Json.num(m, "CodInspecaoMovel", -1) == codInspecaoMovel) lista.add(m);
        }
        return lista;
    }

    private long segundos(String prazo, long fallback) {
        return Json.num(Json.obj(store.seed, "Prazos"), prazo, fallback) * 1000L;
    }

    private boolean passou(JsonObject o, String desde, String prazo) {
        return System.currentTimeMillis() - Json.num(o, desde, 0) >= segundos(prazo, 0);
    }

    // ---- starting a vistoria ----

    private Reply movimentosPendentes(Request r) {
        String chaveDetran = Json.str(r.json(), "ChaveDetran", "");
        boolean pendente = false;
        for (JsonObject c : store.chaves.values()) {
            pendente |= aberta(c) && Json.str(c, "ChaveDetran").equalsIgnoreCase(chaveDetran.trim());
        }
        return Reply.ok(new JsonPrimitive(pendente));
    }

    /** The key must name a seeded Detran vehicle, and the placa/chassi/renavam/CPF sent must be its own where the vehicle has one. */
    private Reply validarChave(Request r) {
        JsonObject body = r.json();
        String chaveDetran = Json.str(body, "ChaveDetran", "");
        JsonObject veiculo = veiculoDetran(chaveDetran);
        JsonObject modalidade = modalidade(Json.num(body, "CodigoModalidade", -1));
        String erro = null;
        // a training key only for Treinamento (15), and Treinamento only with one
        if (veiculo != null && "MOCK".equals(Json.str(veiculo, "ChaveDetran")) != (Json.num(modalidade, "Codigo", 0) == 15)) veiculo = null;
        if (veiculo == null) erro = "Chave Detran não encontrada";
        else {
            for (String campo : new String[]{"Placa", "Chassi", "Renavam", "CPFCondutor"}) {
                String enviado = Json.str(body, campo, ""), esperado = Json.str(veiculo, campo, "");
                if (!enviado.isEmpty() && !esperado.isEmpty() && !enviado.equalsIgnoreCase(esperado)) {
                    erro = campo + " não confere com a chave Detran";
                }
            }
            for (JsonObject c : store.chaves.values()) {
                if (aberta(c) && Json.str(c, "ChaveDetran").equalsIgnoreCase(chaveDetran.trim())) erro = "Existe movimento pendente para a chave";
            }
        }
        JsonObject tentativa = new JsonObject();
        tentativa.addProperty("CodigoConsulta", store.next());
        tentativa.addProperty("CodEmpresa", r.session.codigoEmpresa);
        tentativa.addProperty("NumeroTentativa", 1);
        tentativa.addProperty("DataHora", Json.date(System.currentTimeMillis()));
        tentativa.addProperty("Mensagem", erro == null ? "Consulta realizada" : erro);
        tentativa.addProperty("Sucesso", erro == null);
        store.consultasDetran.add(tentativa);
        if (erro != null) return Reply.fail(400, erro);

        JsonObject chave = novaChave(veiculo, modalidade, r.session);
        chave.addProperty("ChaveDetran", chaveDetran.trim());
        chave.add("CodigoCertificado", body.get("CodigoCertificado"));
        chave.add("CodigoTipoEstrutura", body.get("CodigoTipoEstrutura"));
        chave.add("CodigoPatioVistoriaMovel", body.get("CodigoPatioVistoriaMovel"));
        chave.add("CodigoTipoVeiculo", body.get("CodigoTipoVeiculo"));
        chave.add("CodigoConsultaDetran", tentativa.get("CodigoConsulta"));
        return Reply.ok(respostaChave(chave));
    }

    private JsonObject novaChave(JsonObject veiculo, JsonObject modalidade, Store.Session session) {
        JsonObject chave = new JsonObject();
        long codigo = store.next();
        chave.addProperty("CodigoVistoriaChave", codigo);
        for (String campo : new String[]{"ChaveDetran", "Placa", "Chassi", "Renavam", "CPFCondutor"}) chave.add(campo, veiculo.get(campo));
        chave.add("CodigoModalidade", modalidade.get("Codigo"));
        chave.addProperty("CodigoConsultaSP", store.next());
        chave.addProperty("CriadaEm", System.currentTimeMillis());
        chave.addProperty("Login", session.login);
        chave.addProperty("CodEmpresa", session.codigoEmpresa);
        situacao(chave, CONSULTA);
        store.chaves.put(codigo, chave);
        return chave;
    }

    private JsonObject respostaChave(JsonObject chave) {
        JsonObject data = new JsonObject();
        data.add("CodigoVistoriaChave", chave.get("CodigoVistoriaChave"));
        data.add("CodigoVistoriaChaveSituacao", chave.get("Situacao"));
        return data;
    }

    private Reply buscarParaRetificacao(Request r) {
        String chaveDetran = Json.str(r.json(), "ChaveDetran", "").trim();
        JsonObject achada = null;
        for (JsonObject c : store.chaves.values()) {
            int s = situacao(c);
            if (Json.str(c, "ChaveDetran").equalsIgnoreCase(chaveDetran) && (s == EMITIDA || s == AUDITORIA_REJEITADA)) achada = c;
        }
        if (achada == null) return Reply.fail(404, "Nenhuma vistoria emitida para a chave informada");
        JsonObject modalidade = modalidade(Json.num(achada, "CodigoModalidade", -1));
        JsonObject data = new JsonObject();
        for (String campo : new String[]{"CodigoVistoriaChave", "ChaveDetran", "Placa", "Renavam", "Chassi", "CodigoCertificado", "NumeroLaudo", "CPFCondutor"}) {
            data.add(campo, achada.get(campo));
        }
        JsonObject veiculo = Json.obj(veiculoDetran(chaveDetran), "Consulta");
        JsonObject tipo = Json.obj(veiculo, "Tipo");
        if (tipo != null) data.add("TipoVeiculo", tipo);
        data.add("TipoModalidade", Json.situacao(Json.obj(modalidade, "Tipo").get("Codigo").getAsInt(), Json.str(Json.obj(modalidade, "Tipo"), "Nome")));
        data.add("Modalidade", Json.situacao(modalidade.get("Codigo").getAsInt(), Json.str(modalidade, "Nome")));
        data.addProperty("DataEmissao", Json.date(Json.num(achada, "SituacaoDesde", 0)));
        data.add("SituacaoVistoria", achada.get("SituacaoVistoria"));
        long estrutura = Json.num(achada, "CodigoTipoEstrutura", 0);
        if (estrutura > 0) data.add("TipoEstrutura", Json.situacao((int) estrutura, estrutura == 1 ? "Chassi" : "Monobloco"));
        return Reply.ok(data);
    }

    /** A retificação opens a new key for the same vehicle, linked to the issued one. */
    private Reply validarChaveRetificacao(Request r) {
        JsonObject body = r.json();
        JsonObject original = chave(Json.num(body, "CodigoVistoriaChave", -1));
        if (situacao(original) != EMITIDA && situacao(original) != AUDITORIA_REJEITADA) {
            return Reply.fail(400, "Somente vistorias emitidas ou rejeitadas podem ser retificadas");
        }
        JsonObject chave = novaChave(veiculoDetran(Json.str(original, "ChaveDetran")), modalidade(Json.num(original, "CodigoModalidade", -1)), r.session);
        chave.add("Original", original.get("CodigoVistoriaChave"));
        chave.add("CodigoCertificado", body.get("CodigoCertificado"));
        chave.add("CodigoTipoEstrutura", body.has("CodigoTipoEstrutura") ? body.get("CodigoTipoEstrutura") : original.get("CodigoTipoEstrutura"));
        chave.add("CodigoConsultaDetran", original.get("CodigoConsultaDetran"));
        return Reply.ok(respostaChave(chave));
    }

    /** The Detran record of the key's vehicle, the media the modality asks for, its checklist and requirements. */
    private Reply consultarVeiculo(Request r) {
        JsonObject chave = chave(Json.num(r.json(), "CodigoVistoriaChave", -1));
        JsonObject veiculo = veiculoDetran(Json.str(chave, "ChaveDetran"));
        JsonObject modalidade = modalidade(Json.num(chave, "CodigoModalidade", -1));
        long criada = Json.num(chave, "CriadaEm", 0);
        JsonObject consulta = Json.obj(veiculo, "Consulta").deepCopy();
        for (String campo : new String[]{"Placa", "Chassi", "Renavam"}) consulta.add(campo, veiculo.get(campo));
        consulta.add("CodigoConsultaSP", chave.get("CodigoConsultaSP"));
        consulta.addProperty("DataCriacaoConsulta", Json.date(criada));
        consulta.addProperty("DataInclusao", Json.date(criada));
        consulta.addProperty("DataExpiracaoConsulta", Json.date(criada + Json.num(Json.obj(store.seed, "Prazos"), "MinutosValidadeConsulta", 60) * 60_000L));

        JsonObject original = chave.has("Original") ? chave(chave.get("Original").getAsLong()) : null;
        JsonArray midias = new JsonArray();
        for (JsonElement codigo : Json.arr(modalidade, "Midias")) {
            JsonObject midia = definicaoMidia(codigo.getAsLong()).deepCopy();
            if (original != null) {
                JsonObject anterior = midiaAnterior(original, codigo.getAsLong());
                if (anterior != null) midia.add("Retificacao", retificacao(anterior));
            }
            midias.add(midia);
        }
        JsonObject avaria = new JsonObject();
        avaria.add("CodigoRelatorioDanos", chave.get("CodigoVistoriaChave"));
        avaria.addProperty("Batalhao", "");
        avaria.addProperty("ObservacaoDanos", "");
        avaria.addProperty("NumeroBOAT", "");
        avaria.addProperty("Enchente", false);

        JsonObject data = new JsonObject();
        data.add("CodVistoriaChave", chave.get("CodigoVistoriaChave"));
        data.add("CodVistoriaChaveSituacao", chave.get("Situacao"));
        data.add("CodigoConsultaDetran", chave.get("CodigoConsultaDetran"));
        JsonObject vistoriaOriginal = original == null ? null : store.vistorias.get(Json.num(original, "CodInspecaoMovel", -1));
        JsonObject cadastroOriginal = Json.obj(vistoriaOriginal, "Cadastro");
        data.addProperty("CodigoOrdemServicoSp", Json.num(cadastroOriginal, "CodigoOrdemServico", 0));
        if (cadastroOriginal != null) data.add("Observacao", cadastroOriginal.get("Observacoes"));
        data.add("Consulta", consulta);
        data.add("Midias", midias);
        data.add("Proprietario", veiculo.get("Proprietario"));
        data.add("Checklist", store.checklist(Json.num(modalidade, "CodigoTipoChecklist", -1)));
        data.add("RequisitosModalidade", modalidade.get("RequisitosModalidade"));
        data.add("Avaria", avaria);
        return Reply.ok(data);
    }

    private JsonObject midiaAnterior(JsonObject original, long codigoMidia) {
        for (JsonObject m : midiasDaVistoria(Json.num(original, "CodInspecaoMovel", -1))) {
            if (Json.num(m, "CodigoMidia", -1) == codigoMidia) return m;
        }
        return null;
    }

    /** The issued vistoria's media, offered for reuse; the files are served by api/Midia/Binario. */
    private JsonObject retificacao(JsonObject m) {
        JsonObject meta = new JsonObject();
        meta.addProperty("DataHora", Json.str(m, "DataHoraImagem", ""));
        meta.addProperty("DataHoraFim", Json.str(m, "DataFimVideo", ""));
        meta.addProperty("Hash", Json.str(m, Json.bool(m, "Video") ? "HashVideo" : "HashImagem", ""));
        meta.addProperty("Imei", Json.str(m, "IMEI", ""));
        meta.addProperty("Ip", Json.str(m, "IP", ""));
        meta.addProperty("Posicao", Json.str(m, "Posicao", ""));
        meta.addProperty("Precisao", Json.num(m, "Precisao", 0));
        JsonObject ret = new JsonObject();
        if (Json.bool(m, "Video")) {
            JsonObject video = new JsonObject();
            video.add("Codigo", m.get("Codigo"));
            video.addProperty("Url", url(Json.num(m, "CodBinarioImagem", 0)));
            video.add("Metadados", meta);
            ret.add("Video", video);
        }
        ret.add("ImagemOriginal", imagem(m, "CodBinarioImagem", meta));
        JsonObject metaEditada = meta.deepCopy();
        metaEditada.addProperty("Hash", Json.str(m, "HashImagemEditada", ""));
        metaEditada.addProperty("DataHora", Json.str(m, "DataHoraImagemEditada", ""));
        ret.add("ImagemEditada", imagem(m, m.has("CodBinarioImagemEditada") ? "CodBinarioImagemEditada" : "CodBinarioImagem", metaEditada));
        if (m.has("ResultadoIa")) ret.add("ResultadoServicoIA", m.get("ResultadoIa"));
        ret.addProperty("Aplicavel", Json.bool(m, "Aplicavel"));
        ret.addProperty("InformacaoAdicional", Json.str(m, "InformacaoAdicional", ""));
        ret.addProperty("TentativasEnvioIA", Json.num(m, "TentativasEnvioIA", 0));
        ret.addProperty("NumeroAmostra", Json.num(m, "NumeroAmostra", 1));
        ret.addProperty("CodFonteCapturaImagem", Json.num(m, "CodFonteCapturaImagem", 0));
        ret.addProperty("MidiaAusenteNaoAplicavel", Json.bool(m, "AusenteNaoAplicavel"));
        return ret;
    }

    private JsonObject imagem(JsonObject m, String binario, JsonObject meta) {
        JsonObject imagem = new JsonObject();
        imagem.add("CodigoBinario", m.get(binario));
        imagem.add("CodigoInspecaoMovelFoto", Json.bool(m, "Video") ? new JsonPrimitive(0) : m.get("Codigo"));
        imagem.addProperty("Url", url(Json.num(m, binario, 0)));
        imagem.add("Metadados", meta);
        return imagem;
    }

    private String url(long binario) {
        return store.baseUrl + "/api/Midia/Binario?codigo=" + binario;
    }

    private Reply binario(Request r) {
        byte[] data = store.binarios.get(r.queryLong("codigo"));
        if (data == null) return Reply.fail(404, "Binário não encontrado");
        boolean jpeg = data.length > 2 && (data[0] & 255) == 0xFF && (data[1] & 255) == 0xD8;
        return Reply.bytes(jpeg ? "image/jpeg" : "application/octet-stream", data);
    }

    // ---- the vistoria at the company (UGC) ----

    private Reply post(Request r) {
        JsonObject body = r.json();
        JsonObject chave = chave(Json.num(body, "CodVistoriaChave", -1));
        if (situacao(chave) != CONSULTA) return Reply.fail(400, "Vistoria chave em situação " + SITUACAO_CHAVE[situacao(chave)]);
        long expira = Json.num(chave, "CriadaEm", 0) + Json.num(Json.obj(store.seed, "Prazos"), "MinutosValidadeConsulta", 60) * 60_000L;
        if (System.currentTimeMillis() > expira) return Reply.fail(400, "Consulta expirada");
        long codigo = Json.num(body, "CodInspecaoMovelUGC", 0);
        JsonObject vistoria = store.vistorias.get(codigo);
        if (vistoria == null) {
            codigo = store.next();
            vistoria = new JsonObject();
            store.vistorias.put(codigo, vistoria);
        } else if (Json.num(vistoria, "CodVistoriaChave", -1) != Json.num(chave, "CodigoVistoriaChave", -2)) {
            return Reply.fail(400, "Vistoria pertence a outra chave");
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) vistoria.add(e.getKey(), e.getValue());
        vistoria.addProperty("Codigo", codigo);
        vistoria.addProperty("ImagensCompletas", false);
        chave.addProperty("CodInspecaoMovel", codigo);
        // The app reads Data as a numeric string (VistoriaUseCasePostCallback: data as String).
        return Reply.ok(new JsonPrimitive(String.valueOf(codigo)));
    }

    /** One media: the original (File) and edited (FileCropped) files are stored and their hashes checked. */
    private Reply postFiles(Request r) {
        Map<String, Request.Part> parts = r.parts();
        long codVistoria = numero(parts, "CodInspecaoMovel", -1);
        vistoria(codVistoria);
        Request.Part arquivo = parts.get("File");
        Request.Part editado = parts.get("FileCropped");
        boolean video = parts.containsKey("HashVideo") || (arquivo != null && arquivo.contentType != null && arquivo.contentType.startsWith("video/"));
        boolean reuso = "true".equalsIgnoreCase(texto(parts, "Reuso"));

        JsonObject midia = new JsonObject();
        for (Request.Part p : parts.values()) {
            if (p.fileName == null && !p.name.equals("ResultadoIa")) midia.addProperty(p.name, p.text());
        }
        if (parts.containsKey("ResultadoIa")) {
            try {
                midia.add("ResultadoIa", JsonParser.parseString(texto(parts, "ResultadoIa")));
            } catch (RuntimeException ignored) {
                // not JSON: kept out
            }
        }
        midia.addProperty("CodInspecaoMovel", codVistoria);
        midia.addProperty("CodigoMidia", numero(parts, "CodCategoriaFoto", 0));
        midia.addProperty("Video", video);
        if (reuso && arquivo == null) {
            long binario = numero(parts, "CodBinarioImagem", 0);
            if (!store.binarios.containsKey(binario)) return Reply.fail(400, "Mídia reutilizada não encontrada");
            midia.addProperty("CodBinarioImagem", binario);
            long binarioEditado = numero(parts, "CodBinarioImagemEditada", 0);
            if (store.binarios.containsKey(binarioEditado)) midia.addProperty("CodBinarioImagemEditada", binarioEditado);
        } else {
            if (arquivo == null) return Reply.fail(400, "Arquivo da mídia não enviado");
            String hash = texto(parts, video ? "HashVideo" : "HashImagem");
            if (!Json.empty(hash) && !hash.equalsIgnoreCase(Json.sha256(arquivo.data))) return Reply.fail(400, "Hash do arquivo não confere");
            midia.addProperty("CodBinarioImagem", store.storeBinary(arquivo.data));
            if (editado != null) {
                String hashEditado = texto(parts, "HashImagemEditada");
                if (!Json.empty(hashEditado) && !hashEditado.equalsIgnoreCase(Json.sha256(editado.data))) {
                    return Reply.fail(400, "Hash da imagem editada não confere");
                }
                midia.addProperty("CodBinarioImagemEditada", store.storeBinary(editado.data));
            }
        }
        long anterior = numero(parts, video ? "CodVideo" : "CodInspecaoMovelFoto", 0);
        JsonObject substituida = store.midias.get(anterior);
        long codigo = substituida != null && Json.num(substituida, "CodInspecaoMovel", -1) == codVistoria ? anterior : store.next();
        midia.addProperty("Codigo", codigo);
        midia.addProperty("SituacaoDetran", NAO_ENVIADA);
        store.midias.put(codigo, midia);

        JsonObject data = new JsonObject();
        if (video) {
            data.addProperty("CodVideo", codigo);
        } else {
            data.addProperty("CodInspecaoMovelFoto", codigo);
            data.add("CodBinarioImagem", midia.get("CodBinarioImagem"));
            data.add("CodBinarioImagemEditada", midia.has("CodBinarioImagemEditada") ? midia.get("CodBinarioImagemEditada") : midia.get("CodBinarioImagem"));
        }
        return Reply.ok(data);
    }

    private static String texto(Map<String, Request.Part> parts, String nome) {
        Request.Part p = parts.get(nome);
        return p == null ? null : p.text().trim();
    }

    private static long numero(Map<String, Request.Part> parts, String nome, long fallback) {
        try {
            return Long.parseLong(texto(parts, nome));
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private Reply reconhecimentoFacial(Request r) {
        JsonObject body = r.json();
        JsonObject vistoria = vistoria(Json.num(body, "CodInspecaoMovel", -1));
        byte[] face;
        try {
            face = Base64.getMimeDecoder().decode(Json.str(body, "Base64FacialReconhecimento", ""));
        } catch (IllegalArgumentException e) {
            face = new byte[0];
        }
        if (face.length == 0) return Reply.fail(400, "Imagem do reconhecimento facial não enviada");
        String hash = Json.str(body, "HashImagem");
        if (!Json.empty(hash) && !hash.equalsIgnoreCase(Json.sha256(face))) return Reply.fail(400, "Hash da imagem não confere");
        JsonObject registro = body.deepCopy();
        registro.remove("Base64FacialReconhecimento");
        registro.addProperty("CodBinario", store.storeBinary(face));
        registro.addProperty("Codigo", store.next());
        JsonArray registros = Json.arr(vistoria, "ReconhecimentosFaciais");
        registros.add(registro);
        vistoria.add("ReconhecimentosFaciais", registros);
        return Reply.ok(registro.get("Codigo"));
    }

    private Reply envioCompleto(Request r) {
        JsonObject vistoria = vistoria(r.queryLong("id"));
        if (midiasDaVistoria(r.queryLong("id")).isEmpty()) return Reply.fail(400, "Nenhuma mídia recebida");
        vistoria.addProperty("ImagensCompletas", true);
        return Reply.ok(new JsonPrimitive(true));
    }

    // ---- registration at the Detran, media, audit, laudo ----

    private Reply cadastrar(Request r, boolean retificacao) {
        JsonObject body = r.json();
        JsonObject chave = chave(Json.num(body, "CodigoVistoriaChave", -1));
        JsonObject vistoria = vistoria(Json.num(body, "CodigoInspecaoMovel", -1));
        JsonObject modalidade = modalidade(Json.num(chave, "CodigoModalidade", -1));
        boolean treinamento = Json.num(modalidade, "Codigo", 0) == 15;
        if (retificacao != chave.has("Original")) return Reply.refused(400, retificacao ? "A chave não é de retificação" : "A chave é de retificação");
        if (situacao(chave) != CONSULTA) return Reply.refused(400, "Vistoria chave em situação " + SITUACAO_CHAVE[situacao(chave)]);
        if (Json.num(vistoria, "CodVistoriaChave", -1) != Json.num(chave, "CodigoVistoriaChave", -2)) return Reply.refused(400, "Vistoria pertence a outra chave");
        if (!Json.bool(vistoria, "ImagensCompletas")) return Reply.refused(400, "Envio de imagens não concluído");
        List<JsonObject> midias = midiasDaVistoria(Json.num(vistoria, "Codigo", -1));
        for (JsonElement codigo : Json.arr(modalidade, "Midias")) {
            JsonObject def = definicaoMidia(codigo.getAsLong());
            long enviadas = midias.stream().filter(m -> Json.num(m, "CodigoMidia", -1) == codigo.getAsLong()).count();
            if (enviadas < Json.num(def, "QuantidadeMinima", 0)) return Reply.refused(400, "Mídia obrigatória não enviada: " + Json.str(def, "Nome"));
        }
        if (Json.num(modalidade, "Codigo", 0) == 14) {
            boolean aprovada = false;
            for (JsonObject a : store.analises.values()) {
                aprovada |= Json.num(a, "CodigoVistoriaChave", -1) == Json.num(chave, "CodigoVistoriaChave", -2) && Json.num(a, "Situacao", 0) == 2;
            }
            if (!aprovada) return Reply.refused(400, "Análise de avaria não aprovada");
        }
        long codOs = Json.num(body, "CodigoOrdemServico", 0);
        if (codOs > 0) {
            JsonObject os = os(codOs);
            long s = Json.num(Json.obj(os, "Situacao"), "CodSituacao", 0);
            if (!retificacao && s != 1 && s != 2) return Reply.refused(400, "Ordem de serviço não está aberta");
            os.add("Situacao", situacaoOs(3));
        }
        vistoria.add("Cadastro", body);
        julgar(chave, body);
        long codigoInspecao = store.next();
        chave.addProperty("CodigoInspecao", codigoInspecao);
        chave.addProperty("CadastradaEm", System.currentTimeMillis());
        boolean semMidias = treinamento || (retificacao && body.has("EnviarMidias") && !Json.bool(body, "EnviarMidias"));
        situacao(chave, semMidias ? AGUARDANDO_AUDITORIA : MIDIAS_PENDENTES);
        JsonObject data = new JsonObject();
        data.addProperty("CodigoInspecao", codigoInspecao);
        data.add("VistoriaChaveSituacao", situacaoChave(chave));
        return Reply.ok(data);
    }

    private JsonObject midiaDetran(JsonObject m) {
        JsonObject item = new JsonObject();
        item.add("CodigoMidia", m.get("CodigoMidia"));
        item.add("CodigoUrlMidia", m.get("CodigoUrlMidia"));
        if (Json.bool(m, "Video")) item.add("CodigoVideo", m.get("Codigo"));
        else item.add("CodigoInspecaoMovelFoto", m.get("Codigo"));
        int s = (int) Json.num(m, "SituacaoDetran", NAO_ENVIADA);
        item.add("UrlMidiaSituacao", Json.situacao(s, SITUACAO_MIDIA[s]));
        return item;
    }

    private JsonObject chaveDaVistoria(JsonObject body) {
        JsonObject chave = chave(Json.num(body, "CodigoVistoriaChave", -1));
        if (Json.num(chave, "CodInspecaoMovel", -1) != Json.num(body, "CodigoInspecaoMovel", -2)) {
            throw new IllegalArgumentException("Vistoria não pertence à chave");
        }
        return chave;
    }

    /** Gives each media of the vistoria its Detran URL code. */
    private Reply prepararUpload(Request r) {
        JsonObject chave = chaveDaVistoria(r.json());
        int s = situacao(chave);
        if (s != MIDIAS_PENDENTES && s != PREPARADO_UPLOAD) return Reply.refused(400, "Vistoria chave em situação " + SITUACAO_CHAVE[s]);
        JsonArray lista = new JsonArray();
        for (JsonObject m : midiasDaVistoria(Json.num(chave, "CodInspecaoMovel", -1))) {
            if (!m.has("CodigoUrlMidia")) m.addProperty("CodigoUrlMidia", store.next());
            lista.add(midiaDetran(m));
        }
        situacao(chave, PREPARADO_UPLOAD);
        JsonObject data = new JsonObject();
        data.add("Midias", lista);
        data.add("VistoriaChaveSituacao", situacaoChave(chave));
        return Reply.ok(data);
    }

    private Reply enviarMidiaDetran(Request r) {
        Map<String, Request.Part> parts = r.parts();
        JsonObject chave = chave(numero(parts, "CodigoVistoriaChave", -1));
        long url = numero(parts, "CodigoUrlMidiaDetran", -1);
        JsonObject midia = null;
        for (JsonObject m : midiasDaVistoria(Json.num(chave, "CodInspecaoMovel", -1))) {
            if (Json.num(m, "CodigoUrlMidia", -2) == url) midia = m;
        }
        if (midia == null) return Reply.fail(404, "Mídia Detran não encontrada: " + url);
        Request.Part arquivo = parts.get("Arquivo");
        if (arquivo == null || arquivo.data.length == 0) return Reply.fail(400, "Arquivo não enviado");
        midia.addProperty("CodBinarioDetran", store.storeBinary(arquivo.data));
        midia.addProperty("SituacaoDetran", ENVIADA);
        midia.addProperty("EnviadaEm", System.currentTimeMillis());
        return Reply.ok(Json.situacao(ENVIADA, SITUACAO_MIDIA[ENVIADA]));
    }

    /**
     * A media sent to the Detran is validated after Prazos.SegundosValidacaoMidia: valid when the file is
     * the one stored at PostFiles (original or edited), otherwise Falha. All validated: Mídias registradas.
     */
    private Reply situacaoMidias(Request r) {
        JsonObject chave = chaveDaVistoria(r.json());
        JsonArray lista = new JsonArray();
        boolean todas = true;
        List<JsonObject> midias = midiasDaVistoria(Json.num(chave, "CodInspecaoMovel", -1));
        for (JsonObject m : midias) {
            if (Json.num(m, "SituacaoDetran", 0) == ENVIADA && passou(m, "EnviadaEm", "SegundosValidacaoMidia")) {
                byte[] enviado = store.binarios.get(Json.num(m, "CodBinarioDetran", -1));
                boolean igual = java.util.Arrays.equals(enviado, store.binarios.get(Json.num(m, "CodBinarioImagem", -1)))
                        || java.util.Arrays.equals(enviado, store.binarios.get(Json.num(m, "CodBinarioImagemEditada", -1)));
                m.addProperty("SituacaoDetran", igual ? VALIDADA : FALHA);
            }
            todas &= Json.num(m, "SituacaoDetran", 0) == VALIDADA;
            JsonObject item = midiaDetran(m);
            item.addProperty("Obrigatoria", Json.num(definicaoMidia(Json.num(m, "CodigoMidia", -1)), "QuantidadeMinima", 0) > 0);
            lista.add(item);
        }
        if (todas && !midias.isEmpty() && situacao(chave) == PREPARADO_UPLOAD) situacao(chave, MIDIAS_REGISTRADAS);
        JsonObject data = new JsonObject();
        data.add("Midias", lista);
        data.add("VistoriaChaveSituacao", situacaoChave(chave));
        return Reply.ok(data);
    }

    /** Registered media send the vistoria to audit; after Prazos.SegundosAuditoria it is audited. */
    private Reply buscarVistoriaDetran(Request r) throws Exception {
        JsonObject chave = chave(Json.num(r.json(), "CodigoVistoriaChave", -1));
        if (situacao(chave) == MIDIAS_REGISTRADAS) situacao(chave, AGUARDANDO_AUDITORIA);
        if (situacao(chave) == AGUARDANDO_AUDITORIA && passou(chave, "SituacaoDesde", "SegundosAuditoria")) auditar(chave);
        JsonObject auditoria = Json.obj(chave, "Auditoria");
        if (auditoria == null) {
            auditoria = new JsonObject();
            for (String campo : new String[]{"CodigoAuditoria", "DataAuditoria", "ObservacaoRejeicao", "RazaoRejeicao"}) auditoria.addProperty(campo, "");
            auditoria.addProperty("Situacao", "Pendente");
        }
        JsonObject data = new JsonObject();
        data.add("Auditoria", auditoria);
        data.add("ItensDivergentes", chave.has("ItensDivergentes") ? chave.get("ItensDivergentes") : new JsonArray());
        data.add("ItensRejeicao", chave.has("ItensRejeicao") ? chave.get("ItensRejeicao") : new JsonArray());
        data.addProperty("Monta", Json.str(chave, "Monta", ""));
        data.addProperty("NumeroLaudo", Json.str(chave, "NumeroLaudo", ""));
        data.add("SituacaoVistoria", chave.has("SituacaoVistoria") ? chave.get("SituacaoVistoria") : Json.situacao(7, SITUACAO_VISTORIA[7]));
        data.add("VistoriaChaveSituacao", situacaoChave(chave));
        return Reply.ok(data);
    }

    /**
     * The Detran's verdict on the vistoria registered (CadastrarVistoria), read back by BuscarVistoriaDetran:
     * vehicle data sent that differ from its record, and the result of the marked checklist conditions
     * (4 reprovado, 5 suspeita, 3 apontamentos). Returns the number of divergent items.
     */
    private int julgar(JsonObject chave, JsonObject cadastro) {
        JsonObject veiculo = Json.obj(cadastro, "Veiculo");
        JsonObject detran = veiculoDetran(Json.str(chave, "ChaveDetran"));
        JsonArray divergentes = new JsonArray();
        for (String campo : new String[]{"Placa", "Chassi", "Renavam"}) {
            String enviado = Json.str(veiculo, campo, "");
            if (!enviado.isEmpty() && !enviado.equalsIgnoreCase(Json.str(detran, campo, ""))) {
                JsonObject item = new JsonObject();
                item.addProperty("Item", campo);
                item.addProperty("RazaoDivergencia", "Informado " + enviado + ", Detran " + Json.str(detran, campo));
                divergentes.add(item);
            }
        }
        JsonArray rejeicao = new JsonArray();
        int resultado = 1;
        for (JsonElement g : Json.arr(Json.obj(cadastro, "Checklist"), "Grupos")) {
            for (JsonElement i : Json.arr(g.getAsJsonObject(), "Itens")) {
                for (JsonElement c : Json.arr(i.getAsJsonObject(), "Condicoes")) {
                    JsonObject condicao = c.getAsJsonObject();
                    long s = Json.num(condicao, "CodigoSituacao", 1);
                    if (!Json.bool(condicao, "Marcado") || s == 1 || s == 2) continue;
                    if (s == 4) resultado = 2;
                    else if (s == 5 && resultado != 2) resultado = 3;
                    else if (s == 3 && resultado == 1) resultado = 6;
                    JsonObject item = new JsonObject();
                    item.addProperty("NomeItem", Json.str(i.getAsJsonObject(), "Nome", ""));
                    item.addProperty("NomeCondicao", Json.str(condicao, "Descricao", ""));
                    item.addProperty("SituacaoCondicao", Json.str(condicao, "Situacao", ""));
                    rejeicao.add(item);
                }
            }
        }
        chave.add("ItensDivergentes", divergentes);
        chave.add("ItensRejeicao", rejeicao);
        chave.add("SituacaoVistoria", Json.situacao(resultado, SITUACAO_VISTORIA[resultado]));
        return divergentes.size();
    }

    /** The audit: divergent vehicle data reject it; otherwise the laudo is issued with the verdict's result. */
    private void auditar(JsonObject chave) throws Exception {
        JsonObject vistoria = vistoria(Json.num(chave, "CodInspecaoMovel", -1));
        long agora = System.currentTimeMillis();
        JsonObject auditoria = new JsonObject();
        auditoria.addProperty("CodigoAuditoria", String.valueOf(store.next()));
        auditoria.addProperty("DataAuditoria", Json.date(agora));
        int divergentes = julgar(chave, Json.obj(vistoria, "Cadastro"));
        if (divergentes > 0) {
            auditoria.addProperty("Situacao", "Rejeitada");
            auditoria.addProperty("RazaoRejeicao", "Dados do veículo divergentes do Detran");
            auditoria.addProperty("ObservacaoRejeicao", divergentes + " item(ns) divergente(s)");
            chave.add("SituacaoVistoria", Json.situacao(7, SITUACAO_VISTORIA[7]));
            situacao(chave, AUDITORIA_REJEITADA);
        } else {
            auditoria.addProperty("Situacao", "Aprovada");
            auditoria.addProperty("RazaoRejeicao", "");
            auditoria.addProperty("ObservacaoRejeicao", "");
            chave.addProperty("NumeroLaudo", "SP" + Calendar.getInstance().get(Calendar.YEAR) + String.format("%08d", Json.num(chave, "CodigoInspecao", 0)));
            situacao(chave, EMITIDA);
            store.laudos.put(Json.num(chave, "CodigoInspecao", -1), LaudoPdf.gerar(store, chave, vistoria, modalidade(Json.num(chave, "CodigoModalidade", -1))));
        }
        chave.add("Auditoria", auditoria);
    }

    private byte[] laudo(long codigoInspecao) {
        byte[] pdf = store.laudos.get(codigoInspecao);
        if (pdf == null) throw new IllegalArgumentException("Laudo não emitido para a inspeção " + codigoInspecao);
        return pdf;
    }

    private Reply buscarLaudo(Request r) {
        JsonObject data = new JsonObject();
        data.addProperty("Base64Laudo", Base64.getEncoder().encodeToString(laudo(Json.num(r.json(), "CodigoInspecao", -1))));
        return Reply.ok(data);
    }

    private Reply imprimirLaudo(Request r) {
        JsonObject data = new JsonObject();
        data.addProperty("Conteudo", Base64.getEncoder().encodeToString(laudo(r.queryLong("codigoInspecao"))));
        data.addProperty("Mensagem", "OK");
        return Reply.json(200, data);
    }

    private Reply listarLaudos(Request r) {
        long inicio = Json.parseDate(r.query("dataInicio"));
        long fim = Json.parseDate(r.query("dataFim"));
        JsonArray lista = new JsonArray();
        for (JsonObject c : store.chaves.values()) {
            if (!c.has("NumeroLaudo") || Json.num(c, "CodEmpresa", -1) != r.session.codigoEmpresa) continue;
            long inspecao = Json.num(c, "CadastradaEm", 0);
            if ((inicio >= 0 && inspecao < inicio) || (fim >= 0 && inspecao > fim)) continue;
            if (!igualOuVazio(r.query("placa"), Json.str(c, "Placa")) || !igualOuVazio(r.query("chassi"), Json.str(c, "Chassi"))
                    || !igualOuVazio(r.query("numeroLaudo"), Json.str(c, "NumeroLaudo"))) continue;
            JsonObject item = new JsonObject();
            item.add("Codigo", c.get("CodigoInspecao"));
            item.addProperty("DataEmissao", Json.date(Json.num(c, "SituacaoDesde", 0)));
            item.addProperty("DataInspecao", Json.date(inspecao));
            item.add("NumeroLaudo", c.get("NumeroLaudo"));
            item.add("Placa", c.get("Placa"));
            item.add("Chassi", c.get("Chassi"));
            item.addProperty("Situacao", Json.str(Json.obj(c, "SituacaoVistoria"), "Descricao"));
            lista.add(item);
        }
        return Reply.ok(lista);
    }

    private static boolean igualOuVazio(String filtro, String valor) {
        return Json.empty(filtro) || filtro.trim().equalsIgnoreCase(valor);
    }

    private Reply cancelar(Request r) {
        JsonObject body = r.json();
        if (Json.empty(Json.str(body, "MotivoCancelamento"))) return Reply.fail(400, "Motivo do cancelamento não informado");
        long codigo = Json.num(body, "CodigoVistoriaChave", 0);
        int canceladas = 0;
        if (codigo > 0) {
            JsonObject chave = chave(codigo);
            if (!aberta(chave) && situacao(chave) != AUDITORIA_REJEITADA) return Reply.fail(400, "Vistoria em situação " + SITUACAO_CHAVE[situacao(chave)] + " não pode ser cancelada");
            situacao(chave, CANCELADA);
            chave.add("MotivoCancelamento", body.get("MotivoCancelamento"));
            canceladas = 1;
        } else {
            String chaveDetran = Json.str(body, "ChaveDetran", "").trim();
            for (JsonObject c : store.chaves.values()) {
                if (aberta(c) && Json.str(c, "ChaveDetran").equalsIgnoreCase(chaveDetran)) {
                    situacao(c, CANCELADA);
                    c.add("MotivoCancelamento", body.get("MotivoCancelamento"));
                    canceladas++;
                }
            }
            if (canceladas == 0) return Reply.fail(404, "Nenhum movimento pendente para a chave");
        }
        return Reply.ok(new JsonPrimitive(canceladas));
    }

    /** The ids among those sent that some vistoria uses. */
    private Reply verifyUsage(Request r) {
        JsonArray usados = new JsonArray();
        for (JsonElement id : Json.arr(r.json(), "Ids")) {
            if (store.vistorias.containsKey(id.getAsLong())) usados.add(id);
        }
        return Reply.ok(usados);
    }

    // ---- damage analysis (modalidade 14) ----

    private Reply cadastrarAnalise(Request r) {
        JsonObject body = r.json();
        JsonObject chave = chave(Json.num(body, "CodigoVistoriaChave", -1));
        if (!aberta(chave)) return Reply.fail(400, "Vistoria chave em situação " + SITUACAO_CHAVE[situacao(chave)]);
        JsonObject analise = body.deepCopy();
        long codigo = store.next();
        analise.addProperty("CodigoAnalise", codigo);
        analise.addProperty("Situacao", 1);
        analise.addProperty("CriadaEm", System.currentTimeMillis());
        store.analises.put(codigo, analise);
        JsonObject data = new JsonObject();
        data.addProperty("CodigoAnalise", codigo);
        data.add("Situacao", Json.situacao(1, SITUACAO_ANALISE[1]));
        return Reply.ok(data);
    }

    /** After Prazos.SegundosAnaliseAvaria: approved unless vehicle data differ from the Detran or a condition is reprovada. */
    private Reply resultadoAnalise(Request r) {
        JsonObject analise = store.analises.get(r.queryLong("codigoAnalise"));
        if (analise == null) return Reply.fail(404, "Análise não encontrada");
        if (Json.num(analise, "Situacao", 1) == 1 && passou(analise, "CriadaEm", "SegundosAnaliseAvaria")) {
            JsonObject detran = veiculoDetran(Json.str(chave(Json.num(analise, "CodigoVistoriaChave", -1)), "ChaveDetran"));
            List<String> motivos = new ArrayList<>();
            for (String campo : new String[]{"Placa", "Chassi", "Renavam"}) {
                String enviado = Json.str(analise, campo, "");
                if (!enviado.isEmpty() && !enviado.equalsIgnoreCase(Json.str(detran, campo, ""))) motivos.add(campo + " divergente");
            }
            for (JsonElement g : Json.arr(Json.obj(analise, "Checklist"), "Grupos")) {
                for (JsonElement i : Json.arr(g.getAsJsonObject(), "Itens")) {
                    for (JsonElement c : Json.arr(i.getAsJsonObject(), "Condicoes")) {
                        if (Json.bool(c.getAsJsonObject(), "Marcado") && Json.num(c.getAsJsonObject(), "CodigoSituacao", 1) == 4) {
                            motivos.add(Json.str(i.getAsJsonObject(), "Nome", "") + ": " + Json.str(c.getAsJsonObject(), "Descricao", ""));
                        }
                    }
                }
            }
            analise.addProperty("Situacao", motivos.isEmpty() ? 2 : 3);
            analise.addProperty("Observacao", motivos.isEmpty() ? "Danos classificados" : String.join("; ", motivos));
            analise.addProperty("DataAnalise", System.currentTimeMillis());
        }
        int s = (int) Json.num(analise, "Situacao", 1);
        JsonObject data = new JsonObject();
        data.add("Codigo", analise.get("CodigoAnalise"));
        data.add("SituacaoAnaliseAvaria", Json.situacao(s, SITUACAO_ANALISE[s]));
        JsonObject analista = Json.obj(store.seed, "AnalistaAvaria");
        data.add("UsuarioAnalista", Json.obj(analista, "Usuario"));
        data.add("EmpresaAnalista", Json.obj(analista, "Empresa"));
        data.addProperty("Observacao", Json.str(analise, "Observacao", ""));
        if (analise.has("DataAnalise")) data.addProperty("DataAnalise", Json.date(Json.num(analise, "DataAnalise", 0)));
        return Reply.ok(data);
    }

    // ---- service orders ----

    private JsonObject situacaoOs(int s) {
        JsonObject situacao = new JsonObject();
        situacao.addProperty("CodSituacao", s);
        situacao.addProperty("Nome", SITUACAO_OS[s]);
        return situacao;
    }

    private Reply buscarOs(Request r) {
        JsonObject body = r.json();
        String placa = Json.str(body, "Placa", "").trim();
        String chassi = Json.str(body, "Chassi", "").trim();
        JsonArray lista = new JsonArray();
        for (JsonObject os : store.ordens.values()) {
            if (Json.num(os, "CodEmpresa", -1) != r.session.codigoEmpresa) continue;
            if (!(placa.isEmpty() || placa.equalsIgnoreCase(Json.str(os, "Placa", ""))) || !(chassi.isEmpty() || chassi.equalsIgnoreCase(Json.str(os, "Chassi", "")))) continue;
            JsonObject item = new JsonObject();
            for (String campo : new String[]{"Chassi", "CodEmpresa", "CodOrdemServicoSp", "Placa", "Situacao", "Valor"}) item.add(campo, os.get(campo));
            item.addProperty("Data", Json.date(Json.num(os, "DataInsercao", 0)));
            lista.add(item);
        }
        return Reply.ok(lista);
    }

    private JsonObject osDetalhada(JsonObject os) {
        JsonObject empresa = store.empresa(Json.num(os, "CodEmpresa", -1));
        JsonObject data = new JsonObject();
        for (String campo : new String[]{"Chassi", "CodOrdemServicoSp", "Placa", "Situacao", "Valor"}) data.add(campo, os.get(campo));
        data.addProperty("DataInsercao", Json.date(Json.num(os, "DataInsercao", 0)));
        JsonObject emp = new JsonObject();
        emp.add("CodEmpresa", empresa.get("CodigoEmpresa"));
        emp.add("Nome", empresa.get("NomeEmpresa"));
        data.add("Empresa", emp);
        // the client is one of the company's Captadores, the list the registration's spinner shows
        for (JsonElement e : Json.arr(empresa, "Captadores")) {
            if (Json.num(e.getAsJsonObject(), "Codigo", -1) == Json.num(os, "CodCliente", -2)) {
                JsonObject cliente = new JsonObject();
                cliente.add("CodCliente", e.getAsJsonObject().get("Codigo"));
                cliente.add("Nome", e.getAsJsonObject().get("Nome"));
                data.add("Cliente", cliente);
            }
        }
        for (JsonElement e : Json.arr(empresa, "Servico")) {
            if (Json.num(e.getAsJsonObject(), "Codigo", -1) == Json.num(os, "CodServico", -2)) {
                JsonObject servico = new JsonObject();
                servico.add("CodServico", e.getAsJsonObject().get("Codigo"));
                servico.add("Nome", e.getAsJsonObject().get("Nome"));
                data.add("Servico", servico);
            }
        }
        for (JsonElement e : Json.arr(store.seed, "Usuarios")) {
            if (Json.num(e.getAsJsonObject(), "CodigoUsuarioPortal", -1) == Json.num(os, "CodUsuarioPortal", -2)) {
                JsonObject usuario = new JsonObject();
                usuario.add("CodUsuarioPortal", e.getAsJsonObject().get("CodigoUsuarioPortal"));
                usuario.add("Nome", e.getAsJsonObject().get("Nome"));
                data.add("Usuario", usuario);
            }
        }
        return data;
    }

    private Reply cadastrarOs(Request r) {
        JsonObject body = r.json();
        if (Json.empty(Json.str(body, "Placa")) && Json.empty(Json.str(body, "Chassi"))) return Reply.refused(400, "Informe a placa ou o chassi");
        JsonObject empresa = store.empresa(r.session.codigoEmpresa);
        JsonObject servico = null;
        for (JsonElement e : Json.arr(empresa, "Servico")) {
            if (Json.num(e.getAsJsonObject(), "Codigo", -1) == Json.num(body, "CodServico", -2)) servico = e.getAsJsonObject();
        }
        if (body.has("CodServico") && servico == null) return Reply.refused(400, "Serviço não encontrado");
        long codigo = Json.num(body, "CodOrdemServicoSp", 0);
        JsonObject os;
        if (codigo > 0) {
            os = os(codigo);
            long s = Json.num(Json.obj(os, "Situacao"), "CodSituacao", 0);
            if (s != 1 && s != 2) return Reply.refused(400, "Ordem de serviço não pode ser alterada");
        } else {
            codigo = store.next();
            os = new JsonObject();
            os.addProperty("CodOrdemServicoSp", codigo);
            os.addProperty("CodEmpresa", r.session.codigoEmpresa);
            os.addProperty("DataInsercao", System.currentTimeMillis());
            os.add("Situacao", situacaoOs(1));
            os.add("CodUsuarioPortal", store.usuario(r.session.login).get("CodigoUsuarioPortal"));
            store.ordens.put(codigo, os);
        }
        for (String campo : new String[]{"Placa", "Chassi", "CodCliente", "CodServico", "Valor"}) {
            if (body.has(campo)) os.add(campo, body.get(campo));
        }
        if (!os.has("Valor") && servico != null) os.add("Valor", servico.get("Valor"));
        return Reply.ok(new JsonPrimitive(codigo));
    }

    private Reply cancelarOs(Request r) {
        JsonObject os = os(Json.num(r.json(), "CodOrdemServicoSp", -1));
        long s = Json.num(Json.obj(os, "Situacao"), "CodSituacao", 0);
        if (s != 1 && s != 2) return Reply.refused(400, "Ordem de serviço não pode ser cancelada");
        os.add("Situacao", situacaoOs(4));
        return Reply.ok(new JsonPrimitive(true));
    }
}
