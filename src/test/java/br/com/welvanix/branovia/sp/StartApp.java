/*
 * Drives the app from its launcher activity and saves a PNG of every screen and dialog it reaches.
 * start() starts a BackendServer on a free port and points both URL properties at it. It prepares
 * the device through ActivitySplashTest.grantAll, resolves the launcher activity from the package
 * manager and builds it. For up to 30 seconds it idles the main looper, builds any activity the
 * current one started, and passes the previous top activity and the latest showing dialog to
 * capture. capture shares the identity map and the counter, so each window is written once,
 * numbered in the order it first appears.
 */
package br.com.welvanix.branovia.sp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import br.com.welvanix.branovia.sp.ui.activity.ActivitySplashTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.IdentityHashMap;
import java.util.Map;

import stubs.backend.BackendServer;
import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.playservices.PlayServicesStandIn;

/**
 * The README's start (mvn -Pstart test): starts the backend stand-in, launches the manifest's
 * launcher activity under Robolectric and writes a PNG of each screen and dialog it shows into
 * target/screens (folder: -Dscreens.dir). Kept out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PlayServicesStandIn.class) // the device has Google Play services
public class StartApp {

    static {
        // Before Robolectric creates BranoViaApplication.
        AndroidKeyStoreStandIn.install();
    }

    private final File dir = new File(System.getProperty("screens.dir", "target/screens"));
    /**
     * Keys are the Activity and Dialog objects themselves, compared by identity, so two instances
     * of one class are both saved while the same instance is saved only once.
     */
    private final Map<Object, Boolean> shot = new IdentityHashMap<>();
    private int n;

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("vpconfig.url.endpoint", server.baseUrl());
        System.setProperty("vpconfig.url.update", server.baseUrl());
        dir.mkdirs();
        try {
            ActivitySplashTest.grantAll();
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(ApplicationProvider.getApplicationContext().getPackageName());
            // Takes the first MAIN/LAUNCHER match in this package; an empty result throws
            // IndexOutOfBoundsException before any screen is built.
            ResolveInfo launcher = ApplicationProvider.getApplicationContext().getPackageManager().queryIntentActivities(main, 0).get(0);
            Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, main).setup().get();
            long end = System.currentTimeMillis() + 30000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Activity top = activity;
                // getNextStartedActivity consumes the recorded intent, so each started activity is
                // built once, and only intents naming a component are followed.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                }
                capture(top, top.getWindow().getDecorView(), top.getClass().getSimpleName());
                Dialog d = ShadowDialog.getLatestDialog();
                if (d != null && d.isShowing()) {
                    capture(d, d.getWindow().getDecorView(), top.getClass().getSimpleName() + "-dialog");
                    if (!shadowOf(d).isCancelable()) break; // a dialog that only ends the app: the start stops here
                }
                Thread.sleep(100);
            }
        } finally {
            server.stop();
        }
    }

    private void capture(Object key, View v, String name) throws Exception {
        // Returns without recording the key when the view has width 0, so a window not yet laid
        // out is retried on a later pass.
        if (shot.containsKey(key) || v.getWidth() == 0) return;
        shot.put(key, true);
        Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bmp));
        // With n at 2 before the call and name ActivityLogin, the file is 03-ActivityLogin.png;
        // %02d pads to two digits and simply grows past 99.
        File f = new File(dir, String.format("%02d-%s.png", ++n, name));
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + f);
    }
}
