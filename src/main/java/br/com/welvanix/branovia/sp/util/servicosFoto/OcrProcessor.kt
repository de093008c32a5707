/*
 * Runs on-device ML Kit Latin text recognition over encoded image bytes and suspends the caller
 * until the task ends. The bytes are decoded to a Bitmap and wrapped with rotation 0. The
 * recognized text resumes the coroutine, while failure or cancellation resumes it with null. The
 * recognizer is closed once the task completes, whatever the outcome.
 */
package br.com.welvanix.branovia.sp.util.servicosFoto

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object OcrProcessor{

    private val TAG = this::class.java.simpleName

    suspend fun process(input: ByteArray): String? =
        suspendCancellableCoroutine { cont ->
            val image = InputImage.fromBitmap(decodeToBitmap(input), 0)

            val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
            val task = recognizer.process(image)
            task.addOnSuccessListener {visionText ->
                cont.resume(visionText.text)
            }.addOnFailureListener {
                // Failure and cancellation both yield null, so callers cannot tell them apart.
                cont.resume(null)
            }.addOnCanceledListener {
                cont.resume(null)
            }.addOnCompleteListener {
                // Runs after success, failure or cancellation alike, so each client created above
                // is released.
                recognizer.close()
            }

        }

    /**
     * Decodes the raw bytes directly with BitmapFactory.
     */
    private fun decodeToBitmap(bytes: ByteArray): Bitmap {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
