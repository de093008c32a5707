/*
 * Keeps the signed-in user's session in SharedPreferences and runs the logout and re-login flows
 * around it. setSession writes the user, company, tokens and two expiry stamps through one editor.
 * isValidSession and isValidSessionWeek compare those stamps with the clock, and renewLocalSession
 * moves the local stamp forward. Logout, forced logout and the simultaneous-login check call
 * LoginRepository asynchronously and act in Retrofit callbacks, where the exit and error-dialog
 * paths cast the stored Context to Activity.
 */
package br.com.welvanix.branovia.sp.domain.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.R;
import br.com.welvanix.branovia.sp.BranoViaApplication;
import br.com.welvanix.branovia.sp.data.local.db.Converter;
import br.com.welvanix.branovia.sp.data.remote.ForcedLogoutException;
import br.com.welvanix.branovia.sp.data.remote.model.EmpresaUsuario;
import br.com.welvanix.branovia.sp.data.remote.model.LoginValidarLoginMobileResponse;
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.ui.activity.ActivityLogin;
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity;
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper;

import com.auth0.jwt.JWT;

import java.util.Date;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SessionHelper {
    /**
     * Local session lifetime in milliseconds: 4 × 60 × 60 × 1000 = 14,400,000. This fits in an int
     * and is widened to long when added to a timestamp.
     */
    public static final int EXPIRES_LOCAL_DURATION = 4 * 60 * 60 * 1000; // 4 horas

    @Inject
    LoginRepository loginRepository;

    @Inject
    SharedPreferences sharedPreferences;

    private Context context;

    /**
     * inject fills loginRepository and sharedPreferences before the constructor returns, so every
     * method can use them.
     */
    public SessionHelper(Context context) {
        this.context = context;
        BranoViaApplication.getComponent().inject(this);
    }

    /**
     * Moves only the local stamp: if called at 10:00, isValidSession stays true until 14:00. The
     * token expiry is untouched.
     */
    public void renewLocalSession() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong("expires-local", new Date().getTime() + EXPIRES_LOCAL_DURATION);
        editor.apply();
    }

    /**
     * Returns the first company whose code matches, or null. The stored default of -1 matches only
     * a company with that code.
     */
    private EmpresaUsuario getEmpresaByCodUsuario(LoginValidarLoginMobileResponse usuario, int codigoEmpresa) {
        for (EmpresaUsuario empresa : usuario.UsuarioEmpresas)
            if (empresa.getCodigoEmpresa() == codigoEmpresa)
                return empresa;

        return null;
    }

    /**
     * If the user has no link to the company stored under empresaSelecionada, this throws before
     * apply. No pending value is saved, and the previous session stays intact.
     */
    public void setSession(LoginValidarLoginMobileResponse usuario, RetornoWS retorno) {
        EmpresaUsuario empresaSelecionada = getEmpresaByCodUsuario(usuario, sharedPreferences.getInt("empresaSelecionada", -1));
        //Cria Editor de escrita
        SharedPreferences.Editor editor = sharedPreferences.edit();

        //Atualiza as preferências
        editor.putString("login", usuario.getLogin());
        editor.putString("nome", usuario.getNome());
        editor.putString("codUsuario", usuario.getNome());
        editor.putString("empresas", Converter.serializeUsuarioPortalEmpresa(usuario.UsuarioEmpresas));

        //Armazena o código de usuário da empresa ativa no dispositivo.
        if (empresaSelecionada == null)
            throw new RuntimeException("Usu\u00e1rio sem v\u00ednculo com a empresa ativa no dispositivo.");
        else {
            editor.putInt("codUsuarioPortal", getEmpresaByCodUsuario(usuario, sharedPreferences.getInt("empresaSelecionada", -1)).getCodigoUsuarioPortal());
        }

        // Token expiry claim as epoch milliseconds; isValidSessionWeek checks against this value.
        editor.putLong("expires", JWT.decode(retorno.getDadosAuth().getToken().getToken()).getExpiresAt().getTime());

        editor.putLong("expires-local", new Date().getTime() + EXPIRES_LOCAL_DURATION); // Renovavel a cada 4 horas de validacao.
        editor.putBoolean("expira-vistoria", usuario.isExpiraVistoria());

        editor.putString("token", retorno.getDadosAuth().getToken().getToken());
        editor.putString("refresh_token", retorno.getDadosAuth().getToken().getRefreshToken());

        //salva as preferências
        editor.apply();

    }

    /**
     * Default is true, so a login with no stored choice is asked to confirm.
     */
    public boolean isConfirmarLogout() {
        return sharedPreferences.getBoolean(getChaveConfirmarLogout(), true);
    }

    /**
     * Keyed by login so each user keeps their own choice. clearSharedPreferences leaves login in
     * place, so this key survives a logout.
     */
    public String getChaveConfirmarLogout() {
        return "confirmarLogout_" + sharedPreferences.getString("login", "");
    }

    /**
     * Leaves login, empresaSelecionada and the per-login confirm keys in place, which isSameUser
     * and getChaveConfirmarLogout still read after a logout.
     */
    public void clearSharedPreferences() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove("nome");
        editor.remove("codUsuario");
        editor.remove("empresas");
        editor.remove("codUsuarioPortal");
        editor.remove("serverDateDiff");

        editor.remove("expires");
        editor.remove("expires-local");
        editor.remove("expira-vistoria");

        editor.remove("token");
        editor.remove("refresh_token");
        editor.apply();
    }

    /**
     * With no stamp stored, the default 0 makes this false.
     */
    public boolean isValidSession() {

        return sharedPreferences.getLong("expires-local", 0) >= new Date().getTime();
    }

    public boolean isValidSessionWeek() {
        return sharedPreferences.getLong("expires", 0) >= new Date().getTime();
    }

    /**
     * False when no login is stored, since equals(null) is false.
     */
    public boolean isSameUser(LoginValidarLoginMobileResponse usuario) {
        return usuario.getLogin().equals(sharedPreferences.getString("login", null));
    }

    public void clearSessionToken() {
        clearSession(false);
    }

    public void clearSessionTokenForExit() {
        clearSession(true);
    }

    /**
     * Only notifies the server; nothing is cleared locally. Retrofit calls onResponse for any HTTP
     * status, so exit follows even an error status. A network failure ends in onFailure instead,
     * and the app keeps running.
     */
    private void clearSession(final boolean exitSystem) {
        Call<RetornoWS> call = loginRepository.LogoutLoginMobile();
        call.enqueue(new Callback<RetornoWS>() {
            @Override
            public void onResponse(Call<RetornoWS> call, Response<RetornoWS> response) {
                if (exitSystem) {
                    ((Activity) context).finishAffinity();
                    System.exit(0);
                }
            }

            @Override
            public void onFailure(Call<RetornoWS> call, Throwable t) {
                //ignora o erro silenciosamente.
            }
        });
    }

    /**
     * Both outcomes clear local data and show the login prompt, so a forced logout completes even
     * when the server is unreachable.
     */
    public void clearSessionForcedLogout() {
        Call<RetornoWS> call = loginRepository.LogoutLoginMobile();
        call.enqueue(new Callback<RetornoWS>() {
            @Override
            public void onResponse(Call<RetornoWS> call, Response<RetornoWS> response) {
                clearSharedPreferences();
                processarLoginComMensagem();
            }

            @Override
            public void onFailure(Call<RetornoWS> call, Throwable t) {
                clearSharedPreferences();
                processarLoginComMensagem();
            }
        });
    }

    /**
     * The dialog is not cancelable, so OK, which opens the login screen, is the only way out.
     */
    private void processarLoginComMensagem() {
        DialogHelper fd = new DialogHelper(context, sharedPreferences);
        fd.getBuilder(
                "Aviso",
                context.getResources().getString(R.string.msg_forcar_logout))
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> abrirLogin())
                .show();
    }

    private void abrirLogin() {
        Intent intent = new Intent(context, ActivityLogin.class);
        // CLEAR_TASK with NEW_TASK empties the current task, so Back cannot return to screens of
        // the ended session.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("sessionActive", false);
        context.startActivity(intent);
    }

    /**
     * Shown through runOnUiThread, so context must be an Activity. DialogHelper is subclassed only
     * to give run() an empty body.
     */
    public void mostrarErro(String mensagem) {
        ((Activity) context).runOnUiThread(() -> new DialogHelper(context, sharedPreferences) {

            @Override
            public void run() {
            }
        }.showErrorDialog(mensagem));
    }

    /**
     * Only a 2xx response runs onSuccess, which may be null. Other statuses and failures, except
     * ForcedLogoutException, show the same error dialog, and are logged only when context is a
     * BaseActivity.
     */
    public void validarLoginSimultaneo(Runnable onSuccess) {
        Call<RetornoWS> call = loginRepository.ValidarLoginSimultaneo();

        call.enqueue(new Callback<RetornoWS>() {
            @Override
            public void onResponse(Call<RetornoWS> call, Response<RetornoWS> response) {
                if(!response.isSuccessful()) {
                    if(context instanceof BaseActivity) {
                        // A readable error body replaces the status text. If the body is null or
                        // reading it throws, a 409 is logged as HTTP 409.
                        String msgErro = "HTTP "+response.code();
                        try { if (response.errorBody() != null) msgErro = response.errorBody().string(); } catch (Exception ignored) { }
                        ((BaseActivity)context).registrarErro("", "validarLoginSimultaneo","", new Exception(msgErro));
                    }
                    mostrarErro("Erro ao validar login simult\u00e2neo");
                }
                else {
                    if (onSuccess != null)
                        onSuccess.run();
                }
            }

            @Override
            public void onFailure(Call<RetornoWS> call, Throwable t) {
                // This exception gets no log and no dialog here.
                if(t instanceof ForcedLogoutException) return;
                if(context instanceof BaseActivity)
                    ((BaseActivity)context).registrarErro("", "validarLoginSimultaneo","", new Exception(t));
                mostrarErro("Erro ao validar login simult\u00e2neo");
            }
        });
    }
}
