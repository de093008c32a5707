// Stand-in for glidebitmappool's decoder (com.glidebitmappool): not served. Decodes with
// android.graphics.BitmapFactory into a pooled bitmap of the same size when GlideBitmapPool holds
// one, else into a new mutable bitmap.
package com.glidebitmappool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class GlideBitmapFactory {
    private GlideBitmapFactory() {}

    public static Bitmap decodeFile(String pathName) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        options.inBitmap = GlideBitmapPool.getBitmap(bounds.outWidth, bounds.outHeight, Bitmap.Config.ARGB_8888);
        try {
            return BitmapFactory.decodeFile(pathName, options);
        } catch (IllegalArgumentException reuseRefused) {
            options.inBitmap = null;
            return BitmapFactory.decodeFile(pathName, options);
        }
    }
}
