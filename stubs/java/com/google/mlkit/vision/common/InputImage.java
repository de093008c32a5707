// Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common, not served on Maven Central):
// an image to run a detector on. It keeps the frame file it shows (a stand-in camera frame, or a
// bitmap made from one) so the stand-in detectors can read that frame's sidecars.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.media.Image;

import stubs.camera.FrameImage;
import stubs.camera.StubCamera;

public final class InputImage {
    private final int width;
    private final int height;
    private final int rotationDegrees;
    private final Image mediaImage;
    private final String sourcePath;

    private InputImage(int width, int height, int rotationDegrees, Image mediaImage, String sourcePath) {
        if (rotationDegrees % 90 != 0) throw new IllegalArgumentException("Invalid rotation: " + rotationDegrees);
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.mediaImage = mediaImage;
        this.sourcePath = sourcePath;
    }

    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        String path = image instanceof FrameImage ? ((FrameImage) image).frame.path : null;
        return new InputImage(image.getWidth(), image.getHeight(), rotationDegrees, image, path);
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        return new InputImage(bitmap.getWidth(), bitmap.getHeight(), rotationDegrees, null, StubCamera.sourceOf(bitmap));
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    public Image getMediaImage() {
        return mediaImage;
    }

    /** Stand-in plumbing: the frame file this image shows, or null. */
    public String stubSourcePath() {
        return sourcePath;
    }
}
