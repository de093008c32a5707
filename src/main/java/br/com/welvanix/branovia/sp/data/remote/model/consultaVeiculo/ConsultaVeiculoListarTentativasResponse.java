/*
 * Holds one vehicle-query attempt (attempt number, timestamp text, message, success flag) and
 * parses a JSON array of such attempts into an ArrayList.
 */
package br.com.welvanix.branovia.sp.data.remote.model.consultaVeiculo;

import br.com.welvanix.branovia.sp.data.remote.NetDateTimeAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConsultaVeiculoListarTentativasResponse {

    @SerializedName("NumeroTentativa")
    public int NumeroTentativa;

    @SerializedName("DataHora")
    public String DataHora;

    @SerializedName("Mensagem")
    public String Mensagem;

    @SerializedName("Sucesso")
    public boolean Sucesso;

    /**
     * Gson does not call this constructor: with no no-argument constructor present it allocates
     * instances directly, so the fields come only from the JSON.
     */
    public ConsultaVeiculoListarTentativasResponse(int NumeroTentativa, String DataHora, String Mensagem, boolean Sucesso) {
        this.Mensagem = Mensagem;
        this.Sucesso = Sucesso;
        this.NumeroTentativa = NumeroTentativa;
        this.DataHora = DataHora;
    }
    /**
     * The TypeToken asks for a List, and Gson builds a java.util.ArrayList for that by default,
     * which is what the ArrayList return type relies on; null or empty json returns null.
     */
    public static ArrayList<ConsultaVeiculoListarTentativasResponse> deserialize(String json) {
        Type type = new TypeToken<List<ConsultaVeiculoListarTentativasResponse>>() {}.getType();
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new NetDateTimeAdapter()).create();
        return gson.fromJson(json, type);
    }
}
