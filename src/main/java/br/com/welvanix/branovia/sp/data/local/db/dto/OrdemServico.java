/*
 * Keeps a service order both as JSON text (Json) and as the parsed
 * BuscarOrdemServicoDetalhesResponse (ordemServicoItem), along with the vistoria code and the
 * earlier value, service and client codes. Both setJson overloads first set the text and then
 * parse it back with Gson, so every constructor or setJson call sets the two forms together.
 * ordemServicoItem has only a private setter, so it changes only through setJson.
 */
package br.com.welvanix.branovia.sp.data.local.db.dto;

import br.com.welvanix.branovia.sp.data.remote.model.os.BuscarOrdemServicoDetalhesResponse;

import com.google.gson.Gson;

public class OrdemServico {

    private Long id;
    private Long CodVistoria;
    private String Json;
    private BuscarOrdemServicoDetalhesResponse ordemServicoItem;
    private Double ValorAntigo;
    private Integer CodServicoAntigo;
    private Integer CodClienteAntigo;

    public OrdemServico(Long _id, Long CodVistoria, String Json, Double valorAntigo, Integer codServicoAntigo, Integer CodClienteAntigo) {
        this.id = _id;
        this.CodVistoria = CodVistoria;
        this.ValorAntigo = valorAntigo;
        this.CodServicoAntigo = codServicoAntigo;
        this.CodClienteAntigo = CodClienteAntigo;
        this.setJson(Json);
    }

    /**
     * Leaves id null. The response is serialized and parsed again, so ordemServicoItem ends up as
     * a new object, not the one passed in.
     */
    public OrdemServico(Long CodVistoria, BuscarOrdemServicoDetalhesResponse ordemServicoItem, Double valorAntigo,
                        Integer codServicoAntigo, Integer CodClienteAntigo) {
        this.CodVistoria = CodVistoria;
        this.ValorAntigo = valorAntigo;
        this.CodServicoAntigo = codServicoAntigo;
        this.CodClienteAntigo = CodClienteAntigo;
        this.setJson(ordemServicoItem);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCodVistoria() {
        return CodVistoria;
    }

    public void setCodVistoria(Long CodVistoria) {
        this.CodVistoria = CodVistoria;
    }

    public String getJson() {
        return Json;
    }

    public void setJson(String Json) {
        this.Json = Json;
        // For a null Json, Gson's fromJson returns null, so ordemServicoItem becomes null;
        // malformed text throws JsonSyntaxException out of this setter or the constructor.
        this.setOrdemServicoItem(new Gson().fromJson(this.getJson(), BuscarOrdemServicoDetalhesResponse.class));
    }

    public void setJson(BuscarOrdemServicoDetalhesResponse ordemServicoItem) {
        // Goes through text so that Json and ordemServicoItem come from the same string; a null
        // argument is written as the text "null", which parses back to null.
        this.Json = new Gson().toJson(ordemServicoItem);
        this.setOrdemServicoItem(new Gson().fromJson(this.getJson(), BuscarOrdemServicoDetalhesResponse.class));
    }

    public BuscarOrdemServicoDetalhesResponse getOrdemServicoItem() {
        return ordemServicoItem;
    }

    private void setOrdemServicoItem(BuscarOrdemServicoDetalhesResponse ordemServicoItem) {
        this.ordemServicoItem = ordemServicoItem;
    }

    public Double getValorAntigo() {
        return ValorAntigo;
    }

    public void setValorAntigo(Double valorAntigo) {
        ValorAntigo = valorAntigo;
    }

    public Integer getCodServicoAntigo() {
        return CodServicoAntigo;
    }

    public void setCodServicoAntigo(Integer codServicoAntigo) {
        CodServicoAntigo = codServicoAntigo;
    }

    public Integer getCodClienteAntigo() {
        return CodClienteAntigo;
    }

    public void setCodClienteAntigo(Integer CodClienteAntigo) {
        this.CodClienteAntigo = CodClienteAntigo;
    }
}
