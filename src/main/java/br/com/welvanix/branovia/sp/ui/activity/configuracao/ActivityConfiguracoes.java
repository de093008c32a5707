/*
 * Shows a tabbed settings screen whose pages come from ConfiguracoesPagerAdapter, and saves the
 * chosen values to SharedPreferences when the save button is pressed. onCreate injects
 * dependencies, inflates the layout, builds the toolbar through SideBar and reads the dark-mode
 * flag. It then wires the pager to the TabLayout and recolours the views for dark mode. The flag
 * is stored before the pages are set up, and pages such as FragmentDadosDispositivo read it back
 * through isDarkAtivado(). Saving finds each control inside the pager at that moment, writes its
 * value and closes the screen.
 */
package br.com.welvanix.branovia.sp.ui.activity.configuracao;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;

import br.com.welvanix.branovia.sp.R;
import br.com.welvanix.branovia.sp.BranoViaApplication;
import br.com.welvanix.branovia.sp.databinding.LayoutConfiguracoesBinding;
import br.com.welvanix.branovia.sp.domain.helper.SessionHelper;
import br.com.welvanix.branovia.sp.ui.SideBar;
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity;
import br.com.welvanix.branovia.sp.ui.adapter.ConfiguracoesPagerAdapter;
import br.com.welvanix.branovia.sp.ui.helper.DarkUtil;
import br.com.branovia.stream.dto.BoroscopioDTO;
import br.com.branovia.stream.helper.BoroscopioHelper;

import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

public class ActivityConfiguracoes extends BaseActivity implements TabLayout.OnTabSelectedListener {
    private ConfiguracoesPagerAdapter mAdapter;
    private TabLayout tabLayout;
    private ActionBar actionBar;
    LayoutConfiguracoesBinding binding;
    private boolean isDarkAtivado;

    @Inject
    SharedPreferences sharedPreferences;

    public Spinner spinnerResolucoesCamera;
    public Spinner spinnerResolucoesBoroscopio;
    private Spinner spinnerSelecaoBoroscopio;
    public Spinner spinnerEnderecoCameraPanoramica;

    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so sharedPreferences is already set when SideBar,
        // DarkUtil and the pager adapter receive it below.
        BranoViaApplication.getComponent().inject(this);
        super.onCreate(savedInstanceState);
        binding = LayoutConfiguracoesBinding.inflate(getLayoutInflater());
        binding.getRoot().setKeepScreenOn(true);

        setContentView(binding.getRoot());

        SideBar sideBar = new SideBar(this, sharedPreferences);
        actionBar = sideBar.initToolbar(getString(R.string.txtConfiguracoes));

        isDarkAtivado = DarkUtil.isAtivado(sharedPreferences);
        actionBar.setHomeAsUpIndicator(isDarkAtivado ? R.drawable.ic_action_back_dark : R.drawable.ic_arrow_back_24);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // configureTabs must come before setTabLayout and darkMode, because it is the step that
        // assigns tabLayout, which both of them use.
        configureTabs();
        setTabLayout();
        binding.btnSalvarConfiguracoes.setOnClickListener(this.btnSalvarConfiguracoesClick);
        darkMode();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without saving, so any changes made on the pages are
        // dropped.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Together with the TabLayoutOnPageChangeListener added in configureTabs, this keeps the
        // tabs and the pager in step whether the user taps a tab or swipes a page.
        binding.pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The size class can change with the configuration, so the fixed or scrollable tab mode is
        // worked out again.
        setTabLayout();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // binding is cleared after destroy, so any use of it after this point fails.
        binding = null;
    }

    private void configureTabs() {
        mAdapter = new ConfiguracoesPagerAdapter(getSupportFragmentManager(), this, sharedPreferences);
        binding.pager.setAdapter(mAdapter);
        // SalvarPreferencias finds its spinners through binding.pager.findViewById, which only
        // finds views of pages that are attached. Keeping up to three pages alive on each side of
        // the current one keeps those pages' views in the hierarchy.
        binding.pager.setOffscreenPageLimit(3);
        binding.pager.setVisibility(View.VISIBLE);

        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.setupWithViewPager(binding.pager);
        tabLayout.addOnTabSelectedListener(this);
        binding.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    private void setTabLayout() {
        // Masking screenLayout gives the size class: small is 1, normal 2, large 3 and xlarge 4. A
        // normal phone gives 2, which is below 3, so its tabs scroll; large and xlarge screens get
        // fixed tabs.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
    }

    private void darkMode() {
        // In light mode the colours from the layout are left as they are.
        if (isDarkAtivado) {
            tabLayout.setBackgroundColor(getResources().getColor((R.color.greyVeryDark)));
            tabLayout.setTabTextColors(getResources().getColor((R.color.greyHint)), getResources().getColor((R.color.greyLight)));
            ((RelativeLayout) findViewById(R.id.main)).setBackgroundColor(getResources().getColor((R.color.greyDark)));
            binding.btnSalvarConfiguracoes.setTextColor(getResources().getColor((R.color.greyDark)));
            binding.btnSalvarConfiguracoes.setCompoundDrawableTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.greyDark));
        }
    }

    private final View.OnClickListener btnSalvarConfiguracoesClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SalvarPreferencias();
        }
    };

    /**
     * Each value is read from the pager's views at the moment of saving rather than from state
     * kept by the pages. All edits go into one editor and are applied together before the screen
     * closes.
     */
    public void SalvarPreferencias() {
        SharedPreferences.Editor editor = sharedPreferences.edit();

        spinnerResolucoesCamera = binding.pager.findViewById(R.id.spinnerResolucaoCamera);
        spinnerResolucoesBoroscopio = binding.pager.findViewById(R.id.spinnerResolucoesBoroscopio);
        spinnerSelecaoBoroscopio = binding.pager.findViewById(R.id.spinnerSelecaoBoroscopio);
        spinnerEnderecoCameraPanoramica = binding.pager.findViewById(R.id.spinnerEnderecoCameraPanoramica);

        // The boroscope spinner's selected item is cast to BoroscopioDTO, and its id, not its
        // text, is stored under the key supplied by BoroscopioHelper.
        editor.putInt(BoroscopioHelper.getSHARED_NAME(), ((BoroscopioDTO) spinnerSelecaoBoroscopio.getSelectedItem()).getId());
        editor.putString("resolucaoCamera", spinnerResolucoesCamera.getSelectedItem().toString());
        editor.putString("resolucaoBoroscopio", spinnerResolucoesBoroscopio.getSelectedItem().toString());
        // The spinner has no selection when no panoramic cameras were listed, and then both camera
        // keys keep their earlier values.
        if (spinnerEnderecoCameraPanoramica.getSelectedItem() != null) {
            editor.putString("IPCameraPanoramica", ((FragmentDadosDispositivo.CameraIP) spinnerEnderecoCameraPanoramica.getSelectedItem()).getURL().trim());
            // The position is stored next to the URL; FragmentDadosDispositivo restores the
            // selection from this position first.
            editor.putInt("IPCameraPanoramicaIndex", spinnerEnderecoCameraPanoramica.getSelectedItemPosition());
        }

        RadioButton radioConfirmarLogoutAtivo = binding.pager.findViewById(R.id.radioConfirmarLogoutAtivo);
        // When the page holding this radio button is not found in the pager, the
        // logout-confirmation setting is left unchanged.
        if (radioConfirmarLogoutAtivo != null)
            editor.putBoolean(new SessionHelper(this).getChaveConfirmarLogout(), radioConfirmarLogoutAtivo.isChecked());

        // apply updates the in-memory preferences at once and writes them to disk in the
        // background, so finishing right after does not lose the values.
        editor.apply();
        this.finish();
    }

    public Button getBtnSalvarConfiguracoes() {
        return binding.btnSalvarConfiguracoes;
    }

    /**
     * Read by the settings pages to pick dark or light layouts and colours.
     */
    public boolean isDarkAtivado() {
        return isDarkAtivado;
    }
}
