// Stand-in for CameraX (androidx.camera:camera-core, not served on Maven Central): the frame
// handed to an ImageAnalysis.Analyzer. The stand-in camera's frames are stubs.camera.FrameImageProxy.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.media.Image;

import java.nio.ByteBuffer;

public interface ImageProxy extends AutoCloseable {

    @ExperimentalGetImage
    Image getImage();

    int getFormat();

    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    ImageInfo getImageInfo();

    Bitmap toBitmap();

    @Override
    void close();

    interface PlaneProxy {
        int getRowStride();

        int getPixelStride();

        ByteBuffer getBuffer();
    }
}
