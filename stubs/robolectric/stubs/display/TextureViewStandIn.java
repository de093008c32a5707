// Stand-in for the device's texture compositing (GPU), which Robolectric lacks: its TextureView
// never gets a SurfaceTexture ("TextureView is not supported in Robolectric"), and a Surface made
// from a SurfaceTexture has no buffers. With these shadows (@Config(shadows = {TextureViewStandIn.class,
// TextureViewStandIn.TextureSurface.class})) a TextureView, once attached and laid out, gets its
// SurfaceTexture (buffer size = the view's size) and calls onSurfaceTextureAvailable; a
// Surface(surfaceTexture) gives a canvas over a new buffer on lockCanvas, and unlockCanvasAndPost
// queues it as the texture's current frame; TextureView.getBitmap copies that frame, scaled to the
// bitmap, as the device does (blank before the first frame). Only texture-backed surfaces can be
// drawn into. Kept in stubs/robolectric (a test source root) because it needs Robolectric.
package stubs.display;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(TextureView.class)
public class TextureViewStandIn extends ShadowView {

    /** Buffer size and current frame of each SurfaceTexture. */
    private static final Map<SurfaceTexture, int[]> SIZES = new WeakHashMap<>();
    private static final Map<SurfaceTexture, Bitmap> FRAMES = new WeakHashMap<>();

    @RealObject
    private TextureView texture;

    @Implementation
    protected void onAttachedToWindow() {
        reflector(TextureViewReflector.class, texture).onAttachedToWindow();
        texture.post(this::createSurface);
    }

    /** What the first hardware draw does on a device. */
    private void createSurface() {
        int w = texture.getWidth(), h = texture.getHeight();
        if (texture.getSurfaceTexture() != null || !texture.isAttachedToWindow()) return;
        if (w <= 0 || h <= 0) {
            texture.post(this::createSurface);
            return;
        }
        SurfaceTexture surfaceTexture = new SurfaceTexture(false);
        synchronized (SIZES) {
            SIZES.put(surfaceTexture, new int[] {w, h});
        }
        ReflectionHelpers.setField(texture, "mSurface", surfaceTexture);
        TextureView.SurfaceTextureListener listener = texture.getSurfaceTextureListener();
        if (listener != null) listener.onSurfaceTextureAvailable(surfaceTexture, w, h);
    }

    @Implementation
    protected Bitmap getBitmap(Bitmap bitmap) {
        Bitmap frame;
        synchronized (SIZES) {
            frame = FRAMES.get(texture.getSurfaceTexture());
        }
        if (bitmap != null && frame != null) {
            new Canvas(bitmap).drawBitmap(frame, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return bitmap;
    }

    @ForType(TextureView.class)
    interface TextureViewReflector {
        @Direct
        void onAttachedToWindow();
    }

    /** A Surface made from a SurfaceTexture: the producer side of the texture's buffers. */
    @Implements(Surface.class)
    public static class TextureSurface {
        @RealObject
        private Surface surface;
        private SurfaceTexture surfaceTexture;
        private Bitmap buffer;

        @Implementation
        protected void __constructor__(SurfaceTexture surfaceTexture) {
            this.surfaceTexture = surfaceTexture;
            Shadow.invokeConstructor(Surface.class, surface, ClassParameter.from(SurfaceTexture.class, surfaceTexture));
        }

        @Implementation
        protected Canvas lockCanvas(Rect inOutDirty) {
            int[] size;
            synchronized (SIZES) {
                size = SIZES.get(surfaceTexture);
            }
            if (size == null) throw new IllegalStateException("not a texture surface");
            if (buffer != null) throw new IllegalStateException("Surface was already locked");
            buffer = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
            return new Canvas(buffer);
        }

        @Implementation
        protected void unlockCanvasAndPost(Canvas canvas) {
            if (buffer == null) throw new IllegalStateException("Canvas is not locked");
            synchronized (SIZES) {
                FRAMES.put(surfaceTexture, buffer);
            }
            buffer = null;
        }
    }
}
