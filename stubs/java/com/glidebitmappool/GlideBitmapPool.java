// Stand-in for glidebitmappool (com.glidebitmappool): not served. A small real pool: mutable
// bitmaps handed back are kept (up to the byte limit given to initialize, least recently added
// dropped first) and lent out again for decoding into by GlideBitmapFactory.
package com.glidebitmappool;

import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.LinkedList;

public final class GlideBitmapPool {
    private static final LinkedList<Bitmap> pool = new LinkedList<>();
    private static long maxBytes = 0;
    private static long bytes = 0;

    private GlideBitmapPool() {}

    public static synchronized void initialize(int maxSizeBytes) {
        maxBytes = maxSizeBytes;
        trimTo(maxBytes);
    }

    /** Keeps the bitmap for reuse; the caller must not use it afterwards. */
    public static synchronized void putBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || !bitmap.isMutable()
                || bitmap.getAllocationByteCount() > maxBytes || pool.contains(bitmap)) {
            return;
        }
        pool.addLast(bitmap);
        bytes += bitmap.getAllocationByteCount();
        trimTo(maxBytes);
    }

    /** A pooled bitmap of exactly this size and config (erased), or null when none is kept. */
    static synchronized Bitmap getBitmap(int width, int height, Bitmap.Config config) {
        for (Iterator<Bitmap> it = pool.iterator(); it.hasNext(); ) {
            Bitmap b = it.next();
            if (b.getWidth() == width && b.getHeight() == height && b.getConfig() == config) {
                it.remove();
                bytes -= b.getAllocationByteCount();
                b.eraseColor(0);
                return b;
            }
        }
        return null;
    }

    public static synchronized void clearMemory() {
        trimTo(0);
    }

    private static void trimTo(long limit) {
        while (bytes > limit && !pool.isEmpty()) {
            Bitmap b = pool.removeFirst();
            bytes -= b.getAllocationByteCount();
            b.recycle();
        }
    }
}
