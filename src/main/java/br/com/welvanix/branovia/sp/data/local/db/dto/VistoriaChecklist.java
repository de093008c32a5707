/*
 * Carries one checklist record: an id, an IdVistoria value, the checklist as a raw JSON string and
 * a CodigoTipo. All four are read and written through plain getters and setters with no
 * validation.
 */
package br.com.welvanix.branovia.sp.data.local.db.dto;

/**
 * Classe que representa o checklist de uma vistoria no banco de dados do dispositivo movel
 */
public class VistoriaChecklist {

    public VistoriaChecklist(){
    }

    /**
     * Copies the four arguments into the fields as given, nulls included. Nothing checks that
     * IdVistoria matches any stored inspection or that ChecklistJson parses.
     */
    public VistoriaChecklist(Long id, Long idVistoria, String checklistJson, Integer codigoTipo) {
        this.id = id;
        IdVistoria = idVistoria;
        ChecklistJson = checklistJson;
        CodigoTipo = codigoTipo;
    }

    private Long id;
    private Long IdVistoria;
    private String ChecklistJson;
    private Integer CodigoTipo;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdVistoria() {
        return IdVistoria;
    }

    public void setIdVistoria(Long idVistoria) {
        IdVistoria = idVistoria;
    }

    public String getChecklistJson() {
        return ChecklistJson;
    }

    public void setChecklistJson(String checklistJson) {
        ChecklistJson = checklistJson;
    }

    public Integer getCodigoTipo() {
        return CodigoTipo;
    }

    public void setCodigoTipo(Integer codigoTipo) {
        CodigoTipo = codigoTipo;
    }
}
