package br.com.welvanix.libreconhecimento.camera.listener

import android.graphics.PointF

/**
 * What the face analyzers ask of their camera screen: take the photo, close with a message, focus
 * on a point of the preview. Each screen overrides what it handles; the rest does nothing.
 */
open class FaceCameraListener {
    open fun takePicture() {}

    open fun close(mensagem: String) {}

    open fun onFocusChange(point: PointF) {}
}
