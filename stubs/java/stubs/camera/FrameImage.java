// Stand-in support for the CameraX stand-in (androidx.camera.*): the android.media.Image that a
// stand-in ImageProxy hands out, holding a frame's YUV_420_888 planes and the frame it came from.
package stubs.camera;

import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

public final class FrameImage extends Image {
    public final Frame frame;
    private final long timestamp;
    private final Plane[] planes;

    public FrameImage(Frame frame, long timestamp) {
        this.frame = frame;
        this.timestamp = timestamp;
        byte[][] yuv = frame.yuv();
        int cw = Frame.chromaWidth(frame.width);
        planes = new Plane[] {plane(yuv[0], frame.width), plane(yuv[1], cw), plane(yuv[2], cw)};
        mIsImageValid = true;
    }

    private static Plane plane(byte[] data, int rowStride) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        return new Plane() {
            @Override
            public int getRowStride() {
                return rowStride;
            }

            @Override
            public int getPixelStride() {
                return 1;
            }

            @Override
            public ByteBuffer getBuffer() {
                return buffer;
            }
        };
    }

    @Override
    public int getFormat() {
        return ImageFormat.YUV_420_888;
    }

    @Override
    public int getWidth() {
        return frame.width;
    }

    @Override
    public int getHeight() {
        return frame.height;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int getTransform() {
        return 0;
    }

    @Override
    public int getScalingMode() {
        return 0;
    }

    @Override
    public Plane[] getPlanes() {
        return planes;
    }

    /**
     * Only the valid flag changes here: planes, size and timestamp still answer after close,
     * whereas an Android Image from an ImageReader throws IllegalStateException once it is closed.
     */
    @Override
    public void close() {
        mIsImageValid = false;
    }
}
