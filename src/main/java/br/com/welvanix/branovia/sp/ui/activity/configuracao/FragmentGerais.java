/*
 * Builds a settings screen hosted by ActivityConfiguracoes from a view binding, with its
 * SharedPreferences injected through the application component during onCreateView. If the host
 * reports dark mode, texts and radio tints are recolored to greyLight. Once the view exists, some
 * controls are hidden, including the dark-mode group. The logout-confirmation radio is checked
 * from SessionHelper, and bindFichaGerais fills the two spinners from stored preferences. The
 * isChanging flag is shared between the dark-mode radio listener and confirmarModoEscuro so that
 * programmatic re-checks do not reopen the confirmation dialog; accepting it stores the choice and
 * ends the process after a short timer.
 */
package br.com.welvanix.branovia.sp.ui.activity.configuracao;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import br.com.welvanix.branovia.sp.R;
import br.com.welvanix.branovia.sp.BranoViaApplication;
import br.com.welvanix.branovia.sp.databinding.FragmentLayoutGeraisBinding;
import br.com.welvanix.branovia.sp.domain.helper.SessionHelper;
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper;
import br.com.welvanix.branovia.sp.util.ConfiguracoesCamera;
import br.com.branovia.stream.helper.BoroscopioHelper;
import br.com.branovia.stream.helper.SpinnerBoroscopioAdapter;

import java.util.ArrayList;

import javax.inject.Inject;

public class FragmentGerais extends Fragment {

    /**
     * Null until the component injects it in onCreateView; every later read (spinners, dark-mode
     * listener, dialog) depends on that having happened.
     */
    @Inject
    public SharedPreferences sharedPreferences;
    /**
     * Valid from onCreateView until onDestroy clears it, so the callbacks that touch it must run
     * inside that window.
     */
    private FragmentLayoutGeraisBinding binding;
    /**
     * True while the dark-mode dialog is open, and it stays true after "Sim" because the process
     * then ends; the radio listener ignores changes while it is set.
     */
    private boolean isChanging;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentLayoutGeraisBinding.inflate(inflater);
        // Injection happens here, before darkMode and onViewCreated, which both rely on
        // sharedPreferences being set.
        BranoViaApplication.getComponent().inject(this);

        // The screen stays on as long as this fragment's root view is attached.
        binding.getRoot().setKeepScreenOn(true);
        darkMode();
        return binding.getRoot();
    }

    private void darkMode() {
        // Requires the host activity to be an ActivityConfiguracoes; when dark mode is off nothing
        // is changed and the layout's own colors remain.
        if (((ActivityConfiguracoes) getActivity()).isDarkAtivado()) {

            binding.main.setBackgroundColor(getActivity().getResources().getColor(R.color.greyDark));
            binding.textView1.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.textView6.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.textView9.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.textView8.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.txtTituloModoEscuro.setTextColor(getActivity().getResources().getColor(R.color.greyLight));

            binding.radioModoEscuroAtivo.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.radioModoEscuroAtivo.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.greyLight));
            binding.radioModoEscuroDesativado.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.radioModoEscuroDesativado.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.greyLight));

            binding.txtTituloConfirmarLogout.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.radioConfirmarLogoutAtivo.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.radioConfirmarLogoutAtivo.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.greyLight));
            binding.radioConfirmarLogoutDesativado.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.radioConfirmarLogoutDesativado.setButtonTintList(ContextCompat.getColorStateList(getContext(), R.color.greyLight));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The probe-resolution spinner, its label and the dark-mode title and group are hidden,
        // but bindFichaGerais still binds the dark-mode group and its listener.
        binding.spinnerResolucoesBoroscopio.setVisibility(View.GONE);
        binding.textView8.setVisibility(View.GONE);

        binding.radioGroupModoEscuro.setVisibility(View.GONE);
        binding.txtTituloModoEscuro.setVisibility(View.GONE);


        // true checks the group's first child and false its second, per setRadioModoChecked.
        setRadioModoChecked(binding.radioGroupConfirmarLogout, new SessionHelper(getContext()).isConfirmarLogout());

        bindFichaGerais();
    }

    private void configurarSpinnerBoroscopio() {
        boolean isDark = ((ActivityConfiguracoes) getActivity()).isDarkAtivado();

        SpinnerBoroscopioAdapter spinnerBoroscopioAdapter = new SpinnerBoroscopioAdapter(requireContext(), BoroscopioHelper.getList(), isDark);
        binding.spinnerSelecaoBoroscopio.setAdapter(spinnerBoroscopioAdapter);

        // -1 is the fallback when no probe has been stored, and getPositionById turns the stored
        // id into the adapter position to select.
        int valor = sharedPreferences.getInt(BoroscopioHelper.getSHARED_NAME(), -1);
        int position = BoroscopioHelper.getPositionById(valor);
        binding.spinnerSelecaoBoroscopio.setSelection(position);
    }

    public void bindFichaGerais() {
        configurarSpinnerBoroscopio();

        ArrayList<String> cameraResolutions = ConfiguracoesCamera.getCameraResolutions(sharedPreferences);
        // Item and dropdown layouts are both chosen from the host's dark-mode flag so the spinner
        // matches the recolored screen.
        ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(),
                ((ActivityConfiguracoes) getActivity()).isDarkAtivado() ? R.layout.simple_spinner_item_dark : R.layout.simple_spinner_item,
                cameraResolutions);

        if (((ActivityConfiguracoes) getActivity()).isDarkAtivado()) {
            arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_dark);
        } else {
            arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        }

        binding.spinnerResolucaoCamera.setAdapter(arrayAdapter);
        String[] preference = ConfiguracoesCamera.getResolutionPreferences(sharedPreferences);
        // The two stored parts are joined with "x", so "1280" and "720" give "1280x720";
        // getPosition compares by equals, so the string must match an entry of cameraResolutions
        // exactly.
        String valueToBeSelected = "" + preference[0] + "x" + preference[1];
        ArrayAdapter adapter = (ArrayAdapter) binding.spinnerResolucaoCamera.getAdapter();
        int spinnerPosition = adapter.getPosition(valueToBeSelected);
        binding.spinnerResolucaoCamera.setSelection(spinnerPosition);


        // The check is set before the listener is attached, so restoring the saved value does not
        // trigger the dialog.
        setRadioModoChecked(binding.radioGroupModoEscuro, sharedPreferences.getBoolean("darkMode", false));

        binding.radioGroupModoEscuro.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // RadioGroup calls this for programmatic checks too, including the revert in the
                // "Não" branch, which is why isChanging filters them.
                if (!isChanging) {
                    // The argument is whether the "ativo" button is now checked, i.e. the value
                    // that will be stored under "darkMode".
                    confirmarModoEscuro(binding.radioModoEscuroAtivo.isChecked());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    /**
     * The flag is raised first, and setCancelable(false) leaves only the two buttons as ways out,
     * so one of the branches below always decides the outcome.
     */
    private void confirmarModoEscuro(boolean aBoolean) {
        isChanging = true;
        new DialogHelper(getActivity(), ((ActivityConfiguracoes) getActivity()).isDarkAtivado())
                .getBuilder("Seleção Modo Escuro", "Você tem certeza que deseja alterar o Modo escuro? É necessária a reinicialização do aplicativo.").setCancelable(false)
                .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // apply() updates the in-memory preferences at once and writes to disk
                        // asynchronously; the process exit follows only when the 2000 ms timer
                        // finishes, with the 1000 ms ticks doing nothing.
                        sharedPreferences.edit().putBoolean("darkMode", aBoolean).apply();
                        new CountDownTimer(2000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                            }

                            @Override
                            public void onFinish() {
                                // Terminates the whole process, so the new "darkMode" value takes
                                // effect only on the next start.
                                System.exit(12 * 4);
                            }
                        }.start();
                    }
                }).setNegativeButton("Não", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The radio is reset to the stored value before the flag is cleared, so the
                // listener sees isChanging still true and does not reopen the dialog.
                setRadioModoChecked(binding.radioGroupModoEscuro, sharedPreferences.getBoolean("darkMode", false));
                isChanging = false;
            }
        }).show();
    }


    /**
     * Checks each RadioButton whose text equals texto and skips other child views; if none
     * matches, the group is left unchanged.
     */
    public void setRadioChecked(RadioGroup radioGroup, String texto) {
        int qtdRadio = radioGroup.getChildCount();

        for (int i = 0; i < qtdRadio; i++) {
            View v = radioGroup.getChildAt(i);

            if (v instanceof RadioButton) {
                if (((RadioButton) v).getText().equals(texto)) {
                    ((RadioButton) v).setChecked(true);
                }
            }
        }
    }

    /**
     * textoId is used as a child index, not a view id; an index with no child gives null from
     * getChildAt, which fails instanceof, so nothing is checked.
     */
    public void setRadioChecked(RadioGroup radioGroup, int textoId) {
        View v = radioGroup.getChildAt(textoId);
        if (v instanceof RadioButton) {
            ((RadioButton) v).setChecked(true);
        }
    }

    /**
     * Maps true to child 0 and false to child 1; both the dark-mode and logout-confirmation groups
     * rely on that button order.
     */
    public void setRadioModoChecked(RadioGroup radioModoGroup, boolean darkMode) {
        int id = darkMode ? 0 : 1;
        View v = radioModoGroup.getChildAt(id);
        if (v instanceof RadioButton) {
            ((RadioButton) v).setChecked(true);
        }
    }

}
