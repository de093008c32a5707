/*
 * Runs the launch sequence that must finish before ActivityLogin opens. It clears the stored
 * session, requests runtime permissions and, on Android 11 and up, all-files access. It then pings
 * the server, checks Google Play Services, writes first-run defaults, registers and looks up this
 * device, runs blacklistUseCase.update and the version updater, and finally requires GPS. Each
 * step starts the next from its callback, and settings-screen detours come back through
 * onActivityResult by request code. State is shared through SharedPreferences and the fields
 * findURLAlive, dispositivoModel, dialogUpdater, versionUpdater and isRead, and many failures stop
 * the chain by showing a DialogHelper dialog instead of calling the next step.
 */
package br.com.welvanix.branovia.sp.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import br.com.welvanix.branovia.sp.AsyncTaskCallback;
import br.com.welvanix.branovia.sp.R;
import br.com.welvanix.branovia.sp.BranoViaApplication;
import br.com.welvanix.branovia.sp.data.local.file.PastaUtil;
import br.com.welvanix.branovia.sp.data.remote.HeaderRetrofit;
import br.com.welvanix.branovia.sp.data.remote.api.DispositivosApi;
import br.com.welvanix.branovia.sp.data.remote.api.LoginApi;
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.DispositivoModel;
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS;
import br.com.welvanix.branovia.sp.databinding.LayoutSplashscreenBinding;
import br.com.welvanix.branovia.sp.domain.helper.NetworkHelper;
import br.com.welvanix.branovia.sp.domain.location.LocationHelper;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.ui.helper.DarkUtil;
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper;
import br.com.welvanix.branovia.sp.util.ConfiguracoesCamera;
import br.com.welvanix.branovia.sp.util.essential.UpdaterUtil;
import br.com.branovia.updater.APKInstall;
import br.com.branovia.updater.VersionUpdater;
import br.com.branovia.updater.callback.VersionUpdaterCallback;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySplash extends BaseActivity {

    public static final int SERVICE_SUCESS = 0;
    /**
     * Platform SDK level captured in onCreate; getDeviceHardware picks the source of the device
     * key from it.
     */
    int versao;

    /**
     * Built by getDeviceHardware and sent for registration, then replaced by the server's copy in
     * getDispositivoCallback, which setAtivacaoDispositivo reads.
     */
    private DispositivoModel dispositivoModel;
    @Inject
    BlacklistUseCase blacklistUseCase;
    @Inject
    SharedPreferences sharedPreferences;
    private LayoutSplashscreenBinding binding;
    /**
     * Set by tryConnect's alive check. While it is false, verifyBaseURLAlive pings the server
     * again; once it is true, it moves on to defaults and registration.
     */
    private boolean findURLAlive = false;

    /**
     * Progress dialog shared by the updater stages; it is replaced with a new instance before the
     * unknown-sources detour and before installing.
     */
    private AlertDialog dialogUpdater;
    private VersionUpdater versionUpdater;
    /**
     * Cleared once the Play Services error dialog has been shown, so a later pass through
     * verifyBaseURLAlive takes the non-dialog branch.
     */
    private boolean enviarAlertaGoogleService = true;
    boolean isAndroid11OrMore = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;

    /**
     * Once false, verifyBaseURLAlive skips the Play Services branch entirely and goes straight to
     * the network checks.
     */
    private boolean isUserResolvableError = true;//TODO verificar se e necessario atualizar os servicos do google
    private boolean isDarkAtivado = false;

    /**
     * Registered as a field initializer, so registration happens before the activity reaches
     * STARTED, which registerForActivityResult requires; each launch delivers its grant map to
     * onPermissionsResultAndroidX.
     */
    private final ActivityResultLauncher<String[]> permissionsLauncherAndroidX =
            registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    this::onPermissionsResultAndroidX
            );

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place when the base class's creation
        // runs.
        setValidarToken(false);
        // Injection comes before the first read of sharedPreferences below and before
        // blacklistUseCase is used later in the chain.
        BranoViaApplication.getComponent().inject(this);
        super.onCreate(savedInstanceState);

        binding = LayoutSplashscreenBinding.inflate(getLayoutInflater());
        binding.getRoot().setKeepScreenOn(true);

        setContentView(binding.getRoot());

        isDarkAtivado = DarkUtil.isAtivado(sharedPreferences);
        darkMode();

        versao = Build.VERSION.SDK_INT;
        getContentResolver();
        // Dropping the token, refresh token and expiry on every launch means no session carries
        // over, and each start ends at the login screen.
        SharedPreferences.Editor editorLogin = sharedPreferences.edit();
        editorLogin.remove("token");
        editorLogin.remove("refresh_token");
        editorLogin.remove("expires");
        editorLogin.apply();

        LocationHelper.INSTANCE.deleteLocation(sharedPreferences);

        // Nothing further starts when validar returns false; otherwise the permission request
        // opens the chain.
        if (validar()) {
            checkPermissionsAndroidX();
        }
    }

    /**
     * Builds the permission list for the running API level. POST_NOTIFICATIONS is added on 33+,
     * FOREGROUND_SERVICE on 30+ and FOREGROUND_SERVICE_LOCATION on 34+. Legacy storage read/write
     * is added only below 30, because from 30 on all-files access is handled separately. Example:
     * on API 33 the list holds the eight base entries plus POST_NOTIFICATIONS and
     * FOREGROUND_SERVICE, ten in all.
     */
    private ArrayList<String> getPermissionsBase() {
        ArrayList<String> result = new ArrayList<>();
        result.add(Manifest.permission.CAMERA);
        result.add(Manifest.permission.RECORD_AUDIO);
        result.add(Manifest.permission.INTERNET);
        result.add(Manifest.permission.ACCESS_NETWORK_STATE);
        result.add(Manifest.permission.READ_PHONE_STATE);
        result.add(Manifest.permission.ACCESS_WIFI_STATE);
        result.add(Manifest.permission.ACCESS_FINE_LOCATION);
        result.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.add(Manifest.permission.POST_NOTIFICATIONS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Android 11+
            result.add(Manifest.permission.FOREGROUND_SERVICE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { // Android 14+
            result.add(Manifest.permission.FOREGROUND_SERVICE_LOCATION);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) { // Android 10 ou inferior
            result.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            result.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        return result;
    }

    /**
     * Single entry into the network stage, reached once permissions (and, on API 30+, all-files
     * access) are in place.
     */
    private void prosseguirValidacao() {
        tryConnect();
    }

    /**
     * Handles denied permissions. On API 30+, if either location permission was denied, a
     * confirmation dialog is shown, and its action runs retrySolicitacaoPermissoes to ask again.
     * Any other denial, and every denial below API 30, only shows a toast listing the denied
     * names, and the chain does not continue.
     */
    private void verifyFineLocation(List<String> negadas, Runnable retrySolicitacaoPermissoes) {

        if (isAndroid11OrMore) {
            boolean isFineLocationGranted = false;
            boolean permissaoLocalizacaoNegada = false;

            for (String permission : negadas) {
                // The first flag turns true when fine location appears in the denied list; the
                // second tracks coarse location the same way.
                isFineLocationGranted = isFineLocationGranted || permission.contains(Manifest.permission.ACCESS_FINE_LOCATION);
                permissaoLocalizacaoNegada = permissaoLocalizacaoNegada || permission.contains(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            if (isFineLocationGranted || permissaoLocalizacaoNegada) {
                new DialogHelper(ActivitySplash.this, isDarkAtivado) {
                    @Override
                    public void run() {
                        retrySolicitacaoPermissoes.run();
                    }
                }.showVersionConfirmationDialog(R.string.mnsg_permissao_fine_location);
            } else {
                Toast.makeText(this, "Permissão negada para:\n" + negadas, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "Permissão negada para:\n" + negadas.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The whole list is requested each time, so a retry asks again for every permission; ones
     * already granted simply come back as granted.
     */
    private void checkPermissionsAndroidX() {
        ArrayList<String> result = getPermissionsBase();
        permissionsLauncherAndroidX.launch(result.toArray(new String[0]));
    }

    private void onPermissionsResultAndroidX(Map<String, Boolean> results) {
        List<String> negadas = new ArrayList<>();

        for (Map.Entry<String, Boolean> entry : results.entrySet()) {
            // Boolean.TRUE.equals counts a missing or null value as denied. An empty result map
            // leaves negadas empty, so the flow continues.
            if (!Boolean.TRUE.equals(entry.getValue())) {
                negadas.add(entry.getKey());
            }
        }

        if (negadas.isEmpty()) {
            // On API 30+ all-files access is still required before going on; older levels got
            // storage through the runtime list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                verifyManageStorage();
            } else {
                prosseguirValidacao();
            }
        } else {
            // Passing this method as the retry makes the dialog rerun the full permission request.
            verifyFineLocation(negadas, this::checkPermissionsAndroidX);
        }
    }

    /**
     * Without all-files access, the dialog's action opens the system page. Its result returns
     * through onActivityResult with code 12, which rechecks permissions and so reaches this check
     * again.
     */
    private void verifyManageStorage() {
        if (!Environment.isExternalStorageManager()) {
            new DialogHelper(ActivitySplash.this, isDarkAtivado) {
                @Override
                public void run() {
                    goManagePermissionActivity();
                }
            }.showVersionConfirmationDialog(R.string.mnsg_permissao_manage_External);
        } else {
            prosseguirValidacao();
        }
    }

    private void goManagePermissionActivity() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 12 routes the return to checkPermissionsAndroidX whatever the result code
        // is.
        startActivityForResult(intent, 12);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, showWhatsLoading catches the NullPointerException if a late async callback
        // tries to update the text.
        binding = null;
    }

    /**
     * Only recolors the background and loading text when dark mode is on; otherwise the layout's
     * own colors stay.
     */
    private void darkMode() {
        if (isDarkAtivado) {
            binding.relative.setBackgroundColor(getResources().getColor(R.color.greyDark));
            binding.txtLoading.setTextColor(getResources().getColor(R.color.greyLight));
        }
    }

    /**
     * Checks Play Services first, then branches on the network. Example: with Play Services
     * outdated but resolvable, the error dialog is shown once. The dialog's request code 0 returns
     * through onActivityResult's default branch, which calls this again. If Play Services is still
     * not usable, enviarAlertaGoogleService is now false, so isUserResolvableError is cleared and
     * the recursive call reaches the network branch.
     */
    private void verifyBaseURLAlive() {

        int hasGoogleServices = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        if (hasGoogleServices != ConnectionResult.SUCCESS && isUserResolvableError) {

            if (GoogleApiAvailability.getInstance().isUserResolvableError(hasGoogleServices)) {
                Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(this, hasGoogleServices, 0);

                if (dialog != null && enviarAlertaGoogleService) {
                    showWhatsLoading("Atualizando referências do Google Play Services");
                    enviarAlertaGoogleService = false;
                    dialog.show();
                } else {
                    isUserResolvableError = false;
                    verifyBaseURLAlive();
                }
            } else {
                isUserResolvableError = false;
                verifyBaseURLAlive();// Com isUserResolvableError em false a nova chamada nao volta a este ramo, evitando um loop infinito.
            }
        } else {
            showWhatsLoading("");

            try {
                NetworkHelper networkHelper = new NetworkHelper(this);

                // Offline skips the server check and registration and goes straight to continuar,
                // which leads on to the updater and GPS check.
                if (!networkHelper.isNetworkOnline())
                    continuar(); // Se nao tiver conexao com a net, prosseguir para executar o APP...

                else if (new NetworkHelper(this).isNetworkOnline() && !this.findURLAlive)
                    this.tryConnect();
                else {
                    // Reached only when online and the alive check has already succeeded;
                    // tryConnect's success path leads back here.
                    setDefaultConfigurations();
                    verificaChaveAcessoUGC();
                }
            } catch (Exception e) {
                // The "Shared " or access-key messages thrown by the two calls above are shown
                // prefixed with "BaseURL".
                new DialogHelper(this, isDarkAtivado)
                        .showInactiveDeviceDialog("BaseURL" + e.getMessage());
            }
        }
    }

    /**
     * Writes the defaults only on first run, guarded by configurouDefault. commit writes
     * synchronously, even when nothing changed. Any exception is rethrown with a "Shared " prefix
     * on its message.
     */
    private void setDefaultConfigurations() throws Exception {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        try {
            boolean configurouDefault = sharedPreferences.getBoolean("configurouDefault", false);

            if (!configurouDefault) {
                // TODO definir novos valores padrao
                String urlBoroscopio = "tcp://127.0.0.1:7060";
                String diretorioCompartilhado = null;


                editor.putString("urlBoroscopio", urlBoroscopio);
                editor.putString("diretorioCompartilhado", diretorioCompartilhado);
                editor.putString("dominioRede", null);
                editor.putString("usuarioPC", null);
                editor.putString("senhaUsuario", null);

                editor.putString("IPCameraPanoramica", null);
                String[] resolucao = ConfiguracoesCamera.getResolutionPreferences(sharedPreferences);

                // The resolution pair is stored as width "x" height; for example, {"1280", "720"}
                // becomes "1280x720".
                editor.putString("resolucaoCamera", resolucao[0] + "x" + resolucao[1]);
                editor.putString("resolucaoBoroscopio", "640x480");
                editor.putBoolean("configurouDefault", true);
                editor.putInt("cameraDefault", 1);
            }
            editor.commit();

        } catch (Exception e) {
            throw new Exception("Shared " + e.getMessage());
        }
    }

    /**
     * Only a response body whose codRetorno is 200 counts as alive. Any other reply, or a
     * transport failure, shows the no-server dialog and the chain stops there. On success, control
     * returns to verifyBaseURLAlive with findURLAlive set.
     */
    private void tryConnect() {
        LoginApi loginApi = new HeaderRetrofit()
                .headerRetrofit(sharedPreferences, this)
                .create(LoginApi.class);
        loginApi.IsAlive().enqueue(new Callback<RetornoWS>() {
            @Override
            public void onResponse(Call<RetornoWS> call, Response<RetornoWS> response) {
                if (response.body() != null && response.body().getCodRetorno() == 200) {
                    ActivitySplash.this.findURLAlive = true;
                    ActivitySplash.this.verifyBaseURLAlive();
                } else {
                    ActivitySplash.this.findURLAlive = false;
                    new DialogHelper(ActivitySplash.this, isDarkAtivado)
                            .showInactiveDeviceDialog(ActivitySplash.this.getString(R.string.msg_nenhum_servidor_disponivel));
                }
            }

            @Override
            public void onFailure(Call<RetornoWS> call, Throwable t) {
                new DialogHelper(ActivitySplash.this, isDarkAtivado)
                        .showInactiveDeviceDialog(ActivitySplash.this.getString(R.string.msg_nenhum_servidor_disponivel));
            }
        });

    }

    /**
     * getDeviceHardware must fill dispositivoModel before the registration call. Any exception
     * here, including one from the hardware read, is replaced by one carrying the access-key error
     * message, so the original message is lost.
     */
    private void verificaChaveAcessoUGC() throws Exception {
        try {
            getDeviceHardware();

            if (new NetworkHelper(this).isNetworkOnline()) {
                DispositivosApi api = new HeaderRetrofit()
                        .headerRetrofitLog(sharedPreferences, this)
                        .create(DispositivosApi.class);
                // The reply goes to cadastrarDispositivoCallback, which continues with
                // consultarDispositivo.
                api.CadastrarDispositivo(dispositivoModel).enqueue(cadastrarDispositivoCallback);
            } else {
                new DialogHelper(this, isDarkAtivado)
                        .showInactiveDeviceDialog(getString(R.string.msg_conexao_necessaria));
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(getString(R.string.msg_erro_chave_acesso_dispositivo));
        }
    }

    /**
     * Needs dispositivoModel as filled by getDeviceHardware. It looks the device up by access key,
     * app version and SDK level, and getDispositivoCallback handles the reply.
     */
    void consultarDispositivo() {
        DispositivosApi api = new HeaderRetrofit().headerRetrofitLog(sharedPreferences, this).create(DispositivosApi.class);
        api.Get(
                dispositivoModel.getChaveAcesso(),
                dispositivoModel.getVersaoMobile(),
                dispositivoModel.getVersionSdk()).enqueue(getDispositivoCallback);
    }

    /**
     * Retrieving an error message if it exists.
     */
    RetornoWS getErrorBody(final ResponseBody errorBody) {
        // Reads the error body as text and parses it with Gson. Any failure, including a null
        // body, yields null, which mostrarErro shows as a fixed 404 text.
        try {
            Gson gson = new Gson();
            final String json = errorBody.string();
            final RetornoWS msg = gson.fromJson(json, RetornoWS.class);
            return msg;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * On codRetorno 200, the server's device record parsed from the data field replaces
     * dispositivoModel and is applied. Any other reply marks the device inactive and shows its
     * details. Transport failures are only printed, so the chain stops without a dialog.
     */
    private final Callback<RetornoWS> getDispositivoCallback = new Callback<RetornoWS>() {
        @Override
        public void onResponse(Call<RetornoWS> call, Response<RetornoWS> response) {

            RetornoWS retorno = response.body();
            if (retorno != null && retorno.getCodRetorno() == 200) {

                showWhatsLoading("");
                dispositivoModel = DispositivoModel.deserializeEmpresaDispositivo(retorno.getData().toString());
                setAtivacaoDispositivo(retorno);

            } else {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("DispositivoAtivo", false);
                editor.apply();

                new DialogHelper(ActivitySplash.this, isDarkAtivado)
                        .showInactiveDeviceDialog(getString(R.string.msg_erro_consulta_ativacao)
                                + "\nModelo: " + dispositivoModel.getModelo()
                                + "\nChave Ativação: ..." + dispositivoModel.getChaveAcesso().substring(dispositivoModel.getChaveAcesso().length() - 6)
                                + "\nVersão App: " + dispositivoModel.getVersaoMobile());
            }
        }

        @Override
        public void onFailure(Call<RetornoWS> call, Throwable t) {
            t.printStackTrace();
        }
    };

    private final Callback<RetornoWS> cadastrarDispositivoCallback = new Callback<RetornoWS>() {
        @Override
        public void onResponse(@NonNull Call<RetornoWS> call, @NonNull Response<RetornoWS> response) {
            // A non-2xx reply carries its payload in errorBody rather than body, so it is parsed
            // separately to still read the server message.
            boolean hasErrorResponse = (response.errorBody() != null && !response.isSuccessful());
            RetornoWS retorno;

            if (hasErrorResponse) {
                retorno = getErrorBody(response.errorBody());
            } else {
                retorno = response.body();
            }

            // Two outcomes are accepted: a message containing "OK", or exactly the not-activated
            // message. A 404 response never counts as either.
            boolean isAtivado = retorno != null && response.code() != 404 && retorno.getMensagemRetorno().contains("OK");
            boolean isDispositivoNaoAtivado = retorno != null && response.code() != 404 && retorno.getMensagemRetorno().equals("Chave de acesso não está ativada!");

            // Example: an HTTP 400 whose message is the not-activated text passes here because
            // isDispositivoNaoAtivado is true. The device is still looked up, and
            // setAtivacaoDispositivo later shows the inactive-device dialog.
            if (hasErrorResponse && !isDispositivoNaoAtivado && !isAtivado) {
                mostrarErro(retorno);
            } else {
                // For a successful HTTP reply, codRetorno must be 200 unless one of the two
                // accepted messages was seen.
                if ((retorno == null || retorno.getCodRetorno() != 200) && !isAtivado && !isDispositivoNaoAtivado)
                    mostrarErro(retorno);
                else {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // The key and app version are saved before the lookup starts.
                    editor.putString("IMEI", dispositivoModel.getChaveAcesso());
                    editor.putString("VERSAO_MOBILE", dispositivoModel.getVersaoMobile());
                    editor.apply();

                    consultarDispositivo();
                }
            }
        }

        @Override
        public void onFailure(Call<RetornoWS> call, Throwable t) {
            t.printStackTrace();
        }
    };


    private void mostrarErro(RetornoWS retorno) {
        if (retorno != null) {
            new DialogHelper(ActivitySplash.this, isDarkAtivado)
                    .showInactiveDeviceDialog(retorno.getMensagemRetorno());
        } else {
            new DialogHelper(ActivitySplash.this, isDarkAtivado)
                    .showInactiveDeviceDialog("404 - Erro não encontrado.");
        }
    }


    /**
     * Final stage after activation, or directly when offline: it creates the folder, then the
     * package step, updater and GPS check follow through callbacks.
     */
    public void continuar() {
        PastaUtil.criarPasta();

        enviarPacotesSmartphone();

    }

    /**
     * The updater runs only when both URLs from UpdaterUtil are non-blank; otherwise isRead is set
     * and GPS is checked at once. Path: verify, then an unknown-sources settings detour (code 13)
     * if install permission is missing, then download, a confirmation, and install. onComplete and
     * onError both skip straight to the GPS check.
     */
    private void initUpdater() {

        final String apkUrl = UpdaterUtil.INSTANCE.getApkUrl();
        final String publishUrl = UpdaterUtil.INSTANCE.getPublishUrl();

        // Criando um AlertDialog
        if (!publishUrl.isBlank() && !publishUrl.isEmpty() &&
                !apkUrl.isBlank() && !apkUrl.isEmpty()
        ) {
            dialogUpdater = new DialogHelper(ActivitySplash.this, isDarkAtivado)
                    .showProgressDialog("", "Verificando atualizações...");

            showDialogUpdaterSeguro();

            final Activity activity = this;

            versionUpdater = new VersionUpdater(
                    this,
                    sharedPreferences,
                    publishUrl,
                    apkUrl,
                    new VersionUpdaterCallback() {
                        @Override
                        public void onComplete() {
                            dismissDialogsUpdater();
                            // Setting isRead lets validarGps, both now and on later resumes, move
                            // on to login.
                            isRead=true;
                            validarGps();
                        }

                        @Override
                        public void onUpdateComplete() {
                            dismissDialogsUpdater();
                            // Dialogs are posted through runOnUiThread so they are built on the
                            // main thread whatever thread the callback runs on.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new DialogHelper(activity, isDarkAtivado) {
                                        @Override
                                        public void run() {
                                            isRead=true;
                                            validarGps();
                                        }
                                    }.showUpdaterDialog(getString(br.com.branovia.updater.R.string.msg_updater_instalacao_sucesso));
                                }
                            });
                        }

                        @Override
                        public void onUpdateError() {
                            // After an install failure, the dialog's action shows progress again
                            // and restarts validation on the same VersionUpdater.
                            dismissDialogsUpdater();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new DialogHelper(activity, isDarkAtivado) {
                                        @Override
                                        public void run() {
                                            showDialogUpdaterSeguro();
                                            versionUpdater.validate();
                                        }
                                    }.showUpdaterDialog(getString(br.com.branovia.updater.R.string.msg_updater_instalacao_error));
                                }
                            });
                        }

                        @Override
                        public void onDownloadProgress(double progressPercent) {
                            // The percent is cut at the decimal point of Double.toString; for
                            // example, 42.7 shows as "42".
                            DialogHelper.setProgressMessage(
                                    dialogUpdater,
                                    "Baixando atualização "
                                            + Double.toString(progressPercent).split("\\.")[0]
                                            + "%. Por favor, aguarde."
                            );
                        }

                        @Override
                        public void onDownloadComplete() {
                            // After the user confirms, a new "installing" progress dialog replaces
                            // the old one before installApk runs.
                            dismissDialogsUpdater();

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new DialogHelper(activity, isDarkAtivado) {
                                        @Override
                                        public void run() {
                                            dialogUpdater = new DialogHelper(activity, isDarkAtivado).showProgressDialog("", getString(br.com.branovia.updater.R.string.msg_updater_instalando));
                                            showDialogUpdaterSeguro();
                                            versionUpdater.installApk();
                                        }
                                    }.showUpdaterDialog(getString(br.com.branovia.updater.R.string.msg_updater_download_sucesso));
                                }
                            });
                        }

                        @Override
                        public void onDownloadError(int errorCode) {
                            // Every error code leads to the same retry dialog.
                            dismissDialogsUpdater();
                            repeatDownloadDialog();
                        }

                        @Override
                        public void onVerifyComplete() {
                            dismissDialogsUpdater();

                            // Without permission to install packages, the user is sent to
                            // settings, and the download resumes from onActivityResult with code
                            // 13.
                            if (!APKInstall.INSTANCE.isInstallPackagesPermissionGranted(activity.getApplicationContext())) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialogUpdater = new DialogHelper(activity, isDarkAtivado).showProgressDialog("", "Baixando atualização. Por favor, aguarde.");
                                        verifyManageApps();
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showDialogUpdaterSeguro();
                                        versionUpdater.download();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(String cause) {
                            // Updater errors are only logged and treated like "no update needed",
                            // so startup continues.
                            Log.e("TAG_UPDATER", "onError: " + cause);
                            dismissDialogsUpdater();
                            isRead=true;
                            validarGps();
                        }
                    }
            );
        } else {
            isRead=true;
            validarGps();
        }
    }

    /**
     * The retry dialog's action restarts the download with the same VersionUpdater.
     */
    private void repeatDownloadDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new DialogHelper(ActivitySplash.this, isDarkAtivado) {
                    @Override
                    public void run() {
                        showDialogUpdaterSeguro();
                        versionUpdater.download();
                    }
                }.showUpdaterDialog(getString(br.com.branovia.updater.R.string.msg_updater_download_error));
            }
        });

    }

    /**
     * Request code 13 makes onActivityResult show progress and start the download whether or not
     * the permission was granted.
     */
    private void verifyManageApps() {
        new DialogHelper(ActivitySplash.this, isDarkAtivado) {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivityForResult(intent, 13);
            }
        }.showVersionConfirmationDialog(R.string.mnsg_permissao_manage_Update);
    }

    private void dismissDialogsUpdater() {
        try {
            // Any exception here, such as dialogUpdater being null, is printed rather than thrown,
            // so every updater callback can call this safely at any stage.
            if (dialogUpdater.isShowing()) {
                dialogUpdater.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showDialogUpdaterSeguro() {
        // Showing a dialog for a finishing or destroyed activity fails with a window token error,
        // so it is skipped then; other show failures are printed.
        if (!isFinishing() && !isDestroyed()) {
            try {
                dialogUpdater.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void goLogin() {
        Intent intent = new Intent(this,
                ActivityLogin.class);
        startActivity(intent);
        // finish removes the splash from the back stack, so Back from login does not return here.
        finish();
    }

    /**
     * Turns ANDROID_ID into 32 hex digits with a name-based (MD5) UUID, dashes removed, so the
     * same ANDROID_ID always gives the same key. Returns null if hashing throws, for example when
     * ANDROID_ID is null.
     */
    private String getImeiAndroidq() {
        String androidId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);

        try {

            UUID uuid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
            return uuid.toString().replace("-", "");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Fills a new dispositivoModel. The key comes from the hashed ANDROID_ID on SDK 29+, from
     * getImei on 26 to 28, and from getDeviceId on 22 to 25. Any failure is rethrown with the
     * device-data error message.
     */
    private void getDeviceHardware() throws Exception {
        try {
            dispositivoModel = new DispositivoModel();

            TelephonyManager manager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

            if (versao >= 29) {
                dispositivoModel.setChaveAcesso(getImeiAndroidq());
            } else {

                if (versao >= Build.VERSION_CODES.O)
                    dispositivoModel.setChaveAcesso(manager.getImei());
                else if (versao >= Build.VERSION_CODES.LOLLIPOP_MR1 && versao <= Build.VERSION_CODES.N_MR1)
                    dispositivoModel.setChaveAcesso(manager.getDeviceId());
                // Adds a single "0" when the key is shorter than 15; a 14-character id becomes 15
                // long, a 13-character one only 14.
                if (dispositivoModel.getChaveAcesso().length() < 15)
                    dispositivoModel.setChaveAcesso(dispositivoModel.getChaveAcesso() + "0");

            }
            dispositivoModel.setNome("Smartphone");
            dispositivoModel.setModelo(Build.MANUFACTURER + " " + Build.MODEL);
            dispositivoModel.setSistemaOperacional("Android " + Build.VERSION.RELEASE + " API: " + Build.VERSION.SDK_INT);
            dispositivoModel.setProcessador(Build.CPU_ABI);

            // versionName is read from the app's own package info and sent with the registration
            // and the lookup.
            String versionMobile = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            dispositivoModel.setVersaoMobile(versionMobile);
            dispositivoModel.setVersionSdk(Build.VERSION.SDK_INT);

        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception(getString(R.string.msg_erro_recuperar_dados_dispositivo));
        }
    }

    /**
     * Copies the server's device settings into preferences. commit writes synchronously before
     * continuar, so later stages read the new values.
     */
    private void setAtivacaoDispositivo(RetornoWS retorno) {

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("PermiteInspecaoMovel", dispositivoModel.isPermiteInspecaoMovel());
        editor.putString("diretorioCompartilhado", dispositivoModel.getDiretorioCompartilhado());

        // The full list is stored in Arrays.toString form, such as "[a, b]", and its first entry
        // becomes the active IP; an empty array leaves both previous values in place.
        if (dispositivoModel.getCameraPanoramica().length > 0) {
            editor.putString("CamerasPanoramicas", Arrays.toString(dispositivoModel.getCameraPanoramica()));
            editor.putString("IPCameraPanoramica", dispositivoModel.getCameraPanoramica()[0]);
        }

        editor.putString("dominioRede", dispositivoModel.getDominioRede());

        editor.putString("dominioRede", dispositivoModel.getDominioRede());
        editor.putString("usuarioPC", dispositivoModel.getUsuarioRede());
        editor.putString("senhaUsuario", dispositivoModel.getSenhaRede());

        // 3 is also the default when the key is missing, so an absent value or 3 becomes 1; any
        // other stored value is kept.
        int formaStream = sharedPreferences.getInt("formaStream", 3);
        if (formaStream == 3)
            editor.putInt("formaStream", 1);

        editor.putInt("empresaSelecionada", dispositivoModel.getCodigoEmpresa());

        // Written only when present, so a null code keeps whatever value was stored before.
        if (dispositivoModel.getCodKitCamera() != null) {
            editor.putInt("codKitCamera", dispositivoModel.getCodKitCamera());
        }

        if (dispositivoModel.isAtivo()) {
            editor.putBoolean("DispositivoAtivo", true);
            editor.putInt("CodigoDispositivo", dispositivoModel.getCodigo());

            editor.commit();
            continuar();
        } else {
            editor.putBoolean("DispositivoAtivo", false);
            editor.putInt("CodigoDispositivo", 0);
            editor.commit();

            new DialogHelper(ActivitySplash.this, isDarkAtivado).showInactiveDeviceDialog("Ativação do Dispositivo: " + retorno.getMensagemRetorno());
        }
    }

    /**
     * Becomes true only when the updater finishes, fails or is skipped. Until then validarGps does
     * nothing, so an onResume during earlier steps cannot leave the splash.
     */
    private boolean isRead = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 13 (unknown sources) starts the download, and 12 (all-files access) rechecks
        // permissions. Any other code, including the 0 used by the Play Services error dialog,
        // reruns verifyBaseURLAlive.
        if (requestCode == 13) {
            showDialogUpdaterSeguro();
            versionUpdater.download();
        } else if (requestCode == 12) {
            checkPermissionsAndroidX();
        } else {
            verifyBaseURLAlive();
        }
    }

    /**
     * Runs blacklistUseCase.update with a status message. The updater starts on success and on
     * error alike, so a failed update does not stop startup; progress reports are ignored.
     */
    private void enviarPacotesSmartphone() {
        showWhatsLoading("Enviando pacotes instalados...");
        blacklistUseCase.update(new AsyncTaskCallback() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onTaskCompleted(Object result) {
                initUpdater();
            }

            @Override
            public void onError(Throwable t) {
                initUpdater();
            }
        });
    }

    private void showWhatsLoading(String msg) {
        try {
            // Exceptions are printed, for example when binding is already null after onDestroy.
            binding.txtLoading.setText(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Acts only once isRead is true. With GPS off, a critical dialog is posted to the main looper,
     * shown only while the activity is alive, and its action opens GPS settings; coming back
     * triggers onResume, which checks again. With GPS on, it goes to login.
     */
    private void validarGps() {

        if (!isGpsEnabled() && isRead) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!isFinishing() && !isDestroyed()) {
                    new DialogHelper(ActivitySplash.this, sharedPreferences) {
                        @Override
                        public void run() {
                            goToOpenGPSSettings();
                        }
                    }.showDialogCritical("GPS DESATIVADO! Por favor, ative o GPS para utilizar o aplicativo.");
                }
            });

        } else if (isRead) {

            goLogin();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rechecks on every return, for example from the GPS settings screen; before isRead is set
        // this call does nothing.
        validarGps();
    }
}
