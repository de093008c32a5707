/*
 * Part of the backend stand-in (see BackendServer): login and session, device registration (never
 * activated), blacklist, settings, reference lists, photo AI services, logs and facial attempts -
 * the app's LoginApi, DispositivosApi, BlacklistApi, ConfiguracoesAPI, ModalidadeApi, OcrApi,
 * LocaisAutorizadosApi, AntiFraudeApi, VeiculoApi, CidadeApi, InstituicaoApi, UsuarioApi, EmpresaApi,
 * ChecklistApi, ConsultaVeiculoApi, LogApi, LogImutavelApi and ReconhecimentoFacialApi.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.Map;

import javax.imageio.ImageIO;

import stubs.backend.BackendServer.Reply;

class SessaoRoutes {

    /** What BuscarDispositivo answers: the device is registered but never activated here. */
    static final String NAO_ATIVADA = "Chave de acesso não está ativada!";

    private final Store store;

    SessaoRoutes(Store store) {
        this.store = store;
    }

    void register(BackendServer s) {
        s.route("GET", "api/Login/IsAlive", false, this::isAlive);
        s.route("POST", "api/Login/ValidarLoginMobile", false, this::validarLogin);
        s.route("GET", "api/Login/ReativarToken", false, this::reativarToken);
        s.route("GET", "api/Login/ValidarLoginSimultaneo", true, this::loginSimultaneo);
        s.route("GET", "api/Login/LogoutLoginMobile", false, this::logout);
        s.route("POST", "api/Login/RegistrarPontoMobile", true, this::registrarPonto);
        s.route("POST", "api/Dispositivos/CadastrarDispositivo", false, this::cadastrarDispositivo);
        s.route("GET", "api/Dispositivos/BuscarDispositivo", false, this::buscarDispositivo);
        s.route("POST", "api/Blacklist/Post", false, this::blacklist);
        s.route("GET", "api/configuracao/ObterTodasConfiguracoes", true, r -> Reply.ok(empresa(r.query("codEmpresa")).get("ConfiguracoesPortal")));
        s.route("GET", "api/Configuracao/PermitirDeliveryECV", true, r -> Reply.ok(new JsonPrimitive(Json.bool(empresa(r.query("codEmpresa")), "PermitirDeliveryECV"))));
        s.route("GET", "api/Configuracao/ObterTodasConfiguracoesGlobais", true, r -> configuracoes(Json.arr(store.seed, "ConfiguracoesGlobais")));
        s.route("GET", "api/Configuracao/ObterTodasConfiguracoesEspecificas", true, r -> configuracoes(Json.arr(empresa(r.query("codEmpresa")), "ConfiguracoesEspecificas")));
        s.route("GET", "api/Modalidade/BuscarModalidades", true, this::modalidades);
        s.route("GET", "api/OCR/BuscarMetodosDigitacaoOCR", true, r -> Reply.ok(Json.arr(store.seed, "MetodosDigitacaoOCR")));
        s.route("POST", "api/LocaisAutorizados/BuscarLocaisAutorizados", true, this::locaisAutorizados);
        s.route("POST", "api/Antifraude/BuscarServicosFoto", true, this::servicosFoto);
        s.route("POST", "api/Antifraude/ExecutarServicosFoto", true, this::executarServicosFoto);
        s.route("GET", "api/Veiculo/BuscarBuscarTipoVeiculo", true, r -> Reply.ok(veiculo("TiposVeiculo", null)));
        s.route("GET", "api/Veiculo/BuscarMarcaModelo", true, r -> Reply.ok(veiculo("MarcasModelos", r.query("parteNome"))));
        s.route("GET", "api/Veiculo/BuscarCategoriaVeiculo", true, r -> Reply.ok(veiculo("Categorias", null)));
        s.route("GET", "api/Veiculo/BuscarCombustivel", true, r -> Reply.ok(veiculo("Combustiveis", null)));
        s.route("GET", "api/Veiculo/BuscarCor", true, r -> Reply.ok(veiculo("Cores", null)));
        s.route("GET", "api/Veiculo/BuscarEspecie", true, r -> Reply.ok(veiculo("Especies", null)));
        s.route("GET", "api/Cidade/BuscarCidade", true, this::cidades);
        s.route("GET", "api/Instituicao/Get", true, r -> Reply.ok(Json.arr(empresa(r.query("codEmpresa")), "Instituicoes")));
        s.route("GET", "api/Usuario/BuscarEngenheiros", true, this::engenheiros);
        for (String lista : new String[]{"Servico", "Captadores", "FormaPagamento", "Caixa", "BandeiraCartao"}) {
            s.route("GET", "api/Empresa/Buscar" + lista, true, r -> Reply.ok(Json.arr(empresa(r.query("codEmpresa")), lista)));
        }
        s.route("GET", "api/Empresa/BuscarBancos", true, r -> Reply.ok(filtrar(Json.arr(store.seed, "Bancos"), "Nome", r.query("nome"))));
        s.route("GET", "api/Checklist/Get", true, this::checklist);
        s.route("GET", "api/Checklist/GetCheckListCustomizada", true, r -> Reply.ok(store.checklist(Json.num(empresa(r.query("codEmpresa")), "CodigoTipoChecklistCustomizada", -1))));
        s.route("GET", "api/ConsultaVeiculo/ListarTentativas", true, this::tentativasConsulta);
        s.route("POST", "api/Log/Logar", false, r -> registrar(store.logs, r.json()));
        s.route("POST", "api/Log/CadastrarLogImutavel", true, this::logImutavel);
        s.route("POST", "api/ReconhecimentoFacial/GravarTentativas", true, this::gravarTentativas);
    }

    // ---- login ----

    private Reply isAlive(Request r) {
        JsonObject auth = new JsonObject();
        auth.addProperty("ServerDate", Json.date(System.currentTimeMillis()));
        return Reply.envelope(200, 200, "OK", null, auth);
    }

    /** CypherLogin = RSA(login #!##!##!##!# senha #!##!##!##!# empresa #!##!##!##!# chave do dispositivo). */
    private Reply validarLogin(Request r) {
        String[] campos = store.decryptLogin(Json.str(r.json(), "CypherLogin"));
        if (campos == null || campos.length != 4) return Reply.refused(400, "Dados de login inválidos");
        JsonObject usuario = store.usuario(campos[0]);
        if (usuario == null || !Json.str(usuario, "Senha").equals(campos[1])) {
            return Reply.refused(401, "Usuário ou senha inválidos");
        }
        int empresa;
        try {
            empresa = Integer.parseInt(campos[2]);
        } catch (NumberFormatException e) {
            return Reply.refused(400, "Empresa inválida");
        }
        JsonArray vinculos = new JsonArray();
        for (JsonElement codigo : Json.arr(usuario, "Empresas")) {
            JsonObject e = store.empresa(codigo.getAsLong());
            if (e == null) continue;
            JsonObject v = new JsonObject();
            for (String campo : new String[]{"CNPJEmpresa", "CodigoEmpresa", "Cidade", "UF", "NomeEmpresa", "CodigoOrgao", "Latitude", "Longitude", "Raio"}) {
                v.add(campo, e.get(campo));
            }
            v.add("CodigoUsuarioPortal", usuario.get("CodigoUsuarioPortal"));
            if (empresa <= 0 || empresa == codigo.getAsInt()) vinculos.add(v);
        }
        if (vinculos.size() == 0) return Reply.refused(403, "Usuário sem vínculo com a empresa do dispositivo");
        Store.Session session = store.openSession(campos[0], empresa, campos[3]);
        JsonObject data = new JsonObject();
        data.add("Login", usuario.get("Login"));
        data.add("Nome", usuario.get("Nome"));
        data.addProperty("ExpiraVistoria", Json.bool(usuario, "ExpiraVistoria"));
        data.add("UsuarioEmpresas", vinculos);
        return Reply.envelope(200, 200, "OK", data, store.dadosAuth(session));
    }

    private Reply reativarToken(Request r) {
        String header = r.header("Authorization");
        Store.Session session = header == null ? null : store.sessionByRefresh(header.replaceFirst("^Bearer ", "").trim());
        if (session == null) return Reply.fail(412, "Sessão inválida ou expirada");
        return Reply.envelope(200, 200, "OK", null, store.dadosAuth(session));
    }

    /** Refused when the same user has logged in again since this session began. */
    private Reply loginSimultaneo(Request r) {
        if (!r.session.jti.equals(store.latestSession.get(r.session.login))) {
            return Reply.fail(409, "Usuário conectado em outro dispositivo");
        }
        return Reply.ok(new JsonPrimitive(true));
    }

    /** Public, so that the app's forced logout (after a 412) does not get another 412; ends the token's session if valid. */
    private Reply logout(Request r) {
        if (store.authorize(r) == null) r.session.ended = true;
        return Reply.ok(new JsonPrimitive(r.session != null));
    }

    private Reply registrarPonto(Request r) {
        JsonObject usuario = store.usuario(r.session.login);
        if (r.queryLong("codUsuario") != Json.num(usuario, "CodigoUsuarioPortal", -1)) {
            return Reply.fail(403, "Usuário do ponto difere do usuário da sessão");
        }
        JsonObject ponto = new JsonObject();
        ponto.addProperty("CodUsuario", r.queryLong("codUsuario"));
        ponto.addProperty("CodEmpresa", r.queryLong("codEmpresa"));
        ponto.addProperty("DataHora", Json.date(System.currentTimeMillis()));
        return registrar(store.pontos, ponto);
    }

    // ---- devices: registered, never activated ----

    private Reply cadastrarDispositivo(Request r) {
        JsonObject body = r.json();
        String chave = Json.str(body, "ChaveAcesso");
        if (Json.empty(chave)) return Reply.fail(400, "Chave de acesso não informada");
        JsonObject device = store.devices.get(chave);
        if (device == null) {
            device = body.deepCopy();
            device.addProperty("Codigo", store.next());
            device.addProperty("CodigoEmpresa", 0);
            store.devices.put(chave, device);
        } else {
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (!e.getKey().equals("Codigo") && !e.getKey().equals("CodigoEmpresa")) device.add(e.getKey(), e.getValue());
            }
        }
        device.addProperty("Ativo", false);
        device.addProperty("PermiteInspecaoMovel", false);
        return Reply.envelope(200, 200, NAO_ATIVADA, device, null);
    }

    /** The activation check stays in force: a registered device is always reported as not activated. */
    private Reply buscarDispositivo(Request r) {
        JsonObject device = store.devices.get(r.query("id"));
        if (device == null) return Reply.refused(404, "Dispositivo não cadastrado");
        if (r.query("versao") != null) device.addProperty("VersaoMobile", r.query("versao"));
        return Reply.refused(401, NAO_ATIVADA);
    }

    private Reply blacklist(Request r) {
        JsonObject body = r.json();
        JsonObject device = store.devices.get(Json.str(body, "ChaveAcesso"));
        if (device != null) device.add("Pacotes", Json.arr(body, "Pacotes"));
        JsonArray instalados = new JsonArray();
        for (JsonElement e : Json.arr(store.seed, "Blacklist")) {
            JsonObject item = e.getAsJsonObject();
            if (Json.arr(body, "Pacotes").contains(item.get("Pacote"))) {
                JsonObject found = item.deepCopy();
                found.addProperty("instalado", 1);
                instalados.add(found);
            }
        }
        return Reply.ok(instalados);
    }

    // ---- settings and reference lists ----

    private JsonObject empresa(String codigo) {
        JsonObject empresa = codigo == null ? null : store.empresa(Long.parseLong(codigo.trim()));
        if (empresa == null) throw new IllegalArgumentException("Empresa não encontrada: " + codigo);
        return empresa;
    }

    private Reply configuracoes(JsonArray lista) {
        JsonObject data = new JsonObject();
        data.add("ConfiguracoesEspecificas", lista);
        return Reply.ok(data);
    }

    /** The modalities without the fields this stand-in keeps for itself (media and requirements). */
    private Reply modalidades(Request r) {
        JsonArray lista = new JsonArray();
        for (JsonElement e : Json.arr(store.seed, "Modalidades")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.remove("Midias");
            m.remove("RequisitosModalidade");
            lista.add(m);
        }
        return Reply.ok(lista);
    }

    private Reply locaisAutorizados(Request r) {
        String empresa = r.form().get("CodEmpresa");
        return Reply.ok(filtrarIgual(Json.arr(store.seed, "LocaisAutorizados"), "CodEmpresa", empresa));
    }

    private Reply servicosFoto(Request r) {
        return Reply.ok(filtrarIgual(Json.arr(store.seed, "ServicosFoto"), "Uf", Json.str(r.json(), "Uf")));
    }

    private JsonArray veiculo(String lista, String parteNome) {
        return filtrar(Json.arr(Json.obj(store.seed, "Veiculo"), lista), "Nome", parteNome);
    }

    private Reply cidades(Request r) {
        return Reply.ok(filtrar(filtrarIgual(Json.arr(store.seed, "Cidades"), "Uf", r.query("uf")), "Nome", r.query("parteNome")));
    }

    private Reply engenheiros(Request r) {
        JsonArray lista = new JsonArray();
        for (JsonElement e : Json.arr(store.seed, "Usuarios")) {
            JsonObject u = e.getAsJsonObject();
            if (!Json.bool(u, "Engenheiro")) continue;
            JsonObject item = new JsonObject();
            item.add("Codigo", u.get("CodigoUsuarioPortal"));
            item.add("Nome", u.get("Nome"));
            item.add("Cpf", u.get("Login"));
            lista.add(item);
        }
        return Reply.ok(lista);
    }

    private Reply checklist(Request r) {
        long servico = r.queryLong("codServicoDetran");
        for (JsonElement e : Json.arr(store.seed, "Modalidades")) {
            if (Json.num(e.getAsJsonObject(), "CodigoDetran", -1) == servico) {
                return Reply.ok(store.checklist(Json.num(e.getAsJsonObject(), "CodigoTipoChecklist", -1)));
            }
        }
        return Reply.fail(404, "Serviço Detran não encontrado");
    }

    private Reply tentativasConsulta(Request r) {
        JsonArray lista = new JsonArray();
        for (JsonObject t : store.consultasDetran) {
            if (Json.str(t, "CodigoConsulta").equals(r.query("codConsultaVeiculo"))
                    && (r.query("codEmpresa") == null || Json.str(t, "CodEmpresa").equals(r.query("codEmpresa")))) {
                lista.add(t);
            }
        }
        return Reply.ok(lista);
    }

    /** Items whose field contains the text (case and accents ignored); all items when the text is empty. */
    static JsonArray filtrar(JsonArray lista, String campo, String texto) {
        if (Json.empty(texto)) return lista;
        JsonArray out = new JsonArray();
        for (JsonElement e : lista) {
            if (Json.plain(Json.str(e.getAsJsonObject(), campo)).contains(Json.plain(texto))) out.add(e);
        }
        return out;
    }

    static JsonArray filtrarIgual(JsonArray lista, String campo, String valor) {
        if (Json.empty(valor)) return lista;
        JsonArray out = new JsonArray();
        for (JsonElement e : lista) {
            if (valor.trim().equalsIgnoreCase(Json.str(e.getAsJsonObject(), campo, ""))) out.add(e);
        }
        return out;
    }

    // ---- photo AI services ----

    /**
     * Judges the photo received: its mean brightness must lie between the seed's BrilhoMinimo and
     * BrilhoMaximo and its contrast (standard deviation, scaled to 0..1) must reach LimiarContraste.
     * Every service configured for the photo's name gets that verdict.
     */
    private Reply executarServicosFoto(Request r) throws Exception {
        JsonObject body = r.json();
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(Json.str(body, "Base64Foto", ""))));
        } catch (IllegalArgumentException e) {
            image = null;
        }
        if (image == null) return Reply.fail(400, "Foto inválida");
        return Reply.ok(julgarFoto(store, image, Json.str(body, "NomeFoto"), Json.str(body, "Valor", "")));
    }

    /** The verdict on a photo (SituacaoFoto, ResultadoServico), as ExecutarServicosFoto answers it; valor: the value typed. */
    static JsonObject julgarFoto(Store store, BufferedImage image, String nomeFoto, String valor) {
        JsonObject regras = Json.obj(store.seed, "Antifraude");
        double soma = 0, soma2 = 0;
        int n = 0;
        for (int y = 0; y < image.getHeight(); y += 4) {
            for (int x = 0; x < image.getWidth(); x += 4) {
                int rgb = image.getRGB(x, y);
                double l = 0.299 * (rgb >> 16 & 255) + 0.587 * (rgb >> 8 & 255) + 0.114 * (rgb & 255);
                soma += l;
                soma2 += l * l;
                n++;
            }
        }
        double brilho = soma / n;
        double contraste = Math.min(1.0, Math.sqrt(Math.max(0, soma2 / n - brilho * brilho)) / 64.0);
        double limiar = Double.parseDouble(Json.str(regras, "LimiarContraste", "0.1"));
        String motivo = null;
        if (brilho < Json.num(regras, "BrilhoMinimo", 40)) motivo = "Foto escura (brilho médio " + Math.round(brilho) + ")";
        else if (brilho > Json.num(regras, "BrilhoMaximo", 220)) motivo = "Foto clara demais (brilho médio " + Math.round(brilho) + ")";
        else if (contraste < limiar) motivo = "Foto sem contraste suficiente";

        JsonArray servicos = Json.arr(regras, "ServicosPadrao");
        for (JsonElement e : Json.arr(store.seed, "ServicosFoto")) {
            if (Json.plain(Json.str(e.getAsJsonObject(), "Nome")).equals(Json.plain(nomeFoto))) {
                servicos = Json.arr(e.getAsJsonObject(), "Servicos");
            }
        }
        JsonArray resultados = new JsonArray();
        int ordem = 0;
        for (JsonElement e : servicos) {
            JsonObject servico = e.getAsJsonObject().deepCopy();
            servico.addProperty("Ordem", ++ordem);
            JsonObject resultado = new JsonObject();
            resultado.addProperty("Id", store.next());
            resultado.addProperty("Motivo", motivo == null ? "" : motivo);
            resultado.add("Servico", servico);
            resultado.add("Situacao", motivo == null ? Json.situacao(1, "Aprovado") : Json.situacao(2, "Reprovado"));
            resultado.addProperty("Enquadramento", motivo == null ? 1 : 0);
            if (Json.plain(Json.str(servico, "Nome")).contains("ocr")) {
                // No text is read from the photo: a readable photo confirms the value typed in the app.
                if (motivo == null) resultado.addProperty("ValorOcr", valor);
                JsonObject ocr = new JsonObject();
                ocr.addProperty("Pontuacao", contraste);
                ocr.addProperty("Limiar", limiar);
                ocr.add("Incerteza", new JsonArray());
                JsonArray ocrs = new JsonArray();
                ocrs.add(ocr);
                resultado.add("ResultadoOcr", ocrs);
            }
            resultados.add(resultado);
        }
        JsonObject data = new JsonObject();
        data.addProperty("SituacaoFoto", motivo == null ? "Aprovado" : "Reprovado");
        data.add("ResultadoServico", resultados);
        return data;
    }

    // ---- logs and facial attempts ----

    private Reply registrar(java.util.List<JsonObject> lista, JsonObject item) {
        item.addProperty("Id", store.next());
        lista.add(item);
        return Reply.ok(new JsonPrimitive(item.get("Id").getAsLong()));
    }

    private Reply logImutavel(Request r) {
        JsonObject body = r.json();
        if (Json.empty(Json.str(body, "Operacao"))) return Reply.fail(400, "Operação não informada");
        body.addProperty("Usuario", r.session.login);
        return registrar(store.logsImutaveis, body);
    }

    /** Stores each attempt; an attempt without a readable image is reported in "erros". */
    private Reply gravarTentativas(Request r) {
        JsonObject body = r.json();
        JsonArray registros = new JsonArray();
        JsonArray erros = new JsonArray();
        for (JsonElement e : Json.arr(body, "Tentativas")) {
            JsonObject t = e.getAsJsonObject();
            byte[] imagem;
            try {
                imagem = Base64.getMimeDecoder().decode(Json.str(t, "ImagemBase64", ""));
            } catch (IllegalArgumentException ex) {
                imagem = new byte[0];
            }
            if (imagem.length == 0) {
                erros.add("Tentativa " + Json.str(t, "NumeroTentativa") + ": imagem ausente ou inválida");
                continue;
            }
            JsonObject tentativa = t.deepCopy();
            tentativa.remove("ImagemBase64");
            tentativa.addProperty("CodBinario", store.storeBinary(imagem));
            tentativa.add("Cpf", body.get("Cpf"));
            tentativa.add("CodInspecaoMovel", body.get("CodInspecaoMovel"));
            tentativa.addProperty("IdComparacao", store.next());
            store.tentativasFaciais.add(tentativa);
            JsonObject registro = new JsonObject();
            registro.add("numeroTentativa", t.get("NumeroTentativa"));
            registro.add("idComparacao", tentativa.get("IdComparacao"));
            registros.add(registro);
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalTentativas", registros.size());
        data.add("registros", registros);
        data.add("erros", erros);
        return Reply.ok(data);
    }
}
