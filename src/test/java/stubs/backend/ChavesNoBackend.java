/*
 * Test fixture for the backend stand-in: vistoria chaves put into its store as its own routes leave
 * them (ValidarChaveDetran: an open chave; the audit: an issued chave with its laudo PDF), so a test of
 * a later job starts from there. The objects returned are the store's own, read back by the tests.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Calendar;

public final class ChavesNoBackend {

    private ChavesNoBackend() {
    }

    /** An open chave (situação Consulta) of the company for the Detran key. */
    public static JsonObject aberta(BackendServer server, String chaveDetran, int codEmpresa) {
        Store store = server.store();
        JsonObject chave = new JsonObject();
        long codigo = store.next();
        chave.addProperty("CodigoVistoriaChave", codigo);
        chave.addProperty("ChaveDetran", chaveDetran);
        chave.addProperty("CodEmpresa", codEmpresa);
        chave.addProperty("CriadaEm", System.currentTimeMillis());
        chave.addProperty("Situacao", VistoriaRoutes.CONSULTA);
        store.chaves.put(codigo, chave);
        return chave;
    }

    /** An approved chave of the first seeded Detran vehicle, inspected now, with its laudo issued (LaudoPdf). */
    public static JsonObject emitida(BackendServer server, int codEmpresa) throws IOException {
        Store store = server.store();
        JsonObject veiculo = Json.arr(store.seed, "VeiculosDetran").get(0).getAsJsonObject();
        JsonObject modalidade = Json.arr(store.seed, "Modalidades").get(0).getAsJsonObject();
        JsonObject chave = aberta(server, Json.str(veiculo, "ChaveDetran"), codEmpresa);
        for (String campo : new String[]{"Placa", "Chassi", "Renavam"}) chave.add(campo, veiculo.get(campo));
        long inspecao = store.next();
        long agora = System.currentTimeMillis();
        chave.add("CodigoModalidade", modalidade.get("Codigo"));
        chave.addProperty("CodigoInspecao", inspecao);
        chave.addProperty("CadastradaEm", agora);
        chave.add("SituacaoVistoria", Json.situacao(1, VistoriaRoutes.SITUACAO_VISTORIA[1]));
        chave.addProperty("NumeroLaudo", "SP" + Calendar.getInstance().get(Calendar.YEAR) + String.format("%08d", inspecao));
        chave.addProperty("Situacao", VistoriaRoutes.EMITIDA);
        chave.addProperty("SituacaoDesde", agora);
        JsonObject vistoria = new JsonObject();
        vistoria.addProperty("Codigo", store.next());
        store.laudos.put(inspecao, LaudoPdf.gerar(store, chave, vistoria, modalidade));
        return chave;
    }
}
