/*
 * Shows the device-data settings page. It displays the maker and model, the tail of the stored
 * access key and a spinner of panoramic camera addresses restored from SharedPreferences.
 * onCreateView injects the preferences, inflates the view and applies dark colours. onViewCreated
 * then fills the data, so the injected field is set before it is read. The page must be hosted by
 * ActivityConfiguracoes, because it casts its activity to read the dark-mode flag. That activity
 * later reads the selected CameraIP's URL and position back from the spinner when saving.
 */
package br.com.welvanix.branovia.sp.ui.activity.configuracao;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import br.com.welvanix.branovia.sp.R;
import br.com.welvanix.branovia.sp.BranoViaApplication;
import br.com.welvanix.branovia.sp.databinding.FragmentLayoutDadosDispositivoBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class FragmentDadosDispositivo extends Fragment {

    private FragmentLayoutDadosDispositivoBinding binding;

    @Inject
    SharedPreferences sharedPreferences;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        super.onCreate(savedInstanceState);
        // Injection happens here rather than in onViewCreated, because bindFichaDadosDispositivo
        // reads sharedPreferences and runs only after onCreateView returns.
        BranoViaApplication.getComponent().inject(this);
        binding = FragmentLayoutDadosDispositivoBinding.inflate(inflater);
        binding.getRoot().setKeepScreenOn(true);

        darkmode();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindFichaDadosDispositivo();
    }

    private void darkmode() {
        // A host activity of any other type makes this cast throw ClassCastException.
        ActivityConfiguracoes activityConfiguracoes = (ActivityConfiguracoes) getActivity();
        boolean isDarkEnabled = activityConfiguracoes.isDarkAtivado();
        if (isDarkEnabled && binding != null) {
            binding.main.setBackgroundColor(getActivity().getResources().getColor(R.color.greyDark));
            binding.textView11.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.txtMarcaModeloDispositivo.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.textView12.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.txtChaveAcessoDispositivo.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.textView13.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.txtHostConfiguracao.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.textView14.setTextColor(getActivity().getResources().getColor(R.color.greyLight));
            binding.spinnerEnderecoCameraPanoramica.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.greyLight));
        }
    }

    public void bindFichaDadosDispositivo() {
        binding.txtMarcaModeloDispositivo.setText(Build.MANUFACTURER + " " + Build.MODEL);

        // Only the last six characters are shown, after a "... " prefix; for example, a stored
        // "0123456789" is shown as "... 456789". A null or empty value leaves the text view as
        // inflated.
        String chaveAcesso = sharedPreferences.getString("IMEI", null);
        if (chaveAcesso != null && !chaveAcesso.isEmpty())
            binding.txtChaveAcessoDispositivo.setText("... " + chaveAcesso.substring(chaveAcesso.length() - 6));

        String camerasPanoramicas = sharedPreferences.getString("CamerasPanoramicas", null);
        // Defaults: an empty URL matches no camera, and position 0 selects the first one.
        String camerasPanoramicasIP = sharedPreferences.getString("IPCameraPanoramica", "");
        Integer cameraPanoramicaIndex = sharedPreferences.getInt("IPCameraPanoramicaIndex", 0);

        if (camerasPanoramicas != null) {
            // The list is stored as bracketed, comma-separated text. "[u1, u2]" becomes "u1, u2",
            // splits into "u1" and " u2", and is trimmed to "u1" and "u2". A stored "[]" yields
            // one entry with an empty URL.
            camerasPanoramicas = camerasPanoramicas.replace("[", "").replace("]", "");
            String[] arrCamerasPanoramicas = camerasPanoramicas.split(",");
            List<String> listCamerasPanoramicas = new ArrayList<>(Arrays.asList(arrCamerasPanoramicas));
            List<String> listPanoramicasIp = new ArrayList<>();

            for (int i = 0; i < listCamerasPanoramicas.size(); i++) {
                String trimmedString = listCamerasPanoramicas.get(i).trim();
                listPanoramicasIp.add(trimmedString);
            }

            ArrayList<CameraIP> cameraIPS = new ArrayList<>();
            for (int i = 0; i < listPanoramicasIp.size(); i++) {
                // Display names are numbered by position from 1, so "u1" and "u2" become "Câmera
                // 1" and "Câmera 2"; the URL is kept for saving.
                cameraIPS.add(new CameraIP("Câmera " + (i + 1), listPanoramicasIp.get(i)));
            }

            int index;
            // The loop stops at the first URL equal to the saved one, or leaves index equal to the
            // list size when none matches.
            for (index = 0; index < listPanoramicasIp.size(); index++) {
                if (camerasPanoramicasIP.equals(listPanoramicasIp.get(index))) {
                    break;
                }
            }

            ArrayAdapter<CameraIP> spinnerArrayAdapter;
            // The dark or light item layout is chosen from the host's flag, and the drop-down
            // layout is chosen the same way.
            spinnerArrayAdapter = new ArrayAdapter<CameraIP>(getActivity(), ((ActivityConfiguracoes) getActivity()).isDarkAtivado() ? R.layout.simple_spinner_item_dark : R.layout.simple_spinner_item, cameraIPS);
            if (((ActivityConfiguracoes) getActivity()).isDarkAtivado())
                spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_dark);
            else
                spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

            binding.spinnerEnderecoCameraPanoramica.setAdapter(spinnerArrayAdapter);
            // The selection is restored from the saved position, not by matching the saved URL; a
            // position past the end of a shorter list falls back to the saved URL's match.
            if (cameraIPS.size() != 0) {
                // Example: a saved position 3 with only two cameras falls back to index. If the
                // saved URL was also not found, index is 2, the range check fails and the spinner
                // stays on its first item.
                int selecao = cameraPanoramicaIndex < cameraIPS.size() ? cameraPanoramicaIndex : index;
                if (selecao >= 0 && selecao < cameraIPS.size()) {
                    binding.spinnerEnderecoCameraPanoramica.setSelection(selecao);
                }
            }
            // Hiding the spinner keeps its adapter and selection, and ActivityConfiguracoes still
            // finds it by id when saving.
            binding.spinnerEnderecoCameraPanoramica.setVisibility(View.GONE);
            binding.textView13.setVisibility(View.GONE);
        }
    }

    /**
     * A spinner item pairing a display name with a camera URL; toString returns the name, which is
     * the text ArrayAdapter shows. As a non-static inner class, each instance belongs to a
     * FragmentDadosDispositivo.
     */
    public class CameraIP {

        public String Nome;
        public String URL;

        public CameraIP() {
        }

        public CameraIP(String nome, String URL) {
            Nome = nome;
            this.URL = URL;
        }

        public String getNome() {
            return Nome;
        }

        public void setNome(String nome) {
            Nome = nome;
        }

        public String getURL() {
            return URL;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }

        @Override
        public String toString() {
            return Nome;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing binding here is why darkmode checks it for null before use.
        binding = null;
    }
}
