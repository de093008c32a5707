/*
 * Serializable Gson model of one company linked to a logged-in user, carrying identifiers, city,
 * state, and a latitude, longitude and radius triple. CodigoOrgao, Latitude, Longitude and Raio
 * are public and have no getter, so code reads them directly.
 */
package br.com.welvanix.branovia.sp.data.remote.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmpresaUsuario implements Serializable {

    @SerializedName("CNPJEmpresa")
    private String CNPJEmpresa;

    @SerializedName("CodigoEmpresa")
    private int CodigoEmpresa;

    @SerializedName("Cidade")
    private String Cidade;

    @SerializedName("UF")
    private String UF;

    @SerializedName("NomeEmpresa")
    private String NomeEmpresa;

    @SerializedName("CodigoOrgao")
    public Integer CodigoOrgao;

    @SerializedName("Latitude")
    public Double Latitude;

    @SerializedName("Longitude")
    public Double Longitude;

    @SerializedName("Raio")
    public Double Raio;

    @SerializedName("CodigoUsuarioPortal")
    private int CodigoUsuarioPortal;

    public int getCodigoEmpresa() {
        return CodigoEmpresa;
    }

    public String getCidade() {
        return Cidade;
    }

    public String getUF() {
        return UF;
    }

    public String getNomeEmpresa() {
        return NomeEmpresa;
    }

    /**
     * Converts the boxed code with String.valueOf, so a CodigoOrgao of 12 becomes "12", and a null
     * one becomes the four-character text "null" rather than null.
     */
    public String getCodigoOrgao() {
        return String.valueOf(CodigoOrgao);
    }

    public int getCodigoUsuarioPortal(){return CodigoUsuarioPortal;}

    public String getCnpjEmpresa () {return CNPJEmpresa;}
}
