/*
 * Receives MovimentValidator's per-frame area and status, its smile and antispoofing prompts and
 * the picture trigger; MovimentValidator never calls onClose or onReset.
 */
package br.com.welvanix.libreconhecimento.core.moviment.callbnack

import br.com.welvanix.libreconhecimento.core.moviment.dimension.DimensionX

interface FaceCallback {
    fun onStatusUpdate(outSide: Boolean, inside: Boolean?, sideError: String?)
    fun onAreaUpdate(dimensionX: DimensionX, dimensionXLimit: DimensionX? = null)
    fun onClose(message: String)
    fun onTakePicture()
    fun onPositionToAntispoofing(status: Boolean)
    fun onPositionToSmiling()

    fun onReset()
}
