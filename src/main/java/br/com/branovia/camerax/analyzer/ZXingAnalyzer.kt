/*
 * Decodes QR codes from CameraX frames with ZXing and reports each attempt through
 * actionOnSuccess: true with the text on success, or false with null when no code is found.
 * analyze copies the luminance plane into a tightly packed array, rotates it by the frame's
 * rotation and feeds it to a MultiFormatReader limited to QR codes. Two atomic flags gate the
 * work: isScanning drops frames while one is being decoded, and isCapturing, set from outside
 * through setCapturing, drops every frame while it is true.
 */
package br.com.branovia.camerax.analyzer

import android.graphics.ImageFormat
import android.util.Log

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer

import java.nio.charset.Charset
import java.util.Hashtable
import java.util.concurrent.atomic.AtomicBoolean

class ZXingAnalyzer(private val actionOnSuccess: (success: Boolean, code: String?) -> Unit) : ImageAnalysis.Analyzer {

    private val TAG = "MLKitAnalyzer";

    private val isScanning = AtomicBoolean(false);
    private val isCapturing = AtomicBoolean(false);

    private val multiFormatReader: MultiFormatReader = MultiFormatReader();
    fun setCapturing(capturing: Boolean) {
        isCapturing.set(capturing);
    }

    override fun analyze(image: ImageProxy) {
        if(isScanning.get() || isCapturing.get()) {
            image.close();
            return;
        }
        //Scanning!
        isScanning.set(true);

        // && binds tighter than ||, so a frame is skipped if its format is none of the three YUV
        // formats or if it does not have exactly three planes.
        if(image.format != ImageFormat.YUV_420_888 && image.format != ImageFormat.YUV_422_888  && image.format != ImageFormat.YUV_444_888 || image.planes.size != 3) {
            image.close();
            isScanning.set(false);
            return;
        }
        var rotatedImage = RotatedImage(getLuminancePlaneData(image), image.width, image.height)
        rotateImageArray(rotatedImage, image.imageInfo.rotationDegrees);

        val hints = Hashtable<DecodeHintType, Any?>();
        hints[DecodeHintType.CHARACTER_SET] = Charset.forName("ISO-8859-1");
        hints[DecodeHintType.TRY_HARDER] = true;
        val fomats: Collection<BarcodeFormat> = arrayListOf(BarcodeFormat.QR_CODE)
        hints[DecodeHintType.POSSIBLE_FORMATS] = fomats
        // The hints are rebuilt and set for every frame, and the reset in the finally block clears
        // the reader's state after each decode attempt.
        multiFormatReader.setHints(hints);
        val source = PlanarYUVLuminanceSource(
            rotatedImage.byteArray, rotatedImage.width, rotatedImage.height,
            0, 0, rotatedImage.width, rotatedImage.height, false);
        val bitmap = BinaryBitmap(HybridBinarizer(source));
        try {
            val re = multiFormatReader.decodeWithState(bitmap);
            Log.d("Barcode:", re.text);
            actionOnSuccess(true, re.text);

        } catch (e: NotFoundException) {
            e.printStackTrace();
            // Only NotFoundException becomes a failure callback. The frame is closed in finally
            // either way.
            actionOnSuccess(false, null)
        } finally {
            multiFormatReader.reset();
            image.close();
        }
        isScanning.set(false);
    }

    /**
     * Rotates the pixels in place and returns unchanged for 0 or for angles that are not multiples
     * of 90. For 90 on a 4×2 image, dstHeight is 2, so pixel (x=0, y=0) goes to index 0*2+2-0-1 =
     * 1, the end of the first row of the new image, which is 2 wide and 4 tall. Width and height
     * are swapped unless the angle is 180.
     */
    private fun rotateImageArray(imageToRotate: RotatedImage, degrees: Int) {

        if (degrees == 0) { return }
        if (degrees % 90 != 0) { return }

        var dstWidth = imageToRotate.width;
        var dstHeight = imageToRotate.height;

        val rotatedData = ByteArray(imageToRotate.byteArray.size);
        for (y in 0 until imageToRotate.height) {
            for (x in 0 until imageToRotate.width) {
                when (degrees) {
                    90 -> rotatedData[x * dstHeight + dstHeight - y - 1] = imageToRotate.byteArray[x + y * imageToRotate.width]
                    180 -> rotatedData[imageToRotate.width * (dstHeight - y - 1) + dstWidth - x - 1] = imageToRotate.byteArray[x + y * imageToRotate.width]
                    270 -> rotatedData[y + x * dstHeight] = imageToRotate.byteArray[y * imageToRotate.width + imageToRotate.width - x - 1]
                }
            }
        }

        imageToRotate.byteArray = rotatedData
        if (degrees != 180) {
            imageToRotate.height = dstWidth
            imageToRotate.width = dstHeight
        }
    }

    /**
     * Copies the Y plane into a width×height array without row padding. Each pixel is read at
     * x*pixelStride + y*rowStride, so with rowStride 640 and pixelStride 1, pixel (5, 2) comes
     * from byte 1285.
     */
    private fun getLuminancePlaneData(image: ImageProxy): ByteArray {

        val plane = image.planes[0]
        val buffer = plane.buffer
        val byteArray = ByteArray(buffer.remaining())
        buffer.get(byteArray)
        buffer.rewind()

        val imageWidth = image.width
        val imageHeight = image.height
        val rowStride = plane.rowStride
        val pixelStride = plane.pixelStride

        val outputBuffer = ByteArray(imageWidth * imageHeight);

        // copy pixels
        for (y in 0 until imageHeight) {
            for (x in 0 until imageWidth) {
                val byte = byteArray[x * pixelStride + y * rowStride]
                outputBuffer[x + y * imageWidth] = byte
            }
        }

        return outputBuffer;
    }

    private class RotatedImage(var byteArray: ByteArray, var width: Int, var height: Int);
}
