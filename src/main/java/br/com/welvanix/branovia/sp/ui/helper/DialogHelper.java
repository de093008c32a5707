/*
 * Builds and shows the app's alert, confirmation, progress and selection dialogs, each styled
 * light or dark from a flag fixed when the instance is constructed. Each show method gets a
 * builder from newBuilder or getBuilder and adds its buttons and cancel rules. It then passes the
 * builder to showDialogWithTheme, which shows the dialog only over a live Activity and copies that
 * Activity's fullscreen flag to the dialog window. Many positive buttons call run, which is empty
 * here, so a caller supplies that action by overriding run; other buttons take Runnable or
 * callback arguments. Several close buttons stop the location service and finish the task's
 * activities, and some also exit the process.
 */
package br.com.welvanix.branovia.sp.ui.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import br.com.welvanix.branovia.sp.R;
import br.com.welvanix.branovia.sp.SelectCallback;
import br.com.welvanix.branovia.sp.domain.helper.SessionHelper;
import br.com.welvanix.branovia.sp.domain.location.LocationService;
import br.com.welvanix.branovia.sp.ui.adapter.ListaStringAdapter;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

/**
 * Implements Runnable only so that run serves as the shared completion hook; every dialog built by
 * one instance calls the same run, so one instance carries one action.
 */
public class DialogHelper implements Runnable{

    /**
     * Used for string resources and, by showDialogWithTheme and the exit buttons, as the Activity
     * hosting the dialog; a non-Activity context makes showDialogWithTheme return null.
     */
    private Context context;
    private Activity activity;
    /**
     * Chooses the dark or light dialog style in getDialogContext and the list divider color in
     * showBlacklist; it stays false unless a constructor sets it.
     */
    private boolean isDarkAtivado = false;

    public DialogHelper(final Context context, final SharedPreferences sharedPreferences) {
        this.context = context;
        // The theme choice is read once here and stored as a boolean, so later preference changes
        // do not affect this instance.
        this.isDarkAtivado = DarkUtil.isAtivado(sharedPreferences);
    }


    public DialogHelper(final Context context, final boolean isDarkAtivado) {
        this.context = context;
        this.isDarkAtivado = isDarkAtivado;
    }

    /**
     * Sets activity and also uses it as context. teste is not read.
     */
    public DialogHelper(final Activity activity, final String teste) {
        // isDarkAtivado keeps its false default, so dialogs from an instance built this way always
        // use the light style.
        this.activity = activity;
        this.context = activity;
    }


    /* =========================================================================
       1. INFRAESTRUTURA (CONTEXTO E BUILDER)
       ========================================================================= */

    private Context getDialogContext() {
        // A new wrapper is made for each dialog, so the chosen style applies to the dialog's views
        // without changing the stored context.
        return new ContextThemeWrapper(context, isDarkAtivado ? R.style.Theme_BranoVia_Dialog_Dark : R.style.Theme_BranoVia_Dialog);
    }

    private AlertDialog.Builder newBuilder() {
        // The builder's getContext() is derived from this themed context; showProgressDialog,
        // showBlacklist and showDialogErrorGps inflate their layouts with it so the custom views
        // pick up the dialog style.
        return new MaterialAlertDialogBuilder(getDialogContext());
    }

    /**
     * Returns the builder unshown so callers can add buttons before handing it to
     * showDialogWithTheme.
     */
    public AlertDialog.Builder getBuilder(int icon, String title, String message) {
        AlertDialog.Builder builder = newBuilder();
        builder.setIcon(icon)
                .setTitle(title)
                .setMessage(message);
        return builder;
    }

    public AlertDialog.Builder getBuilder(String title, String message) {
        // Same as the icon variant, but with no icon.
        AlertDialog.Builder builder = newBuilder();
        builder.setTitle(title)
                .setMessage(message);
        return builder;
    }

    /* =========================================================================
       2. DIÁLOGOS DE MENSAGEM E AVISO
       ========================================================================= */

    public void showMessage(String title, String message) {
        // OK only dismisses; run is called from the dismiss listener instead, so it fires once
        // however the dialog closes, including back press or an outside touch, since this dialog
        // stays cancelable.
        AlertDialog.Builder builder = getBuilder(title, message);

        builder.setPositiveButton(context.getResources().getString(R.string.txtOK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Cancelling also passes through dismiss, so this listener covers every way of closing.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                run();
            }
        });

        showDialogWithTheme(builder);
    }

    public void showMessage(String title, String message, String msgBtnPositivo, String msgBtnNegativo, Runnable runnableNegativo) {
        // Two-button variant: the positive button calls run, and the negative one calls
        // runnableNegativo, which may be null so that the button just closes the dialog.
        AlertDialog.Builder builder = getBuilder(title, message);

        builder.setPositiveButton(msgBtnPositivo, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                run();
            }
        });

        // Back press and outside touches are ignored, so the user must pick one of the two
        // buttons.
        builder.setCancelable(false);

        builder.setNegativeButton(msgBtnNegativo, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (runnableNegativo != null) {
                    runnableNegativo.run();
                }
            }
        });

        showDialogWithTheme(builder);
    }

    public void showAttencionMessageDialog(final String message) {
        // Delegates to showMessageDialog with the attention title; OK there calls run, while a
        // back press closes the dialog without run because that dialog is cancelable.
        showMessageDialog(context.getResources().getString(R.string.txtAtencao), message);
    }

    public void showInfoTentativasRestantesDialog() {
        // A plain notice with only a close button; run is never called here.
        AlertDialog.Builder alertDialog = getBuilder(
                context.getResources().getString(R.string.txtAtencao),
                context.getResources().getString(R.string.msg_info_tentativas_restantes));

        alertDialog.setNegativeButton(context.getResources().getString(R.string.txtFechar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        showDialogWithTheme(alertDialog);
    }

    private void showMessageDialog(final String title, final String message) {
        // Alert-icon variant of showMessage; unlike it, run fires only from the OK button.
        AlertDialog.Builder builder = getBuilder(R.drawable.ic_dialog_alert, title, message);

        builder.setPositiveButton(context.getResources().getString(R.string.txtOK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                run();
            }
        });
        showDialogWithTheme(builder);
    }

    /* =========================================================================
       3. DIÁLOGOS DE CONFIRMAÇÃO (SIM / NÃO)
       ========================================================================= */

    public void showExitConfirmationDialog() {
        // Confirm clears the session through SessionHelper; the negative button has a null
        // listener, so it only closes, as AlertDialog buttons dismiss after their listener.
        AlertDialog.Builder builder = getBuilder(
                R.drawable.ic_dialog_alert,
                context.getResources().getString(R.string.txtAtencao),
                context.getResources().getString(R.string.msg_confirmar_logout));

        builder.setPositiveButton(context.getResources().getString(R.string.txtConfirmar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // A fresh SessionHelper is built from the stored context on each confirm.
                SessionHelper sessionHelper = new SessionHelper(context);
                sessionHelper.clearSessionTokenForExit();
            }
        }).setNegativeButton(context.getResources().getString(R.string.txtCancelar), null);

        showDialogWithTheme(builder);
    }

    public void showGPSSettingDialog() {
        // Offers a shortcut to the system location settings; Voltar just closes.
        AlertDialog.Builder builder = getBuilder(
                R.drawable.ic_dialog_alert,
                context.getResources().getString(R.string.txtGPS),
                context.getResources().getString(R.string.msg_ativar_gps));

        builder.setPositiveButton(context.getResources().getString(R.string.txtConfiguracoes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_LOCATION_SOURCE_SETTINGS opens the system location screen; it is
                        // started from the stored context.
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        context.startActivity(intent);
                    }
                });

        builder.setNegativeButton(context.getResources().getString(R.string.txtVoltar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Uses cancel rather than dismiss; no cancel listener is set, so both only close
                // the dialog.
                dialog.cancel();
            }
        });

        showDialogWithTheme(builder);
    }


    public void showConfirmationDialog(int msg) {
        // msg is a string resource id that is resolved here; Sim calls run and Não only closes.
        AlertDialog.Builder builder = getBuilder(
                R.drawable.ic_dialog_alert,
                context.getResources().getString(R.string.txtAtencao),
                context.getResources().getString(msg));

        builder.setPositiveButton(context.getResources().getString(R.string.txtSim), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                run();
            }
        });

        builder.setNegativeButton(context.getResources().getString(R.string.txtNao), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        showDialogWithTheme(builder);
    }

    public void showConfirmationDialog(String mensagemBtnPositivo, String mensagemBtnNegativo, String mensagem, Runnable funcaoDoBtnNegativo) {
        // String variant: the caller supplies both button labels and the message, and the negative
        // Runnable may be null.
        AlertDialog.Builder alertDialog = getBuilder(
                R.drawable.ic_dialog_alert,
                context.getResources().getString(R.string.txtAtencao),
                mensagem);

        alertDialog.setPositiveButton(mensagemBtnPositivo, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                run();
            }
        });

        alertDialog.setNegativeButton(mensagemBtnNegativo, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (funcaoDoBtnNegativo != null) {
                    funcaoDoBtnNegativo.run();
                }
            }
        });

        showDialogWithTheme(alertDialog);
    }


    public void showBoroscopeConfirmationDialog(final int foto) {
        // foto is used as a string resource id for the message text; OK calls run, while Voltar or
        // a back press closes without it.
        AlertDialog.Builder builder = getBuilder(
                R.drawable.ic_dialog_alert,
                context.getResources().getString(R.string.txtAtencao),
                context.getResources().getString(foto));

        builder.setPositiveButton(context.getResources().getString(R.string.txtOK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                run();
            }
        });

        builder.setNegativeButton(context.getResources().getString(R.string.txtVoltar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        showDialogWithTheme(builder);
    }

    public void showVersionConfirmationDialog(final int foto) {
        // Made non-cancelable below, so the user must either continue through run or leave the app
        // through Sair.
        AlertDialog.Builder builder = getBuilder(
                R.drawable.ic_dialog_alert,
                context.getResources().getString(R.string.txtAtencao),
                context.getResources().getString(foto));

        builder.setPositiveButton(context.getResources().getString(R.string.txtOK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                run();
            }
        });

        builder.setNegativeButton(context.getResources().getString(R.string.txtSair), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Stopping the location service comes first, and any failure is only logged so
                    // that the shutdown still goes ahead.
                    LocationService.Companion.stop((Activity) context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((Activity) context).finishAffinity();
                // After finishAffinity closes this Activity and those below it in its task, the
                // process is exited; the casts hold because showDialogWithTheme only shows dialogs
                // whose context is an Activity.
                System.exit(0);
            }
        });

        builder.setCancelable(false);

        showDialogWithTheme(builder);
    }

    /* =========================================================================
       4. DIÁLOGOS DE ERRO E SEGURANÇA CRÍTICO
       ========================================================================= */

    public void showErrorDialog(String msg) {
        // Error title with a single OK that calls run; because the dialog is not cancelable, run
        // is the only way out.
        AlertDialog.Builder builder = getBuilder(
                R.drawable.ic_dialog_alert,
                context.getResources().getString(R.string.txtErro),
                msg);

        builder.setPositiveButton(context.getResources().getString(R.string.txtOK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                run();
            }
        });

        builder.setCancelable(false);

        showDialogWithTheme(builder);
    }

    public void showDialogCritical(String mensagem) {
        // Critical notice: OK calls run, while Fechar ends the app's activities.
        AlertDialog.Builder builder = getBuilder(
                R.drawable.ic_dialog_alert,
                context.getResources().getString(R.string.txtAtencao),
                mensagem);

        builder.setCancelable(false);

        builder.setPositiveButton(context.getResources().getString(R.string.txtOK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                run();
            }
        });

        builder.setNegativeButton(context.getResources().getString(R.string.txtFechar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // With an Activity host, this stops the location service and finishes the task's
                // activities but leaves the process running; otherwise it falls back to
                // System.exit.
                if (context != null && context instanceof Activity) {
                    try {
                        LocationService.Companion.stop((Activity) context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ((Activity) context).finishAffinity();
                } else {
                    System.exit(0);
                }
            }
        });

        showDialogWithTheme(builder);
    }

    public void showVersaoNaoSuportadaDialog(String mensagem, boolean mostrarBotaoAtualizar) {
        // The update button is added only when mostrarBotaoAtualizar is true, and it then calls
        // run; otherwise Fechar is the only button.
        AlertDialog.Builder builder = getBuilder(
                R.drawable.ic_dialog_alert,
                context.getResources().getString(R.string.txtAtencao),
                mensagem);

        builder.setCancelable(false);

        if (mostrarBotaoAtualizar) {
            builder.setPositiveButton(context.getResources().getString(R.string.txtAtualizar), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    run();
                }
            });
        }

        builder.setNegativeButton(context.getResources().getString(R.string.txtFechar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Same shutdown as showDialogCritical, so the process keeps running when the host
                // is an Activity.
                if (context != null && context instanceof Activity) {
                    try {
                        LocationService.Companion.stop((Activity) context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ((Activity) context).finishAffinity();
                } else {
                    System.exit(0);
                }
            }
        });

        showDialogWithTheme(builder);
    }

    public void showDialogCriticalSecurity(String mensagem) {
        // The only button is Fechar and the dialog is not cancelable, so the only way to close it
        // shuts the app down.
        AlertDialog.Builder builder = getBuilder(
                R.drawable.ic_dialog_alert,
                context.getResources().getString(R.string.txtAtencao),
                mensagem);

        builder.setCancelable(false);

        builder.setNegativeButton(context.getResources().getString(R.string.txtFechar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if (context != null && context instanceof Activity) {
                    try {
                        LocationService.Companion.stop((Activity) context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    ((Activity) context).finishAffinity();
                    // Unlike showDialogCritical, this also exits the process after finishAffinity,
                    // so both branches end in System.exit(0).
                    System.exit(0);
                } else {
                    System.exit(0);
                }

            }
        });

        showDialogWithTheme(builder);
    }

    public void showErrorDialogFechar(String mensagem) {
        // A single Fechar button that calls run; AlertDialog closes the dialog after the listener
        // returns, so no explicit dismiss is needed.
        AlertDialog.Builder builder = getBuilder(
                R.drawable.ic_dialog_alert,
                context.getResources().getString(R.string.txtAtencao),
                mensagem);

        builder.setCancelable(false);

        builder.setNegativeButton(context.getResources().getString(R.string.txtFechar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                run();
            }
        });

        showDialogWithTheme(builder);
    }

    /* =========================================================================
       5. DIÁLOGOS DE RETENTATIVA E PROGRESSO (NÃO DESCARTÁVEIS)
       ========================================================================= */

    public void showTentarNovamente(String mensagem, Runnable funcaoDoBtnNegativo) {
        // The retry button calls run, and Cancelar runs the given Runnable when it is not null.
        AlertDialog.Builder builder = getBuilder(
                R.drawable.ic_dialog_alert,
                context.getResources().getString(R.string.txtAtencao),
                mensagem);

        builder.setPositiveButton(context.getResources().getString(R.string.txtTentarNovamente), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                run();
            }
        });

        builder.setNegativeButton(context.getResources().getString(R.string.txtCancelar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (funcaoDoBtnNegativo != null) {
                    funcaoDoBtnNegativo.run();
                }
            }
        });

        // Not cancelable, so a back press cannot skip both actions.
        builder.setCancelable(false);

        showDialogWithTheme(builder);
    }

    public AlertDialog showProgressDialog(String titulo, String mensagem) {
        // The dialog is built but not shown; the caller shows and later dismisses the returned
        // dialog.
        AlertDialog.Builder builder = newBuilder();

        // Inflated with the builder's themed context and no parent, because AlertDialog attaches
        // it through setView.
        View customView = LayoutInflater.from(builder.getContext()).inflate(R.layout.dialog_progress, null);
        TextView txtMessage = customView.findViewById(R.id.txtProgressMessage);
        txtMessage.setText(mensagem);

        // A title is set only for non-empty text, so a null or empty titulo gives a message-only
        // dialog.
        if (titulo != null && !titulo.isEmpty()) {
            builder.setTitle(titulo);
        }
        builder.setView(customView);
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();

        // The flag goes on the window before the dialog is created, in the same order
        // showDialogWithTheme uses.
        aplicarTelaCheia(dialog);

        // create() installs the content view without showing it, so setProgressMessage can find
        // txtProgressMessage before the caller calls show().
        dialog.create();
        return dialog;
    }

    /**
     * Verifica se a Activity mãe está em modo Fullscreen (FLAG_FULLSCREEN).
     * Se estiver, replica essa flag no Dialog.
     */
    private void aplicarTelaCheia(Dialog dialog) {

        // Tests the FLAG_FULLSCREEN bit in the host Activity's window flags; a non-Activity
        // context or a dialog with no window leaves the dialog unchanged.
        if (this.context instanceof Activity && dialog.getWindow() != null && ((((Activity)this.context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0)) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setProgressMessage(Dialog dialog, String message) {
        // Looks the message view up by id on any Dialog; a dialog without txtProgressMessage, such
        // as one not built by showProgressDialog, keeps its text unchanged.
        TextView txtMessage = dialog.findViewById(R.id.txtProgressMessage);
        if (txtMessage != null) {
            txtMessage.setText(message);
        }
    }

    /* =========================================================================
       6. DIÁLOGOS ESPECÍFICOS DE FLUXO
       ========================================================================= */

    public void showBlacklist(List<String> blacklisted) {
        // Lists the strings in blacklisted under a fixed error caption, one row per entry, so
        // three names give three rows; OK calls run, and the dialog is not cancelable.
        AlertDialog.Builder builder = newBuilder();
        Context dialogContext = builder.getContext();

        builder.setTitle(context.getResources().getString(R.string.txtAtencao));

        View dialogView = LayoutInflater.from(dialogContext).inflate(R.layout.layout_erro_servico_ia, null);

        TextView txtFotoName = dialogView.findViewById(R.id.txt_foto_name);
        ListView mRecyclerView = dialogView.findViewById(R.id.recycler_view);

        // The divider drawable comes from a color resource chosen by the theme flag, grey-light on
        // dark and grey-dark on light.
        mRecyclerView.setDivider(dialogContext.getResources().getDrawable(isDarkAtivado ? R.color.greyLight : R.color.greyDark));

        txtFotoName.setText(context.getResources().getString(R.string.txtErroAppsNaoPermitidos));

        // The adapter gets the dialog's themed context and the theme flag along with the list.
        ListaStringAdapter adapter = new ListaStringAdapter(dialogContext, blacklisted, isDarkAtivado);
        mRecyclerView.setAdapter(adapter);

        builder.setView(dialogView);

        builder.setPositiveButton(context.getResources().getString(R.string.txtOK), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                run();
            }
        });

        builder.setCancelable(false);

        showDialogWithTheme(builder);
    }

    public void showDialogErrorGps(final SelectCallback selectCallback) {
        // Asks the user to pick a reason for the GPS problem from a radio group and reports the
        // chosen label through selectCallback, or null on Cancelar.
        AlertDialog.Builder alertDialog = newBuilder();
        Context dialogContext = alertDialog.getContext();

        alertDialog.setTitle(context.getResources().getString(R.string.txtAtencao));

        View convertView = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_selecionar_motivo_sem_gps, null);

        RadioGroup radioGroup = convertView.findViewById(R.id.radioGroupSemGps);

        alertDialog.setView(convertView);

        alertDialog.setPositiveButton(context.getResources().getString(R.string.txtOK),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // getCheckedRadioButtonId returns -1 when nothing is checked, and in that
                        // case selectCallback is not called from this button.
                        int selectedId = radioGroup.getCheckedRadioButtonId();

                        if (selectedId != -1) {
                            // The checked id is looked up in the inflated view, and its label text
                            // is what gets passed on, so the callback receives exactly the string
                            // shown on the chosen button.
                            TextView radioButton = convertView.findViewById(selectedId);
                            String selectedOption = radioButton.getText().toString();
                            dialog.dismiss();
                            selectCallback.onSelect(selectedOption);
                        }
                    }
                });

        alertDialog.setNegativeButton(context.getResources().getString(R.string.txtCancelar),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        selectCallback.onSelect(null);
                    }
                });

        // Not cancelable, so a back press cannot close it without going through a button.
        alertDialog.setCancelable(false);

        showDialogWithTheme(alertDialog);
    }

    public void showInactiveDeviceDialog(String mensagem) {
        // The only button, OK, shuts the app down, and the dialog is not cancelable.
        AlertDialog.Builder builder = getBuilder(
                R.drawable.ic_dialog_alert,
                context.getResources().getString(R.string.txtAtencao),
                mensagem);

        builder.setCancelable(false);

        builder.setPositiveButton(context.getResources().getString(R.string.txtOK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                try {
                    LocationService.Companion.stop((Activity) context);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                ((Activity) context).finishAffinity();
                // The process exits after the task's activities are finished; the cast relies on
                // showDialogWithTheme showing dialogs only for an Activity context.
                System.exit(0);
            }
        });

        showDialogWithTheme(builder);
    }

    public void showUpdaterDialog(String mensagem) {
        // OK continues through run, and Fechar stops the location service and exits the process.
        AlertDialog.Builder builder = getBuilder(
                R.drawable.ic_dialog_alert,
                context.getResources().getString(R.string.txtAtencao),
                mensagem);

        builder.setPositiveButton(context.getResources().getString(R.string.txtOK), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                run();
            }
        });

        builder.setCancelable(false);

        builder.setNegativeButton(context.getResources().getString(R.string.txtFechar), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                try {
                    LocationService.Companion.stop((Activity) context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ((Activity) context).finishAffinity();
                System.exit(0);
            }
        });

        showDialogWithTheme(builder);
    }

    public void showHashBloqueioDialog(String mensagem, final Runnable onDismiss) {
        // The title is a fixed literal rather than a resource; OK calls onDismiss without a null
        // check, so callers must pass a non-null Runnable.
        AlertDialog.Builder builder = getBuilder(R.drawable.ic_dialog_alert, "Bloqueio", mensagem);
        builder.setCancelable(false);
        builder.setPositiveButton(context.getResources().getString(R.string.txtOK), (dialogInterface, i) -> {
            dialogInterface.dismiss();
            onDismiss.run();
        });
        showDialogWithTheme(builder);
    }

    public void showHashAlertaDialog(String mensagem, final Runnable onContinuar) {
        // Sim runs onContinuar when it is not null and Não only closes; a back press is ignored
        // because the dialog is not cancelable.
        AlertDialog.Builder builder = getBuilder(R.drawable.ic_dialog_alert, "Alerta", mensagem);
        builder.setPositiveButton(context.getResources().getString(R.string.txtSim), (dialogInterface, i) -> {
            dialogInterface.dismiss();
            if (onContinuar != null) {
                onContinuar.run();
            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.txtNao), (dialogInterface, i) -> dialogInterface.dismiss());
        builder.setCancelable(false);
        showDialogWithTheme(builder);
    }

    /* =========================================================================
       7. DIÁLOGOS PERSONALIZADOS E UTILITÁRIOS
       ========================================================================= */

    public Dialog showDialogSemBotoes(String mensagem, String titulo) {
        // titulo must be non-null, since isEmpty is called on it, and empty text falls back to the
        // attention title; a newline is appended to the message.
        AlertDialog.Builder builder = getBuilder(
                R.drawable.ic_dialog_alert,
                titulo.isEmpty() ? context.getResources().getString(R.string.txtAtencao) : titulo,
                mensagem + "\n");

        builder.setCancelable(false);

        // With no buttons and no cancel, only the caller can close this dialog, through the
        // returned Dialog; a null return means nothing was shown.
        Dialog dialog = showDialogWithTheme(builder);


        if (dialog != null) {
            // Returning true for KEYCODE_BACK consumes the key, so back does nothing, while other
            // keys keep their default handling.
            dialog.setOnKeyListener((dialogInterface, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }

        return dialog;
    }

    public Dialog showDialogWithTheme(final AlertDialog.Builder builder) {
        try {
            // Returns null for a null context or builder, and also when the host Activity is
            // finishing or destroyed, since no dialog window can be added to it then.
            if (context == null) {
                return null;
            }
            if (builder == null) {
                return null;
            }

            // The cast throws for a non-Activity context, and the catch below turns that into a
            // null return, so such instances show no dialogs.
            Activity activity = (Activity) context;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                AlertDialog dialog = builder.create();

                // The host's fullscreen setting is copied before show so the window first appears
                // with it.
                aplicarTelaCheia(dialog);

                dialog.show();
                return dialog;
            }
        } catch (Exception e) {
            // Any failure, including the cast or show, is logged and gives a null return.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Empty default hook called by the positive buttons above; override it, for example in an
     * anonymous subclass, to give those buttons an action.
     */
    @Override
    public void run() {

    }

}
