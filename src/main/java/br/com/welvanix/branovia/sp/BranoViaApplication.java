/*
 * Sets up the application process: it sizes a bitmap pool, builds the static dependency component,
 * tracks the most recently resumed activity and, when validations are enabled, starts Talsec
 * runtime checks in background mode. The threat callbacks write detection flags to the component's
 * SharedPreferences. Root, debugger and time-spoofing detections go through
 * showFatalSecurityAlert, which posts a critical dialog on the tracked activity. initDagger must
 * run before initTalsec, because those callbacks and getKeyDatabase read the static component. The
 * class also creates a random database key on first use and stores it.
 */
package br.com.welvanix.branovia.sp;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import br.com.welvanix.branovia.sp.di.AppComponent;
import br.com.welvanix.branovia.sp.di.AppModule;
import br.com.welvanix.branovia.sp.di.DaggerAppComponent;
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper;

import com.zallador.talsec_security.security.api.SuspiciousAppInfo;
import com.zallador.talsec_security.security.api.Talsec;
import com.zallador.talsec_security.security.api.TalsecConfig;
import com.zallador.talsec_security.security.api.TalsecMode;
import com.zallador.talsec_security.security.api.ThreatListener;
import com.glidebitmappool.GlideBitmapPool;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.List;

public class BranoViaApplication extends MultiDexApplication {

    private static final String TAG = "SecurityApplication";

    /**
     * Passed to the config builder as the prod flag, and copied into KILL_ON_BYPASS below, so both
     * flags are true here.
     */
    public static final boolean IS_PROD = true;

    public static final String WATCHER_MAIL =
            "watcher@mail.example";

    public static final String EXPECTED_PACKAGE_NAME =
            "br.com.welvanix.branovia.sp";

    /**
     * Single-element array of base64 certificate hashes, passed with EXPECTED_PACKAGE_NAME as the
     * first two arguments of TalsecConfig.Builder.
     */
    public static final String[] EXPECTED_SIGNING_CERTIFICATE_HASH_BASE64 = {
            "mVr/qQLO8DKTwqlL+B1qigl9NoBnbiUs8b4c2Ewcz0k="
    };

    /**
     * Package names of installation stores, passed to supportedAlternativeStores; this array holds
     * one entry.
     */
    public static final String[] SUPPORTED_ALTERNATIVE_STORES = {
            "com.sec.android.app.samsungapps"
    };

    /**
     * Static so getComponent() works from anywhere; it stays null until initDagger runs in
     * onCreate, so any earlier call to getComponent() returns null.
     */
    private static AppComponent component;
    /**
     * Latch for showFatalSecurityAlert: it is set before any work and cleared only on the paths
     * that show nothing, so once a dialog is posted every later alert is ignored.
     */
    private boolean isDialogFatalAberto = false;
    /**
     * Holds the threat code that the posted UI runnable reads when it builds the dialog text.
     */
    private String lastThreatMessage = "";

    /**
     * Equals IS_PROD, so it is true, and it is handed to the builder's killOnBypass.
     */
    public static final boolean KILL_ON_BYPASS = IS_PROD;

    @Override
    public void onCreate() {
        super.onCreate();

        // 500 * 1024 * 1024 = 524,288,000 is the maximum size given to the pool, which is set up
        // before the component or any checks exist.
        GlideBitmapPool.initialize(500 * 1024 * 1024);

        // Must come before initTalsec, because the threat callbacks dereference the static
        // component without a null check.
        initDagger();

        // Para monitorar atividades atuais globalmente
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Each resume replaces the reference, so it always points at the activity resumed
                // last.
                currentActivityRef = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Clears only if the paused activity is still the tracked one, so a late pause
                // from an older activity does not drop the newer reference.
                if (currentActivityRef.get() == activity) {
                    currentActivityRef = new WeakReference<>(null);
                }
            }

            // Métodos adicionais não utilizados
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {}

            @Override
            public void onActivityStarted(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {}
        });

        // Runs last, after the component and lifecycle tracking are in place, so an early
        // detection callback can use both.
        initTalsec();
    }

    private void initTalsec() {

        VpConfig vpConfig = new VpConfig();
        // When the validations flag is off, no listener is registered and Talsec is never started,
        // so none of the callbacks below ever run.
        if (!vpConfig.isValidacoesAtiva()) {
            return;
        }

        // Every value given to the builder comes from the constants above.
        TalsecConfig config = new TalsecConfig.Builder(
                EXPECTED_PACKAGE_NAME,
                EXPECTED_SIGNING_CERTIFICATE_HASH_BASE64
        )
                .watcherMail(WATCHER_MAIL)
                .supportedAlternativeStores(SUPPORTED_ALTERNATIVE_STORES)
                .prod(IS_PROD)
                .killOnBypass(KILL_ON_BYPASS)
                .build();

        // Crie ou defina a implementação para DeviceState
        ThreatListener.DeviceState deviceState = new ThreatListener.DeviceState() {
            // Each device-state callback is empty; the object exists only to be passed to the
            // ThreatListener constructor together with the threat handler.
            @Override
            public void onUnlockedDeviceDetected() {
                // Não faz nada
            }

            @Override
            public void onHardwareBackedKeystoreNotAvailableDetected() {
                // Não faz nada
            }

            @Override
            public void onDeveloperModeDetected() {
                // Não faz nada
            }

            @Override
            public void onADBEnabledDetected() {
                // Não faz nada
            }

            @Override
            public void onSystemVPNDetected() {
                // Não faz nada
            }
        };

        // Only root, emulator, debugger and time-spoofing detections do anything; every other
        // override here is empty.
        ThreatListener.ThreatDetected threatDetected = new ThreatListener.ThreatDetected() {

            @Override
            public void onRootDetected() {
                // Quando o dispositivo tem root, salva no SharedPreferences
                component.getSharedPreferences().edit().putBoolean("root_detected", true).apply();
                // The flag is saved before the alert, so it persists even when the alert is
                // skipped because no suitable activity is showing.
                showFatalSecurityAlert("ROOT_DETECTED");
            }

            @Override
            public void onEmulatorDetected() {
                // Emulator detection only records a flag under its own key; no alert is shown.
                component.getSharedPreferences().edit().putBoolean("emulator_detectedd", true).apply();
            }

            @Override
            public void onTamperDetected() {
            }

            @Override
            public void onHookDetected() {
            }

            @Override
            public void onDebuggerDetected() {
                // Debugger detection shows the alert but stores no flag.
                showFatalSecurityAlert("DEBUGGER_DETECTED");
            }

            @Override
            public void onMalwareDetected(List<SuspiciousAppInfo> list) {
            }

            @Override
            public void onUntrustedInstallationSourceDetected() {
            }

            @Override
            public void onUnsecureWifiDetected() {
            }

            @Override
            public void onTimeSpoofingDetected() {
                showFatalSecurityAlert("TIME_SPOOFING_DETECTED");
            }

            @Override
            public void onLocationSpoofingDetected() {
            }

            @Override
            public void onMultiInstanceDetected() {
            }

            @Override
            public void onObfuscationIssuesDetected() {
            }

            @Override
            public void onScreenshotDetected() {
            }

            @Override
            public void onScreenRecordingDetected() {
            }

            @Override
            public void onDeviceBindingDetected() {
            }
        };

        // Crie o listener passando as implementações
        ThreatListener threatListener = new ThreatListener(threatDetected, deviceState);

        // Registre o listener
        threatListener.registerListener(this);

        // Inicie o Talsec
        Talsec.start(this, config, TalsecMode.BACKGROUND);
    }

    private void initDagger() {
        // Stores the built component in the static field, and AppModule receives this Application
        // instance.
        component = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    public static AppComponent getComponent() {
        return component;
    }

    /**
     * Returns the stored database key, or creates one on the first call; after that, every call
     * returns the same string for as long as the preference exists.
     */
    public String getKeyDatabase() {
        // Recupere a instância do SharedPreferences
        SharedPreferences sharedPreferences = getComponent().getSharedPreferences();

        // Verifique se já existe uma chave salva
        String key = sharedPreferences.getString("key_database", null);

        // Se não houver, gere uma nova chave e salve
        if (key == null) {
            key = generateNewDatabaseKey();
            // apply() writes asynchronously, but the key is returned at once from the local
            // variable, so the caller never waits for the disk write.
            sharedPreferences.edit().putString("key_database", key).apply();
        }

        return key;
    }

    private String generateNewDatabaseKey() {
        // Gera uma chave aleatória segura
        try {
            SecureRandom secureRandom = new SecureRandom();
            // 32 random bytes encode to 44 Base64 characters: 11 groups of 4, with the last group
            // padded by a single '='. NO_WRAP keeps the result on one line with no newline.
            byte[] keyBytes = new byte[32]; // 256 bits
            secureRandom.nextBytes(keyBytes);
            return Base64.encodeToString(keyBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            // Rethrows any failure unchecked, so getKeyDatabase declares no checked exception.
            throw new RuntimeException("Erro ao gerar a chave do banco de dados", e);
        }
    }

    /**
     * A weak reference, so tracking the current activity does not keep it from being garbage
     * collected; it starts out holding null.
     */
    private static WeakReference<Activity> currentActivityRef = new WeakReference<>(null);

    private void showFatalSecurityAlert(String message) {
        // Logged before the latch check, so every detection is logged even when no dialog follows.
        Log.i(TAG, "showFatalSecurityAlert: " + message);

        if (isDialogFatalAberto) return;
        isDialogFatalAberto = true;

        Activity currentActivity = getCurrentActivity();

        if (currentActivity == null) {
            // With no resumed activity the latch is reset, so a later detection can still show the
            // dialog.
            isDialogFatalAberto = false;
            return;
        }

        // Obter o nome da activity atual
        String currentActivityName = getCurrentActivityName().toLowerCase();


        // Verificar se a activity é SplashActivity ou qualquer outra que deseja ignorar
        if (currentActivityName.contains("splash") || currentActivityName.contains("ted")) {
            // Ignorar o alerta e resetar a flag
            isDialogFatalAberto = false;
            // Reached when the activity's simple name, lowercased, contains "splash" or "ted"; for
            // example SplashActivity becomes "splashactivity" and gets no dialog, and the latch is
            // released.
            return;
        }

        // Stored in a field because the runnable reads it later, when it runs on the UI thread.
        lastThreatMessage = message;
        // The dialog is built on the UI thread whatever thread the detection callback ran on.
        currentActivity.runOnUiThread(() -> {
            DialogHelper dialogHelper = new DialogHelper(currentActivity, false);
            // For "ROOT_DETECTED", the text ends with "Dispositivo com root detectado.".
            dialogHelper.showDialogCriticalSecurity("Falha de segurança detectada. O aplicativo será encerrado: "
                    + getCorrectMessage(lastThreatMessage));
        });
    }

    private String getCorrectMessage(String msgError) {
        // Maps a threat code to Portuguese user text; any code not listed, including an empty
        // string, falls to the generic default. In this class only ROOT_DETECTED,
        // DEBUGGER_DETECTED and TIME_SPOOFING_DETECTED are ever passed in.
        switch (msgError) {
            case "ROOT_DETECTED":
                return "Dispositivo com root detectado.";

            case "EMULATOR_DETECTED":
                return "Emulador detectado.";

            case "TAMPER_DETECTED":
                return "Manipulação detectada.";

            case "HOOK_DETECTED":
                return "Hook detectado.";

            case "DEBUGGER_DETECTED":
                return "Depurador detectado.";

            case "MALWARE_DETECTED":
                return "Malware detectado.";

            case "UNTRUSTED_INSTALLATION_SOURCE_DETECTED":
                return "Fonte de instalação não confiável detectada.";

            case "UNSECURE_WIFI_DETECTED":
                return "Wi-Fi inseguro detectado.";

            case "TIME_SPOOFING_DETECTED":
                return "Falsificação de tempo detectada.";

            case "LOCATION_SPOOFING_DETECTED":
                return "Falsificação de localização detectada.";

            case "MULTI_INSTANCE_DETECTED":
                return "Instância múltipla detectada.";

            case "OBFUSCATION_ISSUES_DETECTED":
                return "Problemas de ofuscação detectados.";

            case "SCREENSHOT_DETECTED":
                return "Captura de tela detectada.";

            case "SCREEN_RECORDING_DETECTED":
                return "Gravação de tela detectada.";

            case "DEVICE_BINDING_DETECTED":
                return "Vínculo de dispositivo detectado.";

            default:
                return "Ameaça de segurança detectada.";
        }
    }

    /**
     * Returns the activity's simple class name, or a placeholder when nothing is resumed; the
     * placeholder, once lowercased, contains neither "splash" nor "ted".
     */
    private String getCurrentActivityName() {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity != null) {
            return currentActivity.getClass().getSimpleName();
        }
        return "Nenhuma Activity ativa";
    }

    // Método para obter a activity ativa atual
    private Activity getCurrentActivity() {
        // May be null after a pause, or once the referenced activity has been collected.
        return currentActivityRef.get();
    }
}
