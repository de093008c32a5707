/*
 * Test fixture for the backend stand-in: vistoria chaves put into its store as its own routes leave
 * them (ValidarChaveDetran: an open chave), so a test of a later job starts from there. The objects
 * returned are the store's own, read back by the tests.
 */
package stubs.backend;

import com.google.gson.JsonObject;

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
}
