/*
 * Stands in for the device's image decoding behind MediaStore.Images.Media.getBitmap(ContentResolver,
 * Uri) (a Robolectric shadow), which Robolectric's device lacks: its own shadow answers a blank bitmap
 * named after the Uri. As on the device, the Uri is opened through the ContentResolver and its bytes
 * are decoded (BitmapFactory, real pixels in the native graphics mode); bytes that are no image throw
 * IOException, as the device's decoder does. No EXIF rotation is applied.
 * ActivityEditarImagem reads the cut image of the crop through it.
 * Registered with @Config(shadows = ImageDecodingStandIn.class) by the tests that crop a photo.
 */
package stubs.media;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

@Implements(MediaStore.Images.Media.class)
public class ImageDecodingStandIn {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        Bitmap bitmap;
        try (InputStream in = cr.openInputStream(url)) {
            if (in == null) throw new IOException("no stream for " + url);
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) throw new IOException("not an image: " + url);
        return bitmap;
    }
}
