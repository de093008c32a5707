/*
 * Login model that Gson fills from the validation response and that can also be built locally from
 * typed credentials through the two-argument constructor. Besides credentials, it carries the user
 * name, a cipher login, an expiry flag, and the linked companies as a public list of
 * EmpresaUsuario without a getter.
 */
package br.com.welvanix.branovia.sp.data.remote.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LoginValidarLoginMobileResponse implements Serializable {

    @SerializedName("Login")
    private String Login;

    @SerializedName("Senha")
    private String Senha;

    @SerializedName("Nome")
    private String Nome;

    @SerializedName("CypherLogin")
    private String CypherLogin;

    @SerializedName("ExpiraVistoria")
    private boolean ExpiraVistoria;

    @SerializedName("UsuarioEmpresas")
    public List<EmpresaUsuario> UsuarioEmpresas;

    /**
     * Stores the password through setPassword, which only forwards to setSenha. Every other field
     * stays null or false, including UsuarioEmpresas.
     */
    public LoginValidarLoginMobileResponse(String loginString, String passwordString) {
        setLogin(loginString);
        setPassword(passwordString);
    }

    /**
     * No-arg constructor, which Gson can use to create instances while parsing.
     */
    public LoginValidarLoginMobileResponse(){}

    public String getLogin() {
        return Login;
    }

    public void setLogin(String login) {
        Login = login;
    }

    public void setPassword(String senha) {
        setSenha(senha);
    }

    public String getSenha() {
        return Senha;
    }

    public void setSenha(String senha) {
        Senha = senha;
    }

    public String getNome() {
        return Nome;
    }

    public String getCypherLogin() {
        return CypherLogin;
    }

    public void setCypherLogin(String cypherLogin) {
        CypherLogin = cypherLogin;
    }

    public boolean isExpiraVistoria() {
        return ExpiraVistoria;
    }
}
