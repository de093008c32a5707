/*
 * Write-only request body for a blacklist post, carrying an access key, a list of package strings
 * and a first-send flag, each set through its own setter.
 */
package br.com.welvanix.branovia.sp.data.remote.model.blacklist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BlackListPostRequest {

    @SerializedName("ChaveAcesso")
    private String ChaveAcesso;

    @SerializedName("Pacotes")
    private List<String> Pacotes;

    /**
     * Primitive, so it reads false until setPrimeiroEnvio is called.
     */
    @SerializedName("PrimeiroEnvio")
    private boolean PrimeiroEnvio;

    public void setChaveAcesso(String chaveAcesso) {
        ChaveAcesso = chaveAcesso;
    }

    public void setPacotes(List<String> pacotes) {
        Pacotes = pacotes;
    }

    public void setPrimeiroEnvio(boolean primeiroEnvio) {
        PrimeiroEnvio = primeiroEnvio;
    }
}
