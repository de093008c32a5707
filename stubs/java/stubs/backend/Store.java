/*
 * Part of the backend stand-in (see BackendServer): its state in memory - the seed data
 * (stubs/backend/seed.json: companies, users, vehicles at the Detran, modalities, settings, ...) and
 * everything the app sends (devices, sessions, vistorias, media, logs, ...) - plus the sessions (JWT),
 * the login cipher (RSA private key stubs/backend/rsa-private.pem) and the update host's files.
 */
package stubs.backend;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

public class Store {

    /** Cipher of the login payload; the same transformation vpconfig's getAlgorithm gives by default. */
    static final String LOGIN_CIPHER = "RSA/ECB/PKCS1Padding";
    static final String LOGIN_SEPARATOR = "#!##!##!##!#";

    /** One login: its access token id (jti), refresh token and the device and company it was made from. */
    static class Session {
        String jti;
        String refreshToken;
        String login;
        int codigoEmpresa;
        String imei;
        boolean ended;
    }

    final JsonObject seed;
    /** The server's own base URL (for the media URLs it hands out); set when it starts. */
    String baseUrl = "";
    private final PrivateKey privateKey;
    private final Algorithm jwtAlgorithm;
    private long nextCode;

    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, String> latestSession = new HashMap<>();
    final Map<Long, JsonObject> chaves = new LinkedHashMap<>();
    final Map<Long, JsonObject> vistorias = new LinkedHashMap<>();
    final Map<Long, JsonObject> midias = new LinkedHashMap<>();
    final Map<Long, byte[]> binarios = new HashMap<>();
    final Map<Long, JsonObject> ordens = new LinkedHashMap<>();
    final Map<Long, JsonObject> analises = new LinkedHashMap<>();
    final Map<String, JsonObject> cadastrosFaciais = new LinkedHashMap<>();
    final Map<Long, byte[]> laudos = new HashMap<>();
    final List<JsonObject> logs = new ArrayList<>();
    final List<JsonObject> logsImutaveis = new ArrayList<>();
    final List<JsonObject> tentativasFaciais = new ArrayList<>();
    final List<JsonObject> pontos = new ArrayList<>();
    final List<JsonObject> consultasDetran = new ArrayList<>();

    private Store(JsonObject seed, PrivateKey privateKey) {
        this.seed = seed;
        this.privateKey = privateKey;
        byte[] secret = new byte[32];
        new SecureRandom().nextBytes(secret);
        this.jwtAlgorithm = Algorithm.HMAC256(secret);
        this.nextCode = Json.num(seed, "ProximoCodigo", 1000);
        for (JsonElement e : Json.arr(seed, "OrdensServico")) {
            JsonObject os = e.getAsJsonObject().deepCopy();
            ordens.put(Json.num(os, "CodOrdemServicoSp", 0), os);
        }
        for (JsonElement e : Json.arr(seed, "CadastrosFaciais")) seedCadastroFacial(e.getAsJsonObject());
        // vistorias issued before the server started (their key and, under "Vistoria", the vistoria at the company)
        for (JsonElement e : Json.arr(seed, "VistoriasEmitidas")) {
            JsonObject chave = e.getAsJsonObject().deepCopy();
            JsonElement vistoria = chave.remove("Vistoria");
            if (vistoria != null) vistorias.put(Json.num(chave, "CodInspecaoMovel", 0), vistoria.getAsJsonObject());
            chaves.put(Json.num(chave, "CodigoVistoriaChave", 0), chave);
            JsonElement midiasEmitidas = chave.remove("Midias");
            if (midiasEmitidas != null) seedMidias(chave, midiasEmitidas.getAsJsonArray());
            if (vistoria != null && chave.has("NumeroLaudo")) {
                try {
                    laudos.put(Json.num(chave, "CodigoInspecao", -1), LaudoPdf.gerar(this, chave, vistoria.getAsJsonObject(), modalidade(Json.num(chave, "CodigoModalidade", -1))));
                } catch (IOException ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
    }

    /**
     * The media of a vistoria issued before the start, as PostFiles would have stored them: each seeded
     * photo is a plain JPEG of its colour (with a darker band), its hash, position and IA result (the
     * judge of ExecutarServicosFoto on that JPEG, with the value typed, InformacaoAdicional).
     */
    private void seedMidias(JsonObject chave, JsonArray seeded) {
        JsonObject empresa = empresa(Json.num(chave, "CodEmpresa", -1));
        for (JsonElement e : seeded) {
            JsonObject midia = e.getAsJsonObject().deepCopy();
            byte[] foto = foto(Color.decode(Json.str(midia, "Cor", "#808080")));
            String nome = "";
            for (JsonElement d : Json.arr(seed, "Midias")) {
                if (Json.num(d.getAsJsonObject(), "CodigoMidia", -1) == Json.num(midia, "CodigoMidia", -2)) nome = Json.str(d.getAsJsonObject(), "Nome");
            }
            midia.addProperty("Codigo", next());
            midia.add("CodInspecaoMovel", chave.get("CodInspecaoMovel"));
            midia.addProperty("Descricao", nome);
            midia.addProperty("Video", false);
            midia.addProperty("Aplicavel", true);
            midia.addProperty("NumeroAmostra", 1);
            midia.addProperty("CodBinarioImagem", storeBinary(foto));
            midia.addProperty("HashImagem", Json.sha256(foto));
            midia.addProperty("DataHoraImagem", Json.date(Json.num(chave, "CadastradaEm", 0)));
            midia.addProperty("Posicao", Json.str(empresa, "Latitude") + ";" + Json.str(empresa, "Longitude"));
            midia.addProperty("Precisao", 5);
            midia.addProperty("SituacaoDetran", VistoriaRoutes.VALIDADA);
            try {
                midia.add("ResultadoIa", SessaoRoutes.julgarFoto(this, ImageIO.read(new java.io.ByteArrayInputStream(foto)), nome, Json.str(midia, "InformacaoAdicional", "")));
            } catch (IOException ex) {
                throw new IllegalStateException(ex);
            }
            midias.put(Json.num(midia, "Codigo", 0), midia);
        }
    }

    JsonObject modalidade(long codigo) {
        for (JsonElement e : Json.arr(seed, "Modalidades")) {
            if (Json.num(e.getAsJsonObject(), "Codigo", -1) == codigo) return e.getAsJsonObject();
        }
        throw new IllegalArgumentException("Modalidade não encontrada: " + codigo);
    }

    /** Loads seed.json and the private key from the data folder (class path stubs/backend/, or a folder). */
    static Store load() throws IOException {
        JsonObject seed = JsonParser.parseString(new String(resource("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        String pem = new String(resource("rsa-private.pem"), StandardCharsets.US_ASCII)
                .replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
            return new Store(seed, key);
        } catch (Exception e) {
            throw new IOException("Chave privada inválida", e);
        }
    }

    /**
     * A file of the data folder: from the folder named by the system property backend.data or the
     * environment variable BACKEND_DATA when one is set, else from the class path (stubs/backend/NAME),
     * else ./stubs/backend.
     */
    static byte[] resource(String name) throws IOException {
        String data = System.getProperty("backend.data", System.getenv("BACKEND_DATA"));
        if (data != null) return Files.readAllBytes(new File(data, name).toPath());
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("stubs/backend/" + name)) {
            if (in != null) return in.readAllBytes();
        }
        return Files.readAllBytes(new File("stubs/backend", name).toPath());
    }

    JsonObject checklist(long codigoTipo) {
        for (JsonElement e : Json.arr(seed, "Checklists")) {
            if (Json.num(e.getAsJsonObject(), "CodigoTipoChecklist", -1) == codigoTipo) return e.getAsJsonObject().deepCopy();
        }
        throw new IllegalArgumentException("Checklist não encontrado: " + codigoTipo);
    }

    long next() {
        return nextCode++;
    }

    // ---- login and sessions ----

    /** Decrypts the app's CypherLogin (Base64 of the RSA cipher text) into its fields. */
    String[] decryptLogin(String cypher) {
        try {
            Cipher cipher = Cipher.getInstance(LOGIN_CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(cypher));
            return new String(plain, StandardCharsets.UTF_8).split(java.util.regex.Pattern.quote(LOGIN_SEPARATOR), -1);
        } catch (Exception e) {
            return null;
        }
    }

    JsonObject usuario(String login) {
        for (JsonElement e : Json.arr(seed, "Usuarios")) {
            if (e.getAsJsonObject().get("Login").getAsString().equals(login)) return e.getAsJsonObject();
        }
        return null;
    }

    JsonObject empresa(long codigo) {
        for (JsonElement e : Json.arr(seed, "Empresas")) {
            if (Json.num(e.getAsJsonObject(), "CodigoEmpresa", -1) == codigo) return e.getAsJsonObject();
        }
        return null;
    }

    Session openSession(String login, int codigoEmpresa, String imei) {
        Session s = new Session();
        s.jti = UUID.randomUUID().toString();
        s.refreshToken = UUID.randomUUID().toString().replace("-", "");
        s.login = login;
        s.codigoEmpresa = codigoEmpresa;
        s.imei = imei;
        sessions.put(s.jti, s);
        latestSession.put(login, s.jti);
        return s;
    }

    /** Issues a new access token for the session (refresh: a new jti, same refresh token). */
    JsonObject dadosAuth(Session s) {
        sessions.remove(s.jti);
        s.jti = UUID.randomUUID().toString();
        sessions.put(s.jti, s);
        latestSession.put(s.login, s.jti);
        long exp = System.currentTimeMillis() + Json.num(seed, "MinutosToken", 60) * 60_000L;
        String jwt = JWT.create().withSubject(s.login).withJWTId(s.jti).withIssuedAt(new Date())
                .withExpiresAt(new Date(exp)).withClaim("CodigoEmpresa", s.codigoEmpresa).sign(jwtAlgorithm);
        JsonObject token = new JsonObject();
        token.addProperty("Token", jwt);
        token.addProperty("RefreshToken", s.refreshToken);
        JsonObject auth = new JsonObject();
        auth.addProperty("Token", Json.GSON.toJson(token));
        auth.addProperty("Expires", Json.date(exp));
        auth.addProperty("ServerDate", Json.date(System.currentTimeMillis()));
        auth.addProperty("AppVersion", Json.str(Json.obj(Json.obj(seed, "Atualizacao"), "alfa"), "versionName", ""));
        return auth;
    }

    Session sessionByRefresh(String refreshToken) {
        for (Session s : sessions.values()) {
            if (!s.ended && s.refreshToken.equals(refreshToken)) return s;
        }
        return null;
    }

    /**
     * Checks the Bearer token of a route that needs a login; null when valid (and sets request.session).
     * No token: 401. A token that is not valid, expired or of an ended session: 412 (the app's forced logout).
     */
    BackendServer.Reply authorize(Request request) {
        String header = request.header("Authorization");
        if (header == null || !header.startsWith("Bearer ") || header.length() <= 7) {
            return BackendServer.Reply.fail(401, "Usuário não autenticado");
        }
        try {
            DecodedJWT jwt = JWT.require(jwtAlgorithm).build().verify(header.substring(7).trim());
            Session s;
            synchronized (this) {
                s = sessions.get(jwt.getId());
            }
            if (s == null || s.ended) return BackendServer.Reply.fail(412, "Sessão encerrada");
            request.session = s;
            return null;
        } catch (Exception e) {
            return BackendServer.Reply.fail(412, "Sessão inválida ou expirada");
        }
    }

    // ---- update host ----

    BackendServer.Reply publish(String canal) {
        JsonObject versao = Json.obj(Json.obj(seed, "Atualizacao"), canal);
        if (versao == null) return BackendServer.Reply.fail(404, "Canal desconhecido: " + canal);
        String text = "versionName=" + Json.str(versao, "versionName") + "\nversionCode=" + Json.str(versao, "versionCode") + "\n";
        return BackendServer.Reply.bytes("text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** The channel's package: a zip whose one entry names the version (no real app inside). */
    BackendServer.Reply apk(String canal) throws IOException {
        JsonObject versao = Json.obj(Json.obj(seed, "Atualizacao"), canal);
        if (versao == null) return BackendServer.Reply.fail(404, "Canal desconhecido: " + canal);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(new String(publish(canal).body, StandardCharsets.UTF_8).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return BackendServer.Reply.bytes("application/vnd.android.package-archive", bytes.toByteArray());
    }

    // ---- binaries ----

    long storeBinary(byte[] data) {
        long code = next();
        binarios.put(code, data);
        return code;
    }

    /** Seeded facial registrations carry a colour per photo instead of bytes: a plain JPEG is made of it. */
    private void seedCadastroFacial(JsonObject seeded) {
        JsonObject cadastro = seeded.deepCopy();
        cadastro.addProperty("Id", next());
        JsonArray fotos = new JsonArray();
        for (JsonElement e : Json.arr(seeded, "Fotos")) {
            JsonObject foto = new JsonObject();
            foto.addProperty("TipoFotoId", e.getAsJsonObject().get("TipoFotoId").getAsInt());
            foto.addProperty("BinarioId", storeBinary(jpeg(Color.decode(Json.str(e.getAsJsonObject(), "Cor", "#808080")))));
            fotos.add(foto);
        }
        cadastro.add("Fotos", fotos);
        cadastro.addProperty("SolicitadoEm", 0L);
        cadastrosFaciais.put(Json.str(cadastro, "Cpf"), cadastro);
    }

    static byte[] jpeg(Color color) {
        return jpeg(color, 120, 160, null);
    }

    /** A 320x240 photo of the colour with a darker band across its middle third. */
    static byte[] foto(Color color) {
        return jpeg(color, 320, 240, color.darker());
    }

    private static byte[] jpeg(Color color, int width, int height, Color faixa) {
        try {
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(color);
            g.fillRect(0, 0, width, height);
            if (faixa != null) {
                g.setColor(faixa);
                g.fillRect(0, height / 3, width, height / 3);
            }
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
