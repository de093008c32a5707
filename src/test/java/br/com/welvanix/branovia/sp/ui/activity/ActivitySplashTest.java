/*
 * Checks that the app starts through BranoViaApplication and that the splash registers the device,
 * with one BackendServer shared by the class. startBackend installs AndroidKeyStoreStandIn, starts
 * the server and sets both URL properties before any test; stopBackend stops the server after all
 * of them. grantAll, which StartApp also calls, sets up permissions and device settings, and
 * waitForDialog polls the main looper for a showing dialog. The first test writes through the
 * splash's use case and reads the row back both with plain SQLite and through a new DAO. The
 * second waits for the inactive-device dialog and counts the devices on the server.
 */
package br.com.welvanix.branovia.sp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import br.com.welvanix.branovia.sp.BranoViaApplication;
import br.com.welvanix.branovia.sp.data.local.db.dto.LogImutavel;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOLogImutavel;
import br.com.welvanix.branovia.sp.di.DatabaseModule;
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDAOLogImutavelFactory;
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDaoSessionFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import stubs.backend.BackendServer;
import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.playservices.PlayServicesStandIn;

/** App start through the manifest's application, and J1: splash registers the device and stops at the inactive-device dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesStandIn.class)
public class ActivitySplashTest {

    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs before Robolectric creates BranoViaApplication (its onCreate opens the encrypted prefs).
        AndroidKeyStoreStandIn.install();
        // Port 0 lets the system pick a free port, which baseUrl() then carries.
        server = BackendServer.start(0);
        System.setProperty("vpconfig.url.endpoint", server.baseUrl());
        System.setProperty("vpconfig.url.update", server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    public static void grantAll() {
        DispositivoAtivado.retrofitComoNoAparelho();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.FOREGROUND_SERVICE, Manifest.permission.FOREGROUND_SERVICE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A user's device: all-files access granted, location on, automatic time zone, an ANDROID_ID.
        ShadowEnvironment.addExternalDir("emulated");
        // App-op modes are keyed by uid and package, so both are taken from the app's own
        // ApplicationInfo.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // 1 turns automatic time zone on.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f3e9a0c7b21d4e8"); // every device has one
    }

    /** Idles the main looper until a dialog is showing (network replies arrive on OkHttp threads). */
    static Dialog waitForDialog(long ms) throws InterruptedException {
        // A wall-clock deadline: with ms = 20000 that is at most about 400 passes of 50 ms, plus
        // the time spent idling.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            // Only the most recent dialog is checked, so a dialog dismissed between passes is
            // missed.
            if (d != null && d.isShowing()) return d;
            Thread.sleep(50);
        }
        // Returns null on timeout; callers assert non-null with their own message.
        return null;
    }

    @Test
    public void appStartsAndOpensItsEncryptedDatabase() {
        grantAll();
        // setup() drives the activity from create to resume; the application object already exists
        // by then.
        ActivityController<ActivitySplash> c = Robolectric.buildActivity(ActivitySplash.class).setup();
        ActivitySplash splash = c.get();
        assertTrue(ApplicationProvider.getApplicationContext() instanceof BranoViaApplication);
        assertNotNull(BranoViaApplication.getComponent());

        // A row written through the app's DAO (LogImutavelUseCase -> LogImutavelRepository -> DAOLogImutavel).
        splash.logImutavelUseCase.insert(new LogImutavel(null, "s", "SP2025000001", "req", "ret", "App/teste", 1L));

        // Tables created in the database file the component opened (the SQLCipher stand-in keeps plain SQLite).
        Application app = ApplicationProvider.getApplicationContext();
        // Opens the database file read-only by path with the platform SQLite; try-with-resources
        // closes the cursor first, then the database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("branovia.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor t = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table' AND name IN ('VISTORIA','BLACK_LIST','LOG_IMUTAVEL')", null)) {
            t.moveToFirst();
            // 3 means all three named tables exist; any missing table lowers the count.
            assertEquals(3, t.getInt(0));
        }
        // Read back through the app's own DAO, on a session opened with the app's key.
        DatabaseModule module = new DatabaseModule();
        DAOLogImutavel dao = DatabaseModule_ProvideDAOLogImutavelFactory.provideDAOLogImutavel(
                module, DatabaseModule_ProvideDaoSessionFactory.provideDaoSession(module, app));
        // Matched on both the vistoria key and the operation, since the table may hold other rows.
        assertTrue(dao.getAll().stream().anyMatch(l -> "SP2025000001".equals(l.getVistoriaChave()) && "App/teste".equals(l.getOperacao())));
        // key_database must be present in the component's shared preferences once the database has
        // been opened.
        assertNotNull(BranoViaApplication.getComponent().getSharedPreferences().getString("key_database", null));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void j1SplashRegistersDeviceAndEndsInInactiveDeviceDialog() throws Exception {
        grantAll();
        ActivityController<ActivitySplash> c = Robolectric.buildActivity(ActivitySplash.class).setup();
        // Up to 20 s for the splash's network replies to end in a dialog.
        Dialog dialog = waitForDialog(20000);
        ActivitySplash sp = c.get();
        // On failure, the message shows the loading text and any pending activity request, to tell
        // where the splash stopped.
        assertNotNull("splash showed no dialog; loading=" + ((TextView) sp.findViewById(br.com.welvanix.branovia.sp.R.id.txtLoading)).getText() + " next=" + shadowOf(sp).peekNextStartedActivityForResult(), dialog);
        // The lookup is refused (never activated): the app's inactive-device dialog, and the device stays inactive.
        TextView msg = dialog.findViewById(android.R.id.message);
        assertTrue(msg.getText().toString(), msg.getText().toString().startsWith(sp.getString(br.com.welvanix.branovia.sp.R.string.msg_erro_consulta_ativacao)));
        // The default is true, so reading false proves the flag was stored as false rather than
        // left unset.
        assertEquals(false, sp.sharedPreferences.getBoolean("DispositivoAtivo", true));

        Field f = server.store().getClass().getDeclaredField("devices");
        f.setAccessible(true);
        // The server's private devices map, read by reflection, must hold exactly one registered
        // device.
        assertEquals(1, ((Map<String, ?>) f.get(server.store())).size());
    }
}
