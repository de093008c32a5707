/*
 * Reads vehicle plates from CameraX frames with Firebase on-device text recognition and reports a
 * found plate through actionOnSuccess. analyze converts each frame and runs recognition
 * asynchronously. In the success callback it cleans every text block and passes it to validaPlaca,
 * which both checks the plate patterns and stores the match in placasEncontradas. Once a plate is
 * reported, finded makes analyze drop later frames until reset clears both fields.
 */
package br.com.branovia.camerax.analyzer

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import br.com.branovia.camerax.databinding.ActivityOcrBinding

import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata

@androidx.camera.core.ExperimentalGetImage
class OcrAnalyzer(private val binding: ActivityOcrBinding,
                  private val actionOnSuccess: (String) -> Unit): ImageAnalysis.Analyzer {

    private val TAG = "VPCameraX-OCRAnalyzer";
    private var finded: Boolean = false;
    private var placasEncontradas: String? = null;

    override fun analyze(image: ImageProxy) {
        @OptIn(androidx.camera.core.ExperimentalGetImage::class)
        val rotationDegrees = degreesToFirebaseRotation(image.imageInfo.rotationDegrees);
        if (image.image == null) {
            image.close();
            return;
        }
        if(finded) {
            image.close();
            return;
        }
        @OptIn(androidx.camera.core.ExperimentalGetImage::class)
        val img = image.image!!;
        val visionImage = FirebaseVisionImage.fromMediaImage(img, rotationDegrees);
        // The frame is closed only inside the success or failure listener, so it stays open until
        // recognition finishes.
        FirebaseVision.getInstance().getOnDeviceTextRecognizer()
            .processImage(FirebaseVisionImage.fromBitmap(visionImage.bitmap))
            .addOnSuccessListener { visionText ->
                binding.graphicOverlay.clear();
                binding.txtStatus.text = "Verificando...";
                for (block in visionText.textBlocks) {
                    // The "BRASIL\n" form is removed first, so the line break after the country
                    // name does not stay in front of the plate.
                    var code: String? = block.text.orEmpty();
                    //Remove BRASIL do texto
                    if(code!!.contains("BRASIL\n"))
                        code = code.replace("BRASIL\n", "");
                    else if (code.contains("BRASIL"))
                        code = code.replace("BRASIL", "");

                    val valido = validaPlaca(code!!);
                    //Didn't find
                    if(!valido) {
                        continue;
                    }
                    // validaPlaca set placasEncontradas as a side effect just before this, so this
                    // reports the plate from the current block.
                    if(placasEncontradas != null) {
                        finded = true;
                        actionOnSuccess(placasEncontradas!!);
                    }
                }
                image.close();
            }
            .addOnFailureListener {
                it.printStackTrace();
                image.close();
            }
    }

    fun reset() {
        finded = false;
        placasEncontradas = null;
    }

    /**
     * The car pattern is tried first, on the corrected text with spaces removed, so "ABC 1D23"
     * becomes "ABC1D23". The motorcycle pattern needs the two halves on separate lines, and the
     * line break is removed from its match.
     */
    private fun validaPlaca(originalText: String): Boolean {
        val regexMercosulCar = Regex("[A-Z]{3}[0-9][0-9A-Z][0-9]{2}")
        val regexMercosulMotorcycle = Regex("[A-Z]{3}\n[0-9A-Z]{4}")
        val placaFormatadaCar = corrigirDigitosIniciais(originalText).replace(" ", "");
        val regexPlaca = regexMercosulCar.find(placaFormatadaCar);
        val regexPlacaMotorcycle = regexMercosulMotorcycle.find(corrigirDigitosIniciais(originalText));
        if(regexPlaca != null) {
            placasEncontradas = regexPlaca.value;
            return true;
        }
        if(regexPlacaMotorcycle != null) {
            placasEncontradas = regexPlacaMotorcycle.value.replace("\n", "");
            return true;
        }
        return false;
    }

    /**
     * Changes only the first three characters, and only in texts of seven or more characters: 0,
     * 1, 2 and 4 become O, I, Z and A. So "0B4 1234" turns into "OBA 1234", while everything after
     * the third character stays as read.
     */
    private fun corrigirDigitosIniciais(string: String): String {
        if(string.length < 7) {
            return string;
        }
        var correto: String = string.substring(0, 3);
        val resto = string.substring(3);
        var change: Boolean = false;
        if(correto.contains("0")) {
            correto = correto.replace("0", "O");
            change = true;
        }
        if(correto.contains("1")) {
            correto = correto.replace("1", "I");
            change = true;
        }
        if(correto.contains("2")) {
            correto = correto.replace("2", "Z");
            change = true;
        }
        if(correto.contains("4")) {
            correto = correto.replace("4", "A");
            change = true;
        }

        if(change){
            return correto+resto;
        }else{
            return string;
        }
    }

    private fun degreesToFirebaseRotation(degrees: Int): Int = when(degrees) {
        0 -> FirebaseVisionImageMetadata.ROTATION_0
        90 -> FirebaseVisionImageMetadata.ROTATION_90
        180 -> FirebaseVisionImageMetadata.ROTATION_180
        270 -> FirebaseVisionImageMetadata.ROTATION_270
        else -> throw IllegalArgumentException(
            "Rotation must be 0, 90, 180, or 270.")
    }
}
