package br.com.welvanix.branovia.sp.domain.helper;

import java.io.PrintWriter;
import java.io.StringWriter;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ExceptionHelper {

    /**
     * Returns the whole stack trace text, causes included, exactly as printStackTrace would write
     * it.
     */
    public static String StackTraceToString(Throwable e) {
        String exceptionAsString;
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        e.printStackTrace(printWriter);
        exceptionAsString = writer.toString();
        return exceptionAsString;
    }

    /**
     * Extrai a mensagem amigável de erro vinda da API.
     *
     * @param body conteúdo serializado do ResponseBody, em formato JSON.
     * @return mensagem de retorno definida na API, ou uma mensagem padrão se não for possível lê-la.
     */
    public static String getErrorMessage(String body) {
        // Default used when the body is not JSON or has no MensagemRetorno string field.
        String message = "N\u00e3o foi poss\u00edvel retornar a mensagem de erro da API.";
        try {
            // A null body throws NullPointerException, which this catch does not handle.
            JSONObject jObjError = new JSONObject(body.trim());
            message = jObjError.getString("MensagemRetorno");
        } catch (JSONException ej) {
        }

        return message;
    }

    /**
     * Extrai a mensagem amigável de erro vinda da API.
     *
     * @param body objeto ResponseBody.
     * @return mensagem de retorno definida na API, ou null se não for possível lê-la.
     */
    public static String getErrorMessage(ResponseBody body) {
        String retorno = null;
        try {
            // string() consumes the body, so it can be read only once; any failure, I/O included,
            // leaves null.
            JSONObject jObjError = new JSONObject(body.string().trim());
            retorno = jObjError.getString("MensagemRetorno");
        } catch (Exception e3) {
        }

        return retorno;
    }
}
