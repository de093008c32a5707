/*
 * Holds one detection: class index, confidence score, box and optional orientation.
 */
package br.com.branovia.app.vp_libantifraude

import android.graphics.RectF

data class YoloResult(
    val classIndex: Int,
    val score: Float,
    val rectF: RectF,
    val orientacao: String? = null,
)
