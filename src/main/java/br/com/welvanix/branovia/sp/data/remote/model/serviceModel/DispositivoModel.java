/*
 * Device record exchanged with the server: identity codes, access key, active flag, hardware and
 * OS details, version strings, network share settings and camera kit data.
 * deserializeEmpresaDispositivo turns a JSON object into an instance; the app can then read
 * settings through getters and fill local details such as model, OS, processor and SDK level
 * through setters. toString lists every field, using Arrays.toString for the camera array.
 */
package br.com.welvanix.branovia.sp.data.remote.model.serviceModel;

import br.com.welvanix.branovia.sp.data.remote.NetDateTimeAdapter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Date;

public class DispositivoModel {

    @SerializedName("Codigo")
    private int Codigo;

    @SerializedName("CodigoEmpresa")
    private int CodigoEmpresa;

    @SerializedName("ChaveAcesso")
    private String ChaveAcesso;

    @SerializedName("Ativo")
    private boolean Ativo;

    @SerializedName("Nome")
    private String Nome;

    @SerializedName("Modelo")
    private String Modelo;

    /**
     * Boxed Integer, unlike the int codes above: a missing key leaves null rather than 0, so
     * callers must check before unboxing.
     */
    @SerializedName("VersionSdk")
    private Integer VersionSdk;

    @SerializedName("SistemaOperacional")
    private String SistemaOperacional;

    /**
     * The initializer default holds when the key is absent from the JSON, because Gson runs the
     * implicit no-argument constructor; an explicit null in the JSON still overwrites it with
     * null.
     */
    @SerializedName("Memoria")
    private String Memoria = "";

    @SerializedName("EnderecoIP")
    private String EnderecoIP = "";

    @SerializedName("VersaoCaptura")
    private String VersaoCaptura = "";

    @SerializedName("VersaoCertificados")
    private String VersaoCertificados = "";

    @SerializedName("Processador")
    private String Processador;

    @SerializedName("VersaoMobile")
    private String VersaoMobile = "";

    /**
     * Stays false when the key is missing; a JSON null is ignored for this primitive, unlike for
     * the String fields.
     */
    @SerializedName("PermiteInspecaoMovel")
    private boolean PermiteInspecaoMovel = false;

    @SerializedName("DiretorioCompartilhado")
    private String DiretorioCompartilhado;

    @SerializedName("DominioRede")
    private String DominioRede;

    @SerializedName("UsuarioRede")
    private String UsuarioRede;

    @SerializedName("SenhaRede")
    private String SenhaRede;

    /**
     * Boxed like VersionSdk, so an absent kit code reads as null.
     */
    @SerializedName("CodKitCamera")
    private Integer CodKitCamera;

    /**
     * Read from a JSON array of strings; null when the key is absent.
     */
    @SerializedName("CameraPanoramica")
    private String[] CameraPanoramica;

    /**
     * Creates a new Gson per call with NetDateTimeAdapter registered for Date, then maps one JSON
     * object; null or empty input returns null and malformed input throws JsonSyntaxException.
     */
    public static DispositivoModel deserializeEmpresaDispositivo(String json) {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new NetDateTimeAdapter()).create();

        return gson.fromJson(json, DispositivoModel.class);
    }

    public void setSistemaOperacional(String sistemaOperacional) {
        SistemaOperacional = sistemaOperacional;
    }

    public void setProcessador(String processador) {
        Processador = processador;
    }

    public String getChaveAcesso() {
        return ChaveAcesso;
    }

    public void setChaveAcesso(String chaveAcesso) {
        ChaveAcesso = chaveAcesso;
    }

    /**
     * No setter exists for Ativo, so its value only comes from deserialization.
     */
    public boolean isAtivo() {
        return Ativo;
    }

    public String getNome() {
        return Nome;
    }

    public void setNome(String nome) {
        Nome = nome;
    }

    public String getModelo() {
        return Modelo;
    }

    public void setModelo(String modelo) {
        Modelo = modelo;
    }

    public String getVersaoMobile() {
        return VersaoMobile;
    }

    public void setVersaoMobile(String versaoMobile) {
        VersaoMobile = versaoMobile;
    }

    public int getCodigoEmpresa() {
        return CodigoEmpresa;
    }

    public String[] getCameraPanoramica() {
        return CameraPanoramica;
    }

    public boolean isPermiteInspecaoMovel() {
        return PermiteInspecaoMovel;
    }

    public String getDiretorioCompartilhado() {
        return DiretorioCompartilhado;
    }

    public String getUsuarioRede() {
        return UsuarioRede;
    }

    public String getSenhaRede() {
        return SenhaRede;
    }

    public String getDominioRede() {
        return DominioRede;
    }

    /**
     * Primitive int, so an absent Codigo reads as 0.
     */
    public int getCodigo() {
        return Codigo;
    }

    public void setCodigo(int codigo) {
        Codigo = codigo;
    }

    public Integer getCodKitCamera() {
        return CodKitCamera;
    }

    public Integer getVersionSdk() {
        return VersionSdk;
    }

    public void setVersionSdk(Integer versionSdk) {
        VersionSdk = versionSdk;
    }

    /**
     * CameraPanoramica goes through Arrays.toString so its elements print instead of the array's
     * identity hash; a null array prints as null.
     */
    @Override
    public String toString() {
        return "DispositivoModel{" +
                "Codigo=" + Codigo +
                ", CodigoEmpresa=" + CodigoEmpresa +
                ", ChaveAcesso='" + ChaveAcesso + '\'' +
                ", Ativo=" + Ativo +
                ", Nome='" + Nome + '\'' +
                ", Modelo='" + Modelo + '\'' +
                ", VersionSdk='" + VersionSdk + '\'' +
                ", SistemaOperacional='" + SistemaOperacional + '\'' +
                ", Memoria='" + Memoria + '\'' +
                ", EnderecoIP='" + EnderecoIP + '\'' +
                ", VersaoCaptura='" + VersaoCaptura + '\'' +
                ", VersaoCertificados='" + VersaoCertificados + '\'' +
                ", Processador='" + Processador + '\'' +
                ", VersaoMobile='" + VersaoMobile + '\'' +
                ", PermiteInspecaoMovel=" + PermiteInspecaoMovel +
                ", DiretorioCompartilhado='" + DiretorioCompartilhado + '\'' +
                ", DominioRede='" + DominioRede + '\'' +
                ", UsuarioRede='" + UsuarioRede + '\'' +
                ", SenhaRede='" + SenhaRede + '\'' +
                ", CodKitCamera=" + CodKitCamera +
                ", CameraPanoramica=" + Arrays.toString(CameraPanoramica) +
                '}';
    }
}
