// Stand-in for CameraX (androidx.camera:camera-core, not served on Maven Central): the still capture
// use case. takePicture writes the camera's current frame as JPEG to the output file.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Size;

import androidx.camera.core.resolutionselector.ResolutionSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

import stubs.camera.Frame;
import stubs.camera.StubCamera;

public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MAXIMIZE_QUALITY = 0;
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;

    private volatile int flashMode;

    private ImageCapture(int targetRotation, int flashMode) {
        super(targetRotation);
        this.flashMode = flashMode;
    }

    public int getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        if (getCamera() == null) {
            executor.execute(() -> callback.onError(new ImageCaptureException(
                    ImageCaptureException.ERROR_CAMERA_CLOSED, "Not bound to a valid Camera", null)));
            return;
        }
        // The flash mode is stored but plays no part in the picture; in CameraX, FLASH_MODE_ON or
        // FLASH_MODE_AUTO can fire the flash for the shot.
        StubCamera.THREAD.execute(() -> {
            try {
                Frame frame = StubCamera.currentFrame();
                byte[] jpeg = frame.jpeg();
                if (options.metadata.isReversedHorizontal()) {
                    Matrix m = new Matrix();
                    m.preScale(-1, 1);
                    Bitmap b = frame.bitmap;
                    jpeg = Frame.compress(Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, false));
                }
                File parent = options.file.getParentFile();
                if (parent != null) parent.mkdirs();
                try (FileOutputStream out = new FileOutputStream(options.file)) {
                    out.write(jpeg);
                }
                OutputFileResults results = new OutputFileResults(Uri.fromFile(options.file));
                executor.execute(() -> callback.onImageSaved(results));
            } catch (IOException | RuntimeException e) {
                executor.execute(() -> callback.onError(new ImageCaptureException(
                        ImageCaptureException.ERROR_FILE_IO, "Failed to write " + options.file, e)));
            }
        });
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class Metadata {
        private boolean reversedHorizontal;

        public boolean isReversedHorizontal() {
            return reversedHorizontal;
        }

        /** Saved pictures are mirrored left to right when set. */
        public void setReversedHorizontal(boolean reversedHorizontal) {
            this.reversedHorizontal = reversedHorizontal;
        }
    }

    public static final class OutputFileOptions {
        final File file;
        final Metadata metadata;

        OutputFileOptions(File file, Metadata metadata) {
            this.file = file;
            this.metadata = metadata;
        }

        public static final class Builder {
            private final File file;
            private Metadata metadata = new Metadata();

            public Builder(File file) {
                this.file = file;
            }

            public Builder setMetadata(Metadata metadata) {
                this.metadata = metadata;
                return this;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file, metadata);
            }
        }
    }

    public static final class Builder {
        private int targetRotation;
        private int flashMode = FLASH_MODE_OFF;

        /** Accepted; there is one capture mode. */
        public Builder setCaptureMode(int captureMode) {
            return this;
        }

        public Builder setFlashMode(int flashMode) {
            this.flashMode = flashMode;
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            targetRotation = rotation;
            return this;
        }

        /** Accepted; pictures keep the frame files' size. */
        public Builder setTargetResolution(Size size) {
            return this;
        }

        /** Accepted; pictures keep the frame files' size. */
        public Builder setTargetAspectRatio(int aspectRatio) {
            return this;
        }

        /** Accepted; pictures keep the frame files' size. */
        public Builder setResolutionSelector(ResolutionSelector selector) {
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(targetRotation, flashMode);
        }
    }
}
