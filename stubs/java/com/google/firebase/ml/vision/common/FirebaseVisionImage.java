// Stand-in for Firebase ML Vision's image (com.google.firebase:firebase-ml-vision, not served on
// Maven Central). It keeps the frame file it shows, so the stand-in recognizer can read that
// frame's sidecar; getBitmap gives the frame upright, remembered as showing the same file.
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;

import stubs.camera.FrameImage;
import stubs.camera.StubCamera;

public final class FirebaseVisionImage {
    private final Bitmap bitmap;
    private final String sourcePath;

    private FirebaseVisionImage(Bitmap bitmap, String sourcePath) {
        this.bitmap = bitmap;
        this.sourcePath = sourcePath;
    }

    /** Only frames of the stand-in camera can be read. */
    public static FirebaseVisionImage fromMediaImage(Image image, int rotation) {
        if (!(image instanceof FrameImage)) throw new IllegalArgumentException("stand-in: not a stand-in camera frame");
        FrameImage frame = (FrameImage) image;
        Bitmap b = frame.frame.bitmap;
        if (rotation != FirebaseVisionImageMetadata.ROTATION_0) {
            Matrix m = new Matrix();
            m.postRotate(90f * rotation);
            b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
        } else {
            b = b.copy(Bitmap.Config.ARGB_8888, false);
        }
        return new FirebaseVisionImage(StubCamera.tag(b, frame.frame.path), frame.frame.path);
    }

    public static FirebaseVisionImage fromBitmap(Bitmap bitmap) {
        return new FirebaseVisionImage(bitmap, StubCamera.sourceOf(bitmap));
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Stand-in plumbing: the frame file this image shows, or null. */
    public String stubSourcePath() {
        return sourcePath;
    }
}
