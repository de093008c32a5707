/*
 * Declares what FaceAnalyzerCallback reads and writes on the screen hosting face capture: UI
 * access, mutable flags for positioning, blink, anti-spoofing and capture, and reset actions.
 */
package br.com.welvanix.libreconhecimento.camera.analyzer

import br.com.welvanix.libreconhecimento.camera.FaceActivity2
import br.com.welvanix.libreconhecimento.camera.listener.FaceCameraListener
import br.com.welvanix.libreconhecimento.camera.utils.GraphicController
import br.com.welvanix.libreconhecimento.core.moviment.dimension.DimensionX

/**
 * Porta para o analisador de face acessar/alterar o estado da Activity
 * e interagir com os componentes necessários.
 */
interface FaceAnalyzerHost {
    // UI
    val activity: FaceActivity2
    val listener: FaceCameraListener
    val graphicController: GraphicController
    fun setMaintText(text: String?)

    // Estados/flags
    var initialFormat: Boolean
    var insideLimit: Boolean
    var focou: Boolean
    var isAntiSpoofingPositioned: Boolean
    var lastDimension: DimensionX
    var isReadForSmile: Boolean
    var isTakePicture: Boolean
    /**
     * Holds 0 when no wait is running. Otherwise it holds the time in ms when the callback started
     * waiting to capture.
     */
    var takePictureWaitStart: Long
    /**
     * The callback only reads these. isBlinking together with isDinoReal approves capture, while
     * isBlinkFinished without isBlinking rejects it.
     */
    val isBlinkFinished: Boolean
    val isBlinking: Boolean
    var isDinoReal: Boolean
    var isDinoRejected: Boolean

    // Ações
    fun resetFas()
    fun resetMoviment()
    fun resetAll()
    fun mensagemRejeicao(): String
    fun showToast(message: String)
}
