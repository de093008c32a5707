/*
 * Keeps a fixed list of borescope models with their stream addresses and looks entries up by id or
 * by list position. Index 0 is a placeholder entry with id -1.
 */
package br.com.branovia.stream.helper

import br.com.branovia.stream.dto.BoroscopioDTO

object BoroscopioHelper {

    @JvmStatic
    val SHARED_NAME = "boroscopio_selecionado"

    @JvmStatic
    fun getList(): ArrayList<BoroscopioDTO> {
        // A new list is built on every call, so changing the result never affects later lookups.
        val list: ArrayList<BoroscopioDTO> = ArrayList<BoroscopioDTO>()
        list.add(BoroscopioDTO(-1, "Selecione o modelo", "", false))
        list.add(BoroscopioDTO(0, "GOTP F280", "tcp:192.168.10.123:7060", true))
        list.add(BoroscopioDTO(1, "TESLONG WF150-V1", "tcp:192.168.10.123:7060", true))
        list.add(BoroscopioDTO(2, "TESLONG WF150-V3", "rtsp://192.168.10.123:7070/webcam", false))
        list.add(BoroscopioDTO(3, "CPL-W02", "http://192.168.4.1:8081/video", false, true))
        list.add(BoroscopioDTO(4, "Teslong Legado", "http://192.168.1.1:8080/?action=stream", false, true))
        return list
    }

    @JvmStatic
    fun getBoroscopio(id: Int): BoroscopioDTO {
        for (dto in getList()) {
            if (dto.id == id) return dto
        }
        // An unknown id yields a blank entry with id -1 instead of null.
        return BoroscopioDTO(-1, "", "", false)
    }

    @JvmStatic
    fun getPositionById(id: Int): Int {
        for (i in 0 until getList().size) {
            if(getList()[i].id == id){
                return i
            }
        }
        // An unknown id maps to the placeholder at position 0; id 3, for example, returns 4.
        return 0;
    }
}
