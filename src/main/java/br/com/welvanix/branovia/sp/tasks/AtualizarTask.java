/*
 * Refreshes local reference data in the background. doInBackground updates modalities and requests
 * OCR typing methods. It then fetches special and global settings and waits for both, before
 * loading all settings, authorized locations, photo services and the delivery flag. Progress goes
 * to the listener at fixed steps (0, 5, 30, 60, 90, then 100 in onPostExecute), followed by
 * onTaskCompleted with the result. The injected fields are filled from the application component
 * inside the constructor, so they are set before doInBackground can read them.
 */
package br.com.welvanix.branovia.sp.tasks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import br.com.welvanix.branovia.sp.AsyncTaskCallback;
import br.com.welvanix.branovia.sp.BranoViaApplication;
import br.com.welvanix.branovia.sp.data.remote.model.configuracoesEspeciais.ResponseConfiguracoesEspecificas;
import br.com.welvanix.branovia.sp.domain.usecase.LocaisAutorizadosUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.ModalidadeUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.ServicoIaUseCase;
import br.com.welvanix.branovia.sp.ui.activity.ActivityLogin;
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper;
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesHelper;
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesListener;

import com.google.gson.Gson;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class AtualizarTask extends AsyncTask<String, Integer, Boolean> {
    private static final String TAG = "SendVistoriaTask";
    /**
     * May be null; setProgress skips the call in that case.
     */
    private final AsyncTaskCallback listener;
    private final Context context;
    @Inject
    public SharedPreferences sharedPreferences;
    @Inject
    LocaisAutorizadosUseCase locaisAutorizadosUseCase;

    @Inject
    ModalidadeUseCase modalidadeUseCase;

    @Inject
    ServicoIaUseCase servicoIaUseCase;

    public AtualizarTask(AsyncTaskCallback listener, Context context) {
        this.context = context;
        this.listener = listener;

        // Runs before injection, which is fine because setProgress only touches listener and none
        // of the injected fields.
        this.setProgress(0);
        BranoViaApplication.getComponent()
                .inject(this);
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        this.setProgress(5);
        modalidadeUseCase.updateModalidades(null);

        // This empty callback ignores both the result and any error of the OCR typing methods
        // request, and no latch tracks the request.
        servicoIaUseCase.buscarMetodosDigitacaoOcr(new AsyncTaskCallback() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onTaskCompleted(Object dados) {

            }

            @Override
            public void onError(Throwable error) {

            }
        });


        // The count of 2 matches the two calls below. Each listener counts down once on either a
        // response or an error, so a failed request still releases the wait.
        CountDownLatch latch = new CountDownLatch(2); //Os dois primeiros
        getConfiguracoesEspeciais(latch);
        getConfiguracoesGlobais(latch);

        try {
            // The boolean returned by await is ignored. After 10 seconds the task moves on even if
            // neither settings response has arrived, and an interrupt is only printed.
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        getConfiguracoes();

        this.setProgress(30);
        locaisAutorizadosUseCase.updateLocaisAutorizados(null);
        this.setProgress(60);
        servicoIaUseCase.buscarServicosFoto(new AsyncTaskCallback() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onTaskCompleted(Object dados) {

            }

            @Override
            public void onError(Throwable error) {
                // On a photo services error, shows a dialog with the error message. Its run()
                // sends the user to the login screen. FLAG_ACTIVITY_NEW_TASK is needed because the
                // context is only a Context, not an Activity, and CLEAR_TOP removes screens
                // stacked above an existing login.
                new DialogHelper(
                        AtualizarTask.this.context,
                        AtualizarTask.this.sharedPreferences) {
                    @Override
                    public void run() {
                        Intent intent = new Intent(AtualizarTask.this.context, ActivityLogin.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        AtualizarTask.this.context.startActivity(intent);
                    }
                }.showMessage("Atenção", error.getMessage());
            }
        });
        getPermitirDelivery();
        this.setProgress(90);
        // Returns true whenever execution reaches this line; errors reported through the callbacks
        // above do not change the result.
        return true;
    }

    /**
     * Calls the listener directly instead of through publishProgress, so calls made from
     * doInBackground reach it on the background thread.
     */
    void setProgress(int progress) {
        if (listener != null) {
            this.listener.onProgress(progress);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(Boolean dados) {
        listener.onProgress(100);
        listener.onTaskCompleted(dados);
        super.onPostExecute(dados);
    }

    private void buscarServicosFoto() {
        Intent intent = new Intent(context, ActivityLogin.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public void getPermitirDelivery() {
        ConfiguracoesHelper.getPermitirDelivery(context, sharedPreferences);
    }

    public void getConfiguracoes() {
        ConfiguracoesHelper.getAll(context, sharedPreferences);
    }

    public void getConfiguracoesGlobais(CountDownLatch latch) {
        ConfiguracoesHelper.getGlobais(context, sharedPreferences, new ConfiguracoesListener() {
            @Override
            public void onResponse(ResponseConfiguracoesEspecificas response) {
                // Stores the response as Gson JSON under configuracoesGlobais, then releases the
                // latch. apply() updates the in-memory preferences at once and writes to disk
                // asynchronously.
                AtualizarTask.this.sharedPreferences.edit().putString("configuracoesGlobais", new Gson().toJson(response)).apply();
                latch.countDown();
            }

            @Override
            public void onError(String erro) {
                latch.countDown();
            }
        });

    }

    public void getConfiguracoesEspeciais(CountDownLatch latch) {
        ConfiguracoesHelper.getEspeciais(context, sharedPreferences, new ConfiguracoesListener() {
            @Override
            public void onResponse(ResponseConfiguracoesEspecificas response) {

                // Same pattern as the global settings, but under the configEspecificos key.
                AtualizarTask.this.sharedPreferences.edit().putString("configEspecificos", new Gson().toJson(response)).apply();
                latch.countDown();
            }

            @Override
            public void onError(String erro) {
                latch.countDown();
            }
        });
    }


}
