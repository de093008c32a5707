/*
 * Common envelope for web-service replies: an optional auth block, a numeric return code, a
 * message and an untyped payload.
 */
package br.com.welvanix.branovia.sp.data.remote.model.serviceModel;

import com.google.gson.annotations.SerializedName;

public class RetornoWS {

    @SerializedName("DadosAuth")
    private DadosAuth DadosAuth;

    @SerializedName("CodRetorno")
    private int CodRetorno;

    @SerializedName("MensagemRetorno")
    private String MensagemRetorno;

    /**
     * Declared as Object, so Gson fills it with its generic tree types (maps, lists, numbers as
     * Double, strings) and callers must convert it themselves.
     */
    @SerializedName("Data")
    private Object Data;

    /**
     * Builds a reply locally with only a code and message; DadosAuth and Data stay null.
     */
    public RetornoWS(int CodRetorno, String MensagemRetorno) {
        this.CodRetorno = CodRetorno;
        this.MensagemRetorno = MensagemRetorno;
    }

    public RetornoWS (){

    }

    public DadosAuth getDadosAuth() {
        return DadosAuth;
    }

    public void setDadosAuth(DadosAuth dadosAuth) {
        this.DadosAuth = dadosAuth;
    }

    public int getCodRetorno() {
        return CodRetorno;
    }

    public void setCodRetorno(int codRetorno) {
        this.CodRetorno = codRetorno;
    }

    public String getMensagemRetorno() {
        return MensagemRetorno;
    }

    public void setMensagemRetorno(String mensagemRetorno) {
        this.MensagemRetorno = mensagemRetorno;
    }

    public Object getData() {
        return Data;
    }

    public void setData(Object data) {
        Data = data;
    }

}
