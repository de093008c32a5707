/*
 * Code/name pair used for vehicle lookup lists. A static parser turns a JSON array into a list of
 * these pairs, and a static search finds an item by name, ignoring case and whatever
 * StringUtil.removeAcentos strips.
 */
package br.com.welvanix.branovia.sp.data.remote.model;

import br.com.welvanix.branovia.sp.data.remote.NetDateTimeAdapter;
import br.com.welvanix.branovia.sp.util.essential.StringUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class VeiculoItemResponse {

    @SerializedName("Codigo")
    private int Codigo;

    @SerializedName("Nome")
    private String Nome;

    public VeiculoItemResponse(int codigo, String nome) {
        Codigo = codigo;
        Nome = nome;
    }

    public int getCodigo() {
        return Codigo;
    }

    public void setCodigo(int codigo) {
        Codigo = codigo;
    }

    public String getNome() {
        return Nome;
    }

    public void setNome(String nome) {
        Nome = nome;
    }

    /**
     * Builds a fresh Gson on each call, with NetDateTimeAdapter registered for Date. The anonymous
     * TypeToken subclass keeps the List<VeiculoItemResponse> element type that erasure would
     * otherwise lose. A null input returns null.
     */
    public static List<VeiculoItemResponse> deserialize(String jsonResultado) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new NetDateTimeAdapter())
                .create();
        Type listType = new TypeToken<List<VeiculoItemResponse>>() {}.getType();
        return gson.fromJson(jsonResultado, listType);
    }

    /**
     * Linear scan that returns the first match, or null when nothing matches. Both sides go
     * through removeAcentos and then toLowerCase, which uses the default locale, so "FIAT" and
     * "fiat" compare equal. A null list throws NullPointerException when the loop starts.
     */
    public static VeiculoItemResponse getByName(List<VeiculoItemResponse> veiculoResponseList, String nome) {
        for (VeiculoItemResponse veiculoItemResponse: veiculoResponseList) {
            if (StringUtil.removeAcentos(veiculoItemResponse.getNome()).toLowerCase()
                    .equals(StringUtil.removeAcentos(nome).toLowerCase())) {
                return veiculoItemResponse;
            }
        }
        return  null;
    }
}
