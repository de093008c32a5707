// Stand-in support for the CameraX stand-in (androidx.camera.*, not served on Maven Central): the
// settings, the camera thread and the frame files that the stand-in camera delivers.
package stubs.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * Settings (a system property of the same name wins over the environment variable):
 * <ul>
 * <li>{@code CAMERA_STUB_FRAMES}: a directory (its image files in name order) or a comma list of
 * image files. The camera delivers them one per tick, over and over. Unset: one plain grey
 * 1280x720 frame.</li>
 * <li>{@code CAMERA_STUB_INTERVAL_MS}: time between frames, default 100.</li>
 * <li>{@code CAMERA_STUB_ROTATION}: the rotationDegrees frames report, default 0.</li>
 * <li>{@code CAMERA_STUB_FFMPEG}: the ffmpeg program recordings are encoded with, default
 * "ffmpeg"; "none" (or no such program) writes the frames as a Motion-JPEG stream instead.</li>
 * </ul>
 */
public final class StubCamera {

    /** Frames are made, delivered, captured and recorded on this one thread. */
    public static final ScheduledExecutorService THREAD = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "camera-stand-in");
        t.setDaemon(true);
        return t;
    });

    private static final Map<String, Frame> CACHE = new HashMap<>();
    private static final Map<Bitmap, String> SOURCES = Collections.synchronizedMap(new WeakHashMap<>());
    private static String framesSetting;
    private static List<String> paths = Collections.emptyList();
    private static int next;
    private static Frame plain;
    private static volatile Frame current;

    private StubCamera() {
    }

    public static String setting(String name, String def) {
        String v = System.getProperty(name);
        if (v == null) v = System.getenv(name);
        return v == null || v.trim().isEmpty() ? def : v.trim();
    }

    public static long intervalMs() {
        return Long.parseLong(setting("CAMERA_STUB_INTERVAL_MS", "100"));
    }

    public static int rotationDegrees() {
        return Integer.parseInt(setting("CAMERA_STUB_ROTATION", "0"));
    }

    /** The next frame in order; it becomes the current one. */
    public static synchronized Frame nextFrame() {
        String s = setting("CAMERA_STUB_FRAMES", "");
        if (!s.equals(framesSetting)) {
            framesSetting = s;
            paths = listFrames(s);
            next = 0;
        }
        Frame f;
        if (paths.isEmpty()) {
            if (plain == null) {
                Bitmap b = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
                b.eraseColor(0xFF808080);
                plain = new Frame(null, b);
            }
            f = plain;
        } else {
            f = load(paths.get(next++ % paths.size()));
        }
        current = f;
        return f;
    }

    /** The frame delivered last, or the next one when none was. */
    public static Frame currentFrame() {
        Frame f = current;
        return f != null ? f : nextFrame();
    }

    private static List<String> listFrames(String setting) {
        List<String> out = new ArrayList<>();
        if (setting.isEmpty()) return out;
        File dir = new File(setting);
        if (dir.isDirectory()) {
            String[] names = dir.list();
            if (names == null) return out;
            Arrays.sort(names);
            for (String n : names) {
                String l = n.toLowerCase(Locale.ROOT);
                if (l.endsWith(".jpg") || l.endsWith(".jpeg") || l.endsWith(".png") || l.endsWith(".webp") || l.endsWith(".bmp")) {
                    out.add(new File(dir, n).getAbsolutePath());
                }
            }
        } else {
            for (String p : setting.split(",")) {
                if (!p.trim().isEmpty()) out.add(new File(p.trim()).getAbsolutePath());
            }
        }
        return out;
    }

    private static Frame load(String path) {
        Frame f = CACHE.get(path);
        if (f == null) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap b;
            try {
                byte[] data = Files.readAllBytes(new File(path).toPath());
                b = BitmapFactory.decodeByteArray(data, 0, data.length, o);
            } catch (IOException e) {
                throw new IllegalStateException("camera stand-in: cannot read frame " + path, e);
            }
            if (b == null) throw new IllegalStateException("camera stand-in: cannot decode frame " + path);
            f = new Frame(path, b);
            CACHE.put(path, f);
        }
        return f;
    }

    /** Remembers that a bitmap shows the frame file at path (for the vision stand-ins' sidecars). */
    public static Bitmap tag(Bitmap bitmap, String path) {
        if (bitmap != null && path != null) SOURCES.put(bitmap, path);
        return bitmap;
    }

    /** The frame file a bitmap was made from, or null. */
    public static String sourceOf(Bitmap bitmap) {
        return bitmap == null ? null : SOURCES.get(bitmap);
    }
}
