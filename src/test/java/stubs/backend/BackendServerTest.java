package stubs.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import br.com.welvanix.branovia.sp.VpConfig;

import com.auth0.jwt.JWT;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The backend stand-in refuses a wrong password and never activates a registered device. */
public class BackendServerTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void wrongPasswordIsRefusedAndDeviceStaysInactive() throws Exception {
        String chave = "0123456789abcdef0123456789abcdef";
        JsonObject cadastro = call("POST", "api/Dispositivos/CadastrarDispositivo", "{\"ChaveAcesso\":\"" + chave + "\"}");
        assertEquals("Chave de acesso não está ativada!", cadastro.get("MensagemRetorno").getAsString());
        JsonObject busca = call("GET", "api/Dispositivos/BuscarDispositivo?id=" + chave + "&versao=3.9.1&android=35", null);
        assertEquals(401, busca.get("CodRetorno").getAsInt());
        assertEquals("Chave de acesso não está ativada!", busca.get("MensagemRetorno").getAsString());

        JsonObject errada = call("POST", "api/Login/ValidarLoginMobile", login("12345678909", "senha-errada", chave));
        assertEquals(401, errada.get("CodRetorno").getAsInt());

        JsonObject certa = call("POST", "api/Login/ValidarLoginMobile", login("12345678909", "vistoria123", chave));
        assertEquals(200, certa.get("CodRetorno").getAsInt());
        String tokens = certa.getAsJsonObject("DadosAuth").get("Token").getAsString();
        DecodedJWT jwt = JWT.decode(JsonParser.parseString(tokens).getAsJsonObject().get("Token").getAsString());
        assertNotNull(jwt.getExpiresAt());
        assertNotNull(jwt.getId());

        // logging in does not activate the device either
        assertEquals(401, call("GET", "api/Dispositivos/BuscarDispositivo?id=" + chave, null).get("CodRetorno").getAsInt());
    }

    /** The app's login payload, encrypted with vpconfig's public key as stubs/README.md describes. */
    private static String login(String usuario, String senha, String chave) throws Exception {
        VpConfig config = new VpConfig();
        Base64.Decoder b64 = Base64.getDecoder();
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(
                new BigInteger(1, b64.decode(config.getModulus())), new BigInteger(1, b64.decode(config.getExponent()))));
        Cipher cipher = Cipher.getInstance(config.getAlgorithm());
        cipher.init(Cipher.ENCRYPT_MODE, key);
        String texto = usuario + "#!##!##!##!#" + senha + "#!##!##!##!#" + 101 + "#!##!##!##!#" + chave;
        String cypher = Base64.getEncoder().encodeToString(cipher.doFinal(texto.getBytes(StandardCharsets.UTF_8)));
        return "{\"CypherLogin\":\"" + cypher + "\"}";
    }

    private JsonObject call(String method, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/" + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }
}
