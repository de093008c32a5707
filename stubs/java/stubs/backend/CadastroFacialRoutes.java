/*
 * Part of the backend stand-in (see BackendServer): the facial-registration service that the cadastro
 * module reaches through its Retrofit interface br.com.branovia.cadastro.util.ReconhecimentoFacialService.
 * Paths (chosen here, see stubs/README.md), each POST with a JSON body, answering RetornoWS whose Data is
 * a JSON string {"Mensagem": ..., "Conteudo": ...}:
 *   api/CadastroFacial/BuscarDadosUsuario      {"Cpf"}  -> Conteudo {Cpf, Id, SituacaoId, Observacao, Fotos[{BinarioId, TipoFotoId}]}
 *   api/CadastroFacial/BuscarBinarioCadastro   {"Id"}   -> Conteudo {Id, Binario (Base64 JPEG), Hash (SHA-256 hex)}
 *   api/CadastroFacial/SolicitarCadastroUsuario {"Nome","Cpf","Fotos":[{"TipoFotoId","Foto","MedataDados":{...,"Hash" (MD5 hex, as the app's MD5Helper)}}]}
 * TipoFotoId: 1 foto da face, 2 foto, 3 documento. SituacaoId: 1 em análise, 2 aprovado, 3 reprovado.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import stubs.backend.BackendServer.Reply;

class CadastroFacialRoutes {

    static final int FOTO_FACE = 1, FOTO = 2, DOCUMENTO = 3;
    static final int EM_ANALISE = 1, APROVADO = 2, REPROVADO = 3;

    private final Store store;

    CadastroFacialRoutes(Store store) {
        this.store = store;
    }

    void register(BackendServer s) {
        s.route("POST", "api/CadastroFacial/BuscarDadosUsuario", true, this::buscarDados);
        s.route("POST", "api/CadastroFacial/BuscarBinarioCadastro", true, this::buscarBinario);
        s.route("POST", "api/CadastroFacial/SolicitarCadastroUsuario", true, this::solicitar);
    }

    private static Reply resposta(String mensagem, JsonElement conteudo) {
        JsonObject data = new JsonObject();
        data.addProperty("Mensagem", mensagem);
        data.add("Conteudo", conteudo == null ? JsonNull.INSTANCE : conteudo);
        return Reply.ok(data);
    }

    private Reply buscarDados(Request r) throws Exception {
        String cpf = Json.str(r.json(), "Cpf", "");
        if (!cpf.equals(r.session.login)) return Reply.fail(403, "Consulta permitida somente do próprio cadastro");
        JsonObject cadastro = store.cadastrosFaciais.get(cpf);
        if (cadastro == null) return resposta("CPF informado não está cadastrado", null);
        analisar(cadastro);
        JsonObject conteudo = new JsonObject();
        for (String campo : new String[]{"Cpf", "Id", "SituacaoId", "Observacao", "Fotos"}) conteudo.add(campo, cadastro.get(campo));
        return resposta("Consulta realizada com sucesso", conteudo);
    }

    private Reply buscarBinario(Request r) {
        long id = Json.num(r.json(), "Id", -1);
        JsonObject cadastro = store.cadastrosFaciais.get(r.session.login);
        boolean doUsuario = false;
        for (JsonElement f : Json.arr(cadastro, "Fotos")) doUsuario |= Json.num(f.getAsJsonObject(), "BinarioId", -2) == id;
        byte[] binario = store.binarios.get(id);
        if (!doUsuario || binario == null) return resposta("Binário não encontrado", null);
        JsonObject conteudo = new JsonObject();
        conteudo.addProperty("Id", id);
        conteudo.addProperty("Binario", Base64.getEncoder().encodeToString(binario));
        conteudo.addProperty("Hash", Json.sha256(binario));
        return resposta("Binário encontrado com sucesso", conteudo);
    }

    /** Each photo must be a readable image whose MD5 (hex) is the Hash of its metadata; all three kinds are needed. */
    private Reply solicitar(Request r) throws Exception {
        JsonObject body = r.json();
        String cpf = Json.str(body, "Cpf", "");
        if (!cpf.equals(r.session.login)) return resposta("Cadastro permitido somente para o próprio usuário", null);
        JsonObject atual = store.cadastrosFaciais.get(cpf);
        if (atual != null && Json.num(atual, "SituacaoId", 0) != REPROVADO) {
            return resposta("Usuário já possui cadastro " + (Json.num(atual, "SituacaoId", 0) == APROVADO ? "aprovado" : "em análise"), null);
        }
        JsonArray fotos = new JsonArray();
        boolean[] tipos = new boolean[4];
        for (JsonElement e : Json.arr(body, "Fotos")) {
            JsonObject foto = e.getAsJsonObject();
            int tipo = (int) Json.num(foto, "TipoFotoId", 0);
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(Json.str(foto, "Foto", ""));
            } catch (IllegalArgumentException ex) {
                bytes = new byte[0];
            }
            if (tipo < 1 || tipo > 3) return resposta("Tipo de foto inválido: " + tipo, null);
            if (bytes.length == 0 || ImageIO.read(new ByteArrayInputStream(bytes)) == null) return resposta("Foto inválida (tipo " + tipo + ")", null);
            String hash = Json.str(Json.obj(foto, "MedataDados"), "Hash", "");
            if (!hash.equalsIgnoreCase(md5(bytes))) return resposta("Hash da foto não confere (tipo " + tipo + ")", null);
            tipos[tipo] = true;
            JsonObject guardada = new JsonObject();
            guardada.addProperty("TipoFotoId", tipo);
            guardada.addProperty("BinarioId", store.storeBinary(bytes));
            fotos.add(guardada);
        }
        if (!tipos[FOTO_FACE] || !tipos[FOTO] || !tipos[DOCUMENTO]) return resposta("Envie a foto da face, a foto e o documento", null);
        JsonObject cadastro = new JsonObject();
        cadastro.addProperty("Id", store.next());
        cadastro.addProperty("Cpf", cpf);
        cadastro.add("Nome", body.get("Nome"));
        cadastro.addProperty("SituacaoId", EM_ANALISE);
        cadastro.addProperty("Observacao", "");
        cadastro.add("Fotos", fotos);
        cadastro.add("MetaDados", metadados(body));
        cadastro.addProperty("SolicitadoEm", System.currentTimeMillis());
        store.cadastrosFaciais.put(cpf, cadastro);
        return resposta("Cadastro solicitado com sucesso", null);
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b));
        return hex.toString();
    }

    private static JsonArray metadados(JsonObject body) {
        JsonArray lista = new JsonArray();
        for (JsonElement e : Json.arr(body, "Fotos")) {
            JsonObject m = Json.obj(e.getAsJsonObject(), "MedataDados");
            if (m != null) lista.add(m);
        }
        return lista;
    }

    /**
     * A registration in analysis is decided after Prazos.SegundosAnaliseCadastroFacial: approved when the
     * name is given and the face photo is not smaller than the seed's minimum side (CadastroFacial.LadoMinimoFace).
     */
    private void analisar(JsonObject cadastro) throws Exception {
        if (Json.num(cadastro, "SituacaoId", 0) != EM_ANALISE) return;
        long prazo = Json.num(Json.obj(store.seed, "Prazos"), "SegundosAnaliseCadastroFacial", 0) * 1000L;
        if (System.currentTimeMillis() - Json.num(cadastro, "SolicitadoEm", 0) < prazo) return;
        List<String> motivos = new ArrayList<>();
        if (Json.empty(Json.str(cadastro, "Nome"))) motivos.add("Nome não informado");
        long ladoMinimo = Json.num(Json.obj(store.seed, "CadastroFacial"), "LadoMinimoFace", 0);
        for (JsonElement f : Json.arr(cadastro, "Fotos")) {
            if (Json.num(f.getAsJsonObject(), "TipoFotoId", 0) != FOTO_FACE) continue;
            java.awt.image.BufferedImage face = ImageIO.read(new ByteArrayInputStream(store.binarios.get(Json.num(f.getAsJsonObject(), "BinarioId", -1))));
            if (Math.min(face.getWidth(), face.getHeight()) < ladoMinimo) motivos.add("Foto da face com resolução insuficiente");
        }
        cadastro.addProperty("SituacaoId", motivos.isEmpty() ? APROVADO : REPROVADO);
        cadastro.addProperty("Observacao", String.join("; ", motivos));
    }
}
