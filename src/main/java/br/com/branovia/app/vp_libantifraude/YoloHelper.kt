/*
 * Checks detections by label: each result's classIndex is looked up in the caller's class names
 * and matched against the vehicle set and the allowed set.
 */
package br.com.branovia.app.vp_libantifraude

import java.util.ArrayList

object YoloHelper {
    val vehicles = setOf("car", "motorcycle", "bus", "truck")
    val permitido = setOf("chair", "toilet", "couch", "chair", "parking meter", "stop sign", "fire hydrant")

    fun possuiVeiculo(results: ArrayList<YoloResult>, classes: Array<String>): Boolean {
        for (result in results) {
            // Stops at the first vehicle label; an empty list returns false.
            if (possuiCategoria(classes[result.classIndex], vehicles)) return true
        }
        return false
    }

    fun possuiObstrucao(results: ArrayList<YoloResult>, classes: Array<String>): Boolean {
        for (result in results) {
            val name = classes[result.classIndex]
            // Any label in neither set counts as an obstruction; a classIndex outside classes
            // throws.
            if (!possuiCategoria(name, vehicles) && !possuiCategoria(name, permitido)) return true
        }
        return false
    }

    private fun possuiCategoria(name: String, set: Set<String>): Boolean {
        if (set.contains(name)) {
            return true
        }
        return false
    }
}
