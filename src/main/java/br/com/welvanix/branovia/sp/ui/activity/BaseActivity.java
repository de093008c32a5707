/*
 * Shared base screen that other activities extend to get session handling, device checks and error
 * logging. onCreate registers a local receiver for the FORCED_LOGOUT action, tags analytics with
 * login, device code and endpoint, reads the dark-mode flag and, when automaticCheck is already
 * true, fetches the public IP into preferences. onResume runs validar (root, developer mode,
 * automatic time zone, session, GPS) and the blacklist refresh only when automaticCheck is true,
 * and runs validateToken on every resume unless validarToken is false. State is shared through the
 * injected SharedPreferences under the keys login, token, expires, expires-local, refresh_token
 * and ip.
 */
package br.com.welvanix.branovia.sp.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import br.com.welvanix.branovia.sp.AsyncTaskCallback;
import br.com.welvanix.branovia.sp.R;
import br.com.welvanix.branovia.sp.VpConfig;
import br.com.welvanix.branovia.sp.data.local.db.dto.BlackList;
import br.com.welvanix.branovia.sp.data.local.db.dto.LogImutavel;
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS;
import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.helper.BlacklistHelper;
import br.com.welvanix.branovia.sp.domain.helper.SessionHelper;
import br.com.welvanix.branovia.sp.domain.location.LocationHelper;
import br.com.welvanix.branovia.sp.domain.location.LocationResult;
import br.com.welvanix.branovia.sp.domain.location.LocationService;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;
import br.com.welvanix.branovia.sp.ui.helper.DarkUtil;
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper;
import br.com.welvanix.branovia.sp.util.essential.LogHelper;
import br.com.welvanix.branovia.sp.util.essential.MyIpHelper;
import br.com.welvanix.branovia.sp.util.security.GetSmartphoneRestrictions;

import com.auth0.jwt.JWT;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {

    static {
        // Turns on AppCompat's support for vector drawables used through drawable resources, once
        // per process when the class is loaded.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Filled by BaseActivity_MembersInjector; it must be in place before onCreate, which reads it
     * right after super.onCreate.
     */
    @Inject
    public SharedPreferences sharedPreferences;
    @Inject
    public LocationRepository locationRepository;
    @Inject
    public LoginRepository loginRepository;
    /**
     * Its update refreshes the blacklist, and contemAplicativosNaoAutorizados decides whether the
     * blacklist dialog is shown.
     */
    @Inject
    public BlacklistUseCase blacklistUseCase;
    /**
     * Receives the LogImutavel records built in registrarErro.
     */
    @Inject
    public LogImutavelUseCase logImutavelUseCase;

    /**
     * Off by default; it gates validar and atualizarBlacklist in onResume, the IP fetch in
     * onCreate, the GPS dialog in validateGps, the session check in validar and
     * showBlacklistDialog. Subclasses turn it on through setAutomaticCheck, and it has to be set
     * before super.onCreate for the IP fetch to run.
     */
    boolean automaticCheck = false;
    /**
     * Set by the receiver on the first FORCED_LOGOUT broadcast and not reset in this class, so
     * later broadcasts to the same instance are ignored.
     */
    boolean isLoggingOut = false;

    private String TAG = "BaseActivity";
    /**
     * Read once in onCreate from DarkUtil and passed to DialogHelper for the progress and
     * blacklist dialogs.
     */
    public Boolean isDarkAtivado = false;

    /**
     * When false, validateToken returns at once, so a resume neither refreshes the token nor
     * redirects to login; changed through setValidarToken.
     */
    public boolean validarToken = true;

    /**
     * Listens for the local FORCED_LOGOUT broadcast registered in onCreate and clears the session
     * through SessionHelper.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The work is posted to the UI thread and skipped when the screen is finishing or
            // destroyed, so nothing is done for an activity that is going away.
            runOnUiThread(() -> {
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                // Only the first broadcast per instance clears the session; the flag is set before
                // the call, so a repeat arriving meanwhile is dropped.
                if (isLoggingOut) return;
                isLoggingOut = true;

                SessionHelper sessionHelper = new SessionHelper(BaseActivity.this);
                sessionHelper.clearSessionForcedLogout();
            });
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy; the two must stay paired or the receiver
        // outlives the activity.
        IntentFilter filter = new IntentFilter("FORCED_LOGOUT");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

        // Configura o usuário com base no login, identificação do dispositivo e URL
        FirebaseAnalytics.getInstance(this).setUserId(
            "user_" + sharedPreferences.getString("login", "") +
            "_dispositivo_" + sharedPreferences.getInt("CodigoDispositivo", 0) +
            "_url_" + new VpConfig().getUrlEndpoint()
        );

        isDarkAtivado = DarkUtil.isAtivado(sharedPreferences);
        // Does nothing unless automaticCheck was set true before this point.
        tryToGetIp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // validar runs before validateToken, so device problems and a disabled GPS are reported
        // first; its result is ignored here, and the token check and blacklist refresh still run.
        if (automaticCheck) {
            validar();
        }

        validateToken();
        if(automaticCheck){
            atualizarBlacklist();
        }
    }



    /**
     * Opens the system location settings; used as the action of the GPS-disabled dialog.
     */
    public void goToOpenGPSSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Runs the device checks in a fixed order and stops at the first failure with a dialog or
     * redirect, returning false: root, developer options, automatic time zone, then (with
     * automaticCheck) session validity, then validateGps. When VpConfig turns validations off,
     * only validateGps decides the result.
     */
    public Boolean validar() {
        VpConfig vpConfig = new VpConfig();
        boolean validacoesHabilitadas = vpConfig.isValidacoesAtiva();
        if (validacoesHabilitadas) {
            // A root flag already stored under root_detected fails the check without calling
            // CheckIsRoot again.
            boolean isRooted = sharedPreferences.getBoolean("root_detected", false) || GetSmartphoneRestrictions.CheckIsRoot(getApplicationContext());
            if (isRooted) {
                // run is left empty, so the dialog adds no action of its own here; the same
                // pattern repeats for each failing check.
                DialogHelper dialogHelper = new DialogHelper(BaseActivity.this, sharedPreferences) {
                    @Override
                    public void run() {
                    }
                };
                dialogHelper.showInactiveDeviceDialog(getString(R.string.msg_erro_root_enabled));
                return false;
            }

            if (GetSmartphoneRestrictions.CheckDeveloperModeEnabled(getContentResolver())) {
                DialogHelper dialogHelper = new DialogHelper(BaseActivity.this, sharedPreferences) {
                    @Override
                    public void run() {
                    }
                };
                dialogHelper.showInactiveDeviceDialog(getString(R.string.msg_erro_developer_enabled));
                return false;
            }

            if (GetSmartphoneRestrictions.CheckFusoHorarioAutomaticoIsEnabledFalse(getContentResolver())) {
                DialogHelper dialogHelper = new DialogHelper(BaseActivity.this, sharedPreferences) {
                    @Override
                    public void run() {
                    }
                };
                dialogHelper.showInactiveDeviceDialog(getString(R.string.msg_erro_fuso_horario_enable));
                return false;
            }

            // The session is checked only while automaticCheck is on and firstTimeInApp is false
            // or missing.
            if (automaticCheck && !sharedPreferences.getBoolean("firstTimeInApp", false)) {
                SessionHelper sessionHelper = new SessionHelper(this);
                if (!sessionHelper.isValidSession()) {
                    Intent intent = new Intent(getApplicationContext(), ActivityLogin.class);
                    // NEW_TASK plus CLEAR_TASK drop every activity in the task, so back cannot
                    // return here; sessionActive=false is passed to the login screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("sessionActive", false);

                    startActivity(intent);
                    return false;
                }
            }
        }
        return validateGps();
    }

    /**
     * Checks the stored blacklist without refreshing it; on a hit it builds one "package / name"
     * line for each entry marked installed (getInstalado() == 1), shows them and returns false.
     * Returns true when validations are off or nothing is flagged.
     */
    public Boolean validarAplicativosNaoPermitidos(){
        VpConfig vpConfig = new VpConfig();
        boolean validacoesHabilitadas = vpConfig.isValidacoesAtiva();
        if (validacoesHabilitadas) {
            boolean existemAplicativosNaoAutorizados = blacklistUseCase.contemAplicativosNaoAutorizados();
            if(existemAplicativosNaoAutorizados){
                List<BlackList> blackListList = blacklistUseCase.getAll();
                List<String> appNameList = new ArrayList<>();
                blackListList.forEach(item -> {
                    if(item.getInstalado() == 1){
                        String nome = item.getNome();
                        // A missing, blank or package-equal name is replaced through
                        // BlacklistHelper.getNomeApp; e.g. pacote com.example.app with nome
                        // com.example.app gives "com.example.app / " followed by the looked-up
                        // name.
                        if(nome == null || nome.isBlank() || nome.equals(item.getPacote())){
                            nome = BlacklistHelper.INSTANCE.getNomeApp(this.getApplicationContext(), item.getPacote());
                        }

                        appNameList.add(item.getPacote() + " / " + nome);
                    }
                });

                // showBlacklistDialog shows nothing while automaticCheck is false, but false is
                // still returned.
                showBlacklistDialog(appNameList);

                return false;
            }

        }

        return true;
    }

    /**
     * GPS off fails with the settings dialog only when automaticCheck is on, otherwise returns
     * true. GPS on with validations active reads the current location from LocationHelper and
     * fails if checkFakeGpsEnabled flags it.
     */
    public Boolean validateGps() {
        if (!isGpsEnabled() && automaticCheck) {
            openDialogGpsDisabled();
            return false;
        } else if (isGpsEnabled()) {
            VpConfig vpConfig = new VpConfig();
            boolean validacoesHabilitadas = vpConfig.isValidacoesAtiva();
            if (validacoesHabilitadas) {
                final LocationResult location = getCurrentLocation();
                boolean isFake = GetSmartphoneRestrictions.checkFakeGpsEnabled(getApplicationContext(), location);
                if (isFake) {
                    DialogHelper dialogHelper = new DialogHelper(BaseActivity.this, sharedPreferences) {
                        @Override
                        public void run() {

                        }
                    };
                    dialogHelper.showInactiveDeviceDialog("Falha de segurança detectada. O aplicativo será encerrado: Localização falsa detectada.");
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * The result is written under ip on the UI thread; a null or empty result leaves the stored
     * value untouched.
     */
    private void tryToGetIp() {
        if (automaticCheck) {
            MyIpHelper myIpHelper = new MyIpHelper(getApplicationContext(), sharedPreferences);
            myIpHelper.fetchPublicIp(new Function1<String, Unit>() {
                @Override
                public Unit invoke(@Nullable String ip) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (ip != null && !ip.isEmpty()) {
                                Editor editor = sharedPreferences.edit();
                                editor.putString("ip", ip);
                                editor.apply();
                            }
                        }
                    });
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Decides on resume between nothing, a token refresh and a redirect to login. It returns early
     * when disabled, when no token is stored, or when expires-local is absent (read as -999);
     * otherwise it compares expires with the clock.
     */
    private void validateToken() {
        if (!this.validarToken) return;
        if (sharedPreferences.getString("token", "") == null
                || sharedPreferences.getString("token", "").isEmpty()) {
            return;
        }
        Long expiresLocal = sharedPreferences.getLong("expires-local", -999);
        if (expiresLocal == -999) return;

        // Example with expires = 5,000,000 ms: now 3,000,000 does nothing, now 4,000,000 falls
        // after 3,200,000 and refreshes, now 6,000,000 is expired and goes to login.
        if (isPreExpiredSession() && !isExpiredSession()) {
            refreshToken();
        } else if (isExpiredSession()) {
            Intent intent = new Intent(getApplicationContext(), ActivityLogin.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("sessionActive", false);

            startActivity(intent);
        }
    }

    // Considera a sessão pré-expirada 30 minutos antes do vencimento
    private boolean isPreExpiredSession() {
        // A missing expires reads as 0, which makes both this and isExpiredSession true.
        return sharedPreferences.getLong("expires", 0) -
                1800000L
                    < System.currentTimeMillis();
    }

    private boolean isExpiredSession() {
        return sharedPreferences.getLong("expires", 0) < System.currentTimeMillis();
    }

    private void openDialogGpsDisabled() {
        DialogHelper dialogHelper = new DialogHelper(this, sharedPreferences) {
            @Override
            public void run() {
                goToOpenGPSSettings();
            }
        };
        dialogHelper.showDialogCritical("GPS DESATIVADO! Por favor, ative o GPS para utilizar o aplicativo.");
    }

    /**
     * Same GPS check as validateGps but regardless of automaticCheck and with no fake-location
     * test.
     */
    public boolean validateGps2() {
        if (!isGpsEnabled()) {
            openDialogGpsDisabled();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only the GPS provider counts; network-based location alone is reported as disabled.
     */
    public boolean isGpsEnabled() {
        Context context = getApplicationContext();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

    }

    /**
     * Connected means an active network reporting the INTERNET capability; whether that network
     * was validated is not checked.
     */
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        Network activeNetwork = cm.getActiveNetwork();
        if (activeNetwork == null) {
            return false;
        } else {
            NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(activeNetwork);
            return networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
    }

    /**
     * Note the sense: returns true when there is no connection, after showing the warning, and
     * false when online.
     */
    public boolean semConexao(){
        if (!isConnected()) {
            DialogHelper dialogHelper = new DialogHelper(BaseActivity.this, sharedPreferences) {
                @Override
                public void run() {
                }
            };
            dialogHelper.showMessage("Aviso", "Conexão com a internet é obrigatória para realizar a vistoria. Verifique a sua conexão.");
            return true;
        }
        return false;
    }

    /**
     * Must be called before super.onCreate for tryToGetIp, and before onResume for the resume
     * checks.
     */
    public void setAutomaticCheck(boolean automaticCheck) {
        this.automaticCheck = automaticCheck;
    }

    /**
     * Shows a progress dialog, calls ReativarToken asynchronously and, on a successful response,
     * stores the new token, refresh_token and an expires taken from the JWT exp claim in
     * milliseconds. expires-local is not touched, and a non-successful response only closes the
     * dialog.
     */
    public void refreshToken() {
        final AlertDialog progress = new DialogHelper(this, isDarkAtivado).showProgressDialog("",
                getApplicationContext().getResources().getString(R.string.msg_atualizando_credenciais));
        progress.show();

        Call<RetornoWS> callPost = loginRepository.ReativarToken();
        callPost.enqueue(new Callback<RetornoWS>() {
            @SuppressLint("SuspiciousIndentation")
            @Override
            public void onResponse(@NonNull Call<RetornoWS> call, @NonNull Response<RetornoWS> response) {
                // Returns before touching the dialog or preferences when the screen is gone, so
                // the new token is not saved in that case.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                progress.dismiss();

                if (response.isSuccessful()) {
                    RetornoWS retorno = response.body();
                        Editor editor = sharedPreferences.edit();

                        // expires follows the token's own exp claim, so the 30-minute window in
                        // isPreExpiredSession tracks the server's expiry.
                        DecodedJWT jwtDecoded = JWT.decode(retorno.getDadosAuth().getToken().getToken());

                        editor.putLong("expires", jwtDecoded.getExpiresAt().getTime());
                        editor.putString("token", retorno.getDadosAuth().getToken().getToken());
                        editor.putString("refresh_token", retorno.getDadosAuth().getToken().getRefreshToken());
                        editor.apply();
                }

            }

            @Override
            public void onFailure(@NonNull Call<RetornoWS> call, @NonNull Throwable t) {
                // The error is only printed; preferences stay unchanged, so the next resume tries
                // again while still inside the pre-expiry window.
                if (!isFinishing() && !isDestroyed()) {
                    progress.dismiss();
                }
                t.printStackTrace();

            }
        });
    }

    /**
     * Both location getters delegate to LocationHelper with the shared preferences; validateGps
     * uses the current one.
     */
    public LocationResult getLastLocation() {
        return LocationHelper.INSTANCE.getLastLocation(sharedPreferences);
    }

    public LocationResult getCurrentLocation() {
        return LocationHelper.INSTANCE.getCurrentLocation(sharedPreferences);
    }

    /**
     * Refreshes the blacklist in the background and, once done, repeats the installed-app scan of
     * validarAplicativosNaoPermitidos; here only a null or blank name triggers the name lookup.
     * Progress and errors are ignored.
     */
    private void atualizarBlacklist(){
        blacklistUseCase.update(new AsyncTaskCallback() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onTaskCompleted(Object result) {
                VpConfig vpConfig = new VpConfig();
                boolean validacoesHabilitadas = vpConfig.isValidacoesAtiva();
                if (validacoesHabilitadas) {
                    boolean existemAplicativosNaoAutorizados = false;
                    existemAplicativosNaoAutorizados = blacklistUseCase.contemAplicativosNaoAutorizados();
                    if(existemAplicativosNaoAutorizados){
                        List<BlackList> blackListList = blacklistUseCase.getAll();
                        List<String> appNameList = new ArrayList<>();
                        blackListList.forEach(item -> {
                            if(item.getInstalado() == 1){
                                String nome = item.getNome();
                                if(nome == null || nome.isBlank()){
                                    nome = BlacklistHelper.INSTANCE.getNomeApp(BaseActivity.this.getApplicationContext(), item.getPacote());
                                }

                                appNameList.add(item.getPacote() + " / " + nome);
                            }
                        });
                        // The callback can finish after the user leaves, so the dialog is skipped
                        // for a finishing or destroyed screen.
                        if(!isFinishing() && !isDestroyed())
                            showBlacklistDialog(appNameList);
                    }

                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    /**
     * The dialog's action ends the app: it stops LocationService, finishes this activity and those
     * below it with the same affinity, and exits the process.
     */
    private void showBlacklistDialog(List<String> lista){
        if(!automaticCheck) return;

        DialogHelper dialogHelper = new DialogHelper(BaseActivity.this, isDarkAtivado) {
            @Override
            public void run() {
                try {
                    // A failure to stop the service is printed and ignored so the exit still
                    // happens.
                    LocationService.Companion.stop(BaseActivity.this);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                finishAffinity();
                System.exit(0);
            }
        };
        dialogHelper.showBlacklist(lista);
    }

    public void setValidarToken(boolean value) {
        this.validarToken = value;
    }


    /**
     * Records one error twice: locally through LogHelper with method POST and the current time,
     * and through logImutavelUseCase as a LogImutavel whose origin is "App/" plus isRecuperacao,
     * e.g. "App/true".
     */
    public void registrarErro(String versao, String isRecuperacao, String endpoint, Exception exc){
        new LogHelper(this, sharedPreferences).logar(isRecuperacao,  "POST", endpoint, exc, System.currentTimeMillis());
        logImutavelUseCase.enviarLogImutavel(new LogImutavel(null, null, versao, endpoint, exc.getMessage(), "App/" + isRecuperacao, System.currentTimeMillis()));
    }


}
