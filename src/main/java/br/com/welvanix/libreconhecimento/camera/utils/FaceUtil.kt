/*
 * Finds a face in a bitmap with ML Kit and returns it as its own bitmap. getFaceFromImage builds a
 * detector through getDetector, runs it on the bitmap tagged with the given rotation and waits for
 * the result. When at least one face is found, it rotates the bitmap upright and hands the first
 * face's box to cropBitmapFromBoundingBox; otherwise it returns null.
 */
package br.com.welvanix.libreconhecimento.camera.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect

import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions

class FaceUtil {

    companion object {
        /**
         * A new client is built on every call to getFaceFromImage, so each image gets its own
         * detector.
         */
        private fun getDetector(): FaceDetector {
            val options = FaceDetectorOptions.Builder()
                .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                .setContourMode(FaceDetectorOptions.CONTOUR_MODE_ALL)
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                .enableTracking()
                .setMinFaceSize(0.10f)
                .build()


            return FaceDetection.getClient(options)
        }

        private fun cropBitmapFromBoundingBox(
            originalBitmap: Bitmap,
            detectedObject: Rect
        ): Bitmap {
            val width = detectedObject.width()
            val height = detectedObject.height()

            // The crop starts empty at the box's size, so any part of the box that reaches past
            // the image edges stays transparent.
            val croppedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(croppedBitmap)

            // Shifting by the box's top-left corner moves that corner to (0,0); a box at left 100,
            // top 50 draws the image at (-100,-50).
            canvas.drawBitmap(
                originalBitmap,
                -detectedObject.left.toFloat(),
                -detectedObject.top.toFloat(),
                null
            )

            return croppedBitmap
        }

        /**
         * The default of 90 tells the detector the bitmap must turn 90 degrees to be upright.
         */
        fun getFaceFromImage(
            bitmap: Bitmap,
            rotation: Int = 90
        ): Bitmap? {
            val inputImage = InputImage.fromBitmap(bitmap, rotation)
            // Blocks until detection ends, so this must not run on the main thread.
            val faces: List<Face> = Tasks.await(getDetector().process(inputImage))

            if (faces.size != 0) {
                // With several faces, only the first in the detector's list is cropped. Its box is
                // in the upright image, so the bitmap is turned by rotation first.
                val upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(rotation.toFloat()) }, true)
                return cropBitmapFromBoundingBox(upright, faces[0].boundingBox)
            }
            // Reached when the detector finds no face.
            return null
        }
    }
}
