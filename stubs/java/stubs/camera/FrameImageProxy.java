// Stand-in support for the CameraX stand-in (androidx.camera.*): the ImageProxy analyzers get, a
// YUV_420_888 view of one stand-in frame.
package stubs.camera;

import android.graphics.Bitmap;
import android.media.Image;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import java.nio.ByteBuffer;

public final class FrameImageProxy implements ImageProxy {
    private final FrameImage image;
    private final int rotationDegrees;
    private final Runnable onClose;
    private final PlaneProxy[] planes;
    private boolean closed;

    public FrameImageProxy(Frame frame, long timestamp, int rotationDegrees, Runnable onClose) {
        this.image = new FrameImage(frame, timestamp);
        this.rotationDegrees = rotationDegrees;
        this.onClose = onClose;
        Image.Plane[] p = image.getPlanes();
        planes = new PlaneProxy[p.length];
        for (int i = 0; i < p.length; i++) {
            Image.Plane plane = p[i];
            planes[i] = new PlaneProxy() {
                @Override
                public int getRowStride() {
                    return plane.getRowStride();
                }

                @Override
                public int getPixelStride() {
                    return plane.getPixelStride();
                }

                @Override
                public ByteBuffer getBuffer() {
                    return plane.getBuffer();
                }
            };
        }
    }

    @Override
    public Image getImage() {
        return image;
    }

    @Override
    public int getFormat() {
        return image.getFormat();
    }

    @Override
    public int getWidth() {
        return image.getWidth();
    }

    @Override
    public int getHeight() {
        return image.getHeight();
    }

    @Override
    public PlaneProxy[] getPlanes() {
        return planes;
    }

    @Override
    public ImageInfo getImageInfo() {
        return () -> rotationDegrees;
    }

    /**
     * Copies the frame's source bitmap rather than converting the YUV planes as CameraX does, and
     * tags the copy with the frame file so its origin can still be looked up.
     */
    @Override
    public Bitmap toBitmap() {
        Bitmap b = image.frame.bitmap;
        return StubCamera.tag(b.copy(Bitmap.Config.ARGB_8888, true), image.frame.path);
    }

    @Override
    public synchronized void close() {
        if (closed) return;
        closed = true;
        image.close();
        if (onClose != null) onClose.run();
    }
}
