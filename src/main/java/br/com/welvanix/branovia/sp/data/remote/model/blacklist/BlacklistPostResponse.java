/*
 * One blacklist entry from the server (package, name, id, installed indicator) with a static
 * helper that parses a JSON array of entries; the getters and setters then work on single entries.
 */
package br.com.welvanix.branovia.sp.data.remote.model.blacklist;

import br.com.welvanix.branovia.sp.data.remote.NetDateTimeAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class BlacklistPostResponse implements Serializable {

    @SerializedName("Pacote")
    private String Pacote;
    @SerializedName("Nome")
    private String Nome;
    @SerializedName("id")
    private int id;
    @SerializedName("instalado")
    private int instalado;


    /**
     * Builds a new Gson on every call with NetDateTimeAdapter registered for Date; the TypeToken
     * keeps the element type so Gson creates BlacklistPostResponse objects, not maps. Null or
     * empty json gives null, and malformed input throws JsonSyntaxException.
     */
    public static List<BlacklistPostResponse> deserializeBlacklistItens(String json) {
        Type type = new TypeToken<List<BlacklistPostResponse>>() {}.getType();
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new NetDateTimeAdapter()).create();

        return gson.fromJson( json , type);
    }

    public String getPacote() {
        return Pacote;
    }

    public void setPacote(String pacote) {
        Pacote = pacote;
    }

    public String getNome() {
        return Nome;
    }

    public void setNome(String nome) {
        Nome = nome;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getInstalado() {
        return instalado;
    }

    public void setInstalado(int instalado) {
        this.instalado = instalado;
    }
}
