/*
 * Holds a location's fields (Codigo, Nome, Cnpj, coordinates, Raio, Cidade, TipoPatio, TempoEnvio)
 * plus a list of plate strings, and turns them into other shapes. getPlacasAutorizadas expands the
 * stored plates into AutorizacaoDetran objects, and serializeToPatioX converts a list of locations
 * into a JSON array of PatioX objects with Gson. No method or constructor of this class assigns
 * PlacasAutorizadas.
 */
package br.com.welvanix.branovia.sp.data.local.db.dto;

import br.com.branovia.camerax.models.PatioX;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class LocalAutorizado {

    private Long id;
    private Integer Codigo;
    private String Nome;
    private String Cnpj;
    private Double Latitude;
    private Double Longitude;
    private Double Raio;
    private String Cidade;
    private Integer TipoPatio;
    private Long TempoEnvio;
    /**
     * Raw plate strings; getPlacasAutorizadas returns new wrapper objects built from them, never
     * this list itself.
     */
    private ArrayList<String> PlacasAutorizadas;

    public LocalAutorizado() {
    }

    /**
     * Sets every field except PlacasAutorizadas, which stays null.
     */
    public LocalAutorizado(Long _id, Integer Codigo, String Nome, String Cnpj, Double Latitude, Double Longitude, Double Raio, String Cidade, Integer TipoPatio, Long TempoEnvio) {
        this.id = _id;
        this.Codigo = Codigo;
        this.Nome = Nome;
        this.Cnpj = Cnpj;
        this.Latitude = Latitude;
        this.Longitude = Longitude;
        this.Raio = Raio;
        this.Cidade = Cidade;
        this.TipoPatio = TipoPatio;
        this.TempoEnvio = TempoEnvio;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCodigo() {
        return Codigo;
    }

    public void setCodigo(Integer Codigo) {
        this.Codigo = Codigo;
    }

    public String getNome() {
        return Nome;
    }

    public void setNome(String Nome) {
        this.Nome = Nome;
    }

    public String getCnpj() {
        return Cnpj;
    }

    public void setCnpj(String Cnpj) {
        this.Cnpj = Cnpj;
    }

    public Double getLatitude() {
        return Latitude;
    }

    public void setLatitude(Double Latitude) {
        this.Latitude = Latitude;
    }

    public Double getLongitude() {
        return Longitude;
    }

    public void setLongitude(Double Longitude) {
        this.Longitude = Longitude;
    }

    public Double getRaio() {
        return Raio;
    }

    public void setRaio(Double Raio) {
        this.Raio = Raio;
    }

    public String getCidade() {
        return Cidade;
    }

    public void setCidade(String Cidade) {
        this.Cidade = Cidade;
    }

    public Integer getTipoPatio() {
        return TipoPatio;
    }

    public void setTipoPatio(Integer TipoPatio) {
        this.TipoPatio = TipoPatio;
    }

    public Long getTempoEnvio() {
        return TempoEnvio;
    }

    public void setTempoEnvio(Long TempoEnvio) {
        this.TempoEnvio = TempoEnvio;
    }

    /**
     * Builds a new list on every call, with one AutorizacaoDetran per plate carrying 0L, 0, Codigo
     * as text (CodPatio) and the plate (Placa). For example, Codigo 7 with plates ABC1234 and
     * XYZ9876 gives two entries carrying "7". PlacasAutorizadas and Codigo must be non-null. Edits
     * to the returned list do not reach this object.
     */
    public ArrayList<AutorizacaoDetran> getPlacasAutorizadas() {
        ArrayList<AutorizacaoDetran> listaAutorizacaoDetran= new ArrayList<>();
        for (String placa : PlacasAutorizadas) {
            listaAutorizacaoDetran.add(new AutorizacaoDetran(0L, 0, this.Codigo.toString(), placa));
        }

        return listaAutorizacaoDetran;
    }

    /**
     * Converts each location to a PatioX of id, Nome, Latitude, Longitude and Raio, then
     * serializes the whole list with Gson. intValue truncates Raio toward zero, so a radius of
     * 150.9 becomes 150, and a null Raio throws NullPointerException. An empty input list gives
     * the text "[]".
     */
    public static String serializeToPatioX(List<LocalAutorizado> localAutorizados){
        List<PatioX> patioXList = new ArrayList<>();

        for (LocalAutorizado localAutorizado : localAutorizados){
            patioXList.add(new PatioX(localAutorizado.id,
                    localAutorizado.getNome(),
                    localAutorizado.getLatitude(),
                    localAutorizado.getLongitude(),
                    localAutorizado.getRaio().intValue()));
        }

        return new Gson().toJson(patioXList);
    }
}
