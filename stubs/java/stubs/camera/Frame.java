// Stand-in support for the CameraX stand-in (androidx.camera.*): one frame of the stand-in camera,
// read from an image file, with its YUV_420_888 planes and JPEG bytes made on demand.
package stubs.camera;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class Frame {
    /** The image file, or null for the plain default frame. */
    public final String path;
    public final Bitmap bitmap;
    public final int width;
    public final int height;
    private byte[][] yuv;
    private byte[] jpeg;

    Frame(String path, Bitmap bitmap) {
        this.path = path;
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        StubCamera.tag(bitmap, path);
    }

    /** Chroma planes are (width+1)/2 x (height+1)/2, each sample the mean of its 2x2 block. */
    public static int chromaWidth(int w) {
        return (w + 1) / 2;
    }

    /** Planar Y, U, V (pixel stride 1, row strides width and (width+1)/2), BT.601 video range. */
    public synchronized byte[][] yuv() {
        if (yuv == null) {
            int w = width, h = height, cw = chromaWidth(w), ch = (h + 1) / 2;
            int[] px = new int[w * h];
            bitmap.getPixels(px, 0, w, 0, 0, w, h);
            byte[] y = new byte[w * h], u = new byte[cw * ch], v = new byte[cw * ch];
            int[] su = new int[cw * ch], sv = new int[cw * ch], n = new int[cw * ch];
            for (int j = 0; j < h; j++) {
                for (int i = 0; i < w; i++) {
                    int c = px[j * w + i], r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
                    y[j * w + i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                    int k = (j / 2) * cw + i / 2;
                    su[k] += ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                    sv[k] += ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                    n[k]++;
                }
            }
            for (int k = 0; k < n.length; k++) {
                u[k] = (byte) (su[k] / n[k]);
                v[k] = (byte) (sv[k] / n[k]);
            }
            yuv = new byte[][] {y, u, v};
        }
        return yuv;
    }

    public synchronized byte[] jpeg() {
        if (jpeg == null) jpeg = compress(bitmap);
        return jpeg;
    }

    public static byte[] compress(Bitmap b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }
}
