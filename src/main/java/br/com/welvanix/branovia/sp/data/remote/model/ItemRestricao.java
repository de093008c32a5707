/*
 * Restriction entry that pairs a numeric code with a situation string and maps the code to fixed
 * Portuguese description text.
 */
package br.com.welvanix.branovia.sp.data.remote.model;

import com.google.gson.annotations.SerializedName;

public class ItemRestricao {

    @SerializedName("CodRestricao")
    private Integer CodRestricao;

    @SerializedName("Situacao")
    private String Situacao;

    public ItemRestricao(Integer codRestricao, String situacao) {
        this.CodRestricao = codRestricao;
        this.Situacao = situacao;
    }

    public Integer getCodRestricao() {
        return CodRestricao;
    }

    public void setCodRestricao(Integer codRestricao) {
        this.CodRestricao = codRestricao;
    }

    /**
     * Switches on the unboxed code, so a null CodRestricao throws NullPointerException. Codes 1, 2
     * and 3 have their own labels, and any other value, such as 0 or 4, gets the fallback text.
     */
    public String getDescricao(){
        switch (getCodRestricao()) {
            case 1: return "Roubo/Furto";
            case 3: return "Necessário reclassificar";
            case 2: return "Indicação de Clonagem";
            default: return "Restrição não cadastrada";
        }
    }

    public String getSituacao() {
        return Situacao;
    }

    public void setSituacao(String situacao) {
        Situacao = situacao;
    }
}
