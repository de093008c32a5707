/*
 * Stand-in for the app's backend server (the host that VpConfig.getUrlEndpoint() names) and for its
 * update host (VpConfig.getUrlUpdate(): <canal>/publish.htm and <canal>/BranoViaSP_<canal>.apk).
 * A small HTTP server on loopback, written from the app's Retrofit interfaces; it keeps its own state
 * in memory (Store), seeded from stubs/backend/seed.json, and answers every call from that state.
 *
 * Start: java -cp <classpath> stubs.backend.BackendServer [port]   (default port 8089)
 * Tests: BackendServer server = BackendServer.start(0); ... server.baseUrl(); ... server.stop();
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    public static final int DEFAULT_PORT = 8089;

    /** A route: answers one request. */
    interface Route {
        Reply handle(Request request) throws Exception;
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Boolean> publicRoutes = new HashMap<>();

    private BackendServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.executor = Executors.newFixedThreadPool(4);
        new SessaoRoutes(store).register(this);
        new VistoriaRoutes(store).register(this);
        new CadastroFacialRoutes(store).register(this);
        http.createContext("/", this::dispatch);
        http.setExecutor(executor);
    }

    /** Starts on the loopback port given (0 = a free port) with the seed data. */
    public static BackendServer start(int port) throws IOException {
        return start(port, Store.load());
    }

    /** Starts with a given state, e.g. a stopped server's on its port again (the host back after an outage). */
    public static BackendServer start(int port, Store store) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http, store);
        http.start();
        server.store.baseUrl = server.baseUrl();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's VpConfig should give (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer server = start(port);
        System.out.println("Backend stand-in listening on " + server.baseUrl());
    }

    /** Registers a route; the path is matched without regard to case. */
    void route(String method, String path, boolean needsLogin, Route route) {
        String key = method + " " + path.toLowerCase(Locale.ROOT);
        routes.put(key, route);
        publicRoutes.put(key, !needsLogin);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = Request.read(exchange);
            String key = request.method + " " + request.path.toLowerCase(Locale.ROOT);
            Route route = routes.get(key);
            if (route == null) route = updateHost(request);
            if (route == null) {
                reply = Reply.fail(404, "Recurso não encontrado: " + request.path);
            } else if (!publicRoutes.getOrDefault(key, true) && (reply = store.authorize(request)) != null) {
                // refused by the session check
            } else {
                synchronized (store) {
                    reply = route.handle(request);
                }
            }
        } catch (IllegalArgumentException e) {
            reply = Reply.fail(400, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail(500, "Erro interno: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** The update host: GET <canal>/publish.htm and GET <canal>/BranoViaSP_<canal>.apk. */
    private Route updateHost(Request request) {
        if (!request.method.equals("GET")) return null;
        String[] parts = request.path.split("/");
        if (parts.length != 2) return null;
        String canal = parts[0];
        if (parts[1].equals("publish.htm")) return r -> store.publish(canal);
        if (parts[1].equals("BranoViaSP_" + canal + ".apk")) return r -> store.apk(canal);
        return null;
    }

    /** One answer: status, content type and body. */
    static class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        /** RetornoWS with CodRetorno 200 and Data as a string holding JSON (or digits, or true/false). */
        static Reply ok(Object data) {
            return envelope(200, 200, "OK", data, null);
        }

        /** RetornoWS carrying an error: HTTP status and CodRetorno are the same. */
        static Reply fail(int status, String message) {
            return envelope(status, status, message, null, null);
        }

        /** A 2xx reply whose CodRetorno tells the failure (the app shows MensagemRetorno). */
        static Reply refused(int codRetorno, String message) {
            return envelope(200, codRetorno, message, null, null);
        }

        static Reply envelope(int status, int codRetorno, String message, Object data, JsonElement dadosAuth) {
            com.google.gson.JsonObject json = new com.google.gson.JsonObject();
            json.addProperty("CodRetorno", codRetorno);
            json.addProperty("MensagemRetorno", message);
            if (data != null) json.addProperty("Data", Json.dataString(data));
            if (dadosAuth != null) json.add("DadosAuth", dadosAuth);
            return json(status, json);
        }

        static Reply json(int status, JsonElement json) {
            return new Reply(status, "application/json; charset=utf-8",
                    Json.GSON.toJson(json).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }

        static Reply bytes(String contentType, byte[] body) {
            return new Reply(200, contentType, body);
        }
    }
}
