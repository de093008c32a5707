package br.com.welvanix.branovia.sp.util.security;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import br.com.welvanix.branovia.sp.domain.location.LocationResult;

import java.io.File;

/**
 * Device checks BaseActivity.validar()/validateGps() run while validations are on: root, developer
 * options, automatic time zone off and mocked location. Each returns true when the restriction is
 * violated.
 */
public final class GetSmartphoneRestrictions {

    private static final String[] SU_PATHS = {
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su", "/system/xbin/daemonsu"
    };

    private static final String[] ROOT_PACKAGES = {
            "com.topjohnwu.magisk", "eu.chainfire.supersu", "com.koushikdutta.superuser",
            "com.noshufou.android.su", "com.thirdparty.superuser", "com.kingroot.kinguser",
            "com.yellowes.su"
    };

    private GetSmartphoneRestrictions() {
    }

    /**
     * Test-keys build, an su binary on the usual paths, or a known root manager installed.
     */
    public static boolean CheckIsRoot(Context context) {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) return true;

        for (String path : SU_PATHS) {
            if (new File(path).exists()) return true;
        }

        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            if (process.getInputStream().read() != -1) return true;
        } catch (Exception ignored) {
            // No "which" on the device: nothing found this way.
        } finally {
            if (process != null) process.destroy();
        }

        PackageManager pm = context.getPackageManager();
        for (String pkg : ROOT_PACKAGES) {
            try {
                pm.getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
                // not installed
            }
        }
        return false;
    }

    public static boolean CheckDeveloperModeEnabled(ContentResolver contentResolver) {
        return Settings.Global.getInt(contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    /**
     * True when the automatic time zone is switched off. Unset reads as on, Android's default.
     */
    public static boolean CheckFusoHorarioAutomaticoIsEnabledFalse(ContentResolver contentResolver) {
        return Settings.Global.getInt(contentResolver, Settings.Global.AUTO_TIME_ZONE, 1) == 0;
    }

    /**
     * True when the current location came from a mock provider; before Android 6 also when mock
     * locations are allowed in the developer settings.
     */
    @SuppressWarnings("deprecation")
    public static boolean checkFakeGpsEnabled(Context context, LocationResult location) {
        if (location != null && Boolean.TRUE.equals(location.getMockado())) return true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            String allow = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
            return allow != null && !"0".equals(allow);
        }
        return false;
    }
}
