/*
 * Supplies a two-page settings pager: position 0 is a FragmentDadosDispositivo and position 1 a
 * FragmentGerais. Each fragment is created on first request and the same instance is returned
 * after that. Tab titles come from string resources.
 */
package br.com.welvanix.branovia.sp.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.com.welvanix.branovia.sp.R;
import br.com.welvanix.branovia.sp.ui.activity.configuracao.FragmentDadosDispositivo;
import br.com.welvanix.branovia.sp.ui.activity.configuracao.FragmentGerais;

public class ConfiguracoesPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private SharedPreferences sharedPreferences;
    private FragmentDadosDispositivo fragmentDadosDispositivo;
    private FragmentGerais fragmentGerais;

    public ConfiguracoesPagerAdapter(FragmentManager supportFragmentManager, Context context, SharedPreferences sharedPreferences) {
        super(supportFragmentManager);
        this.context = context;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // FragmentPagerAdapter calls getItem when it has no fragment for this position
                // yet; the field keeps that instance for any later call.
                if (fragmentDadosDispositivo == null) {
                    fragmentDadosDispositivo = new FragmentDadosDispositivo();
                }
                return fragmentDadosDispositivo;

            case 1:
                if (fragmentGerais == null) {
                    fragmentGerais = new FragmentGerais();
                }
                return fragmentGerais;
        }
        // Any position other than 0 or 1 gets null; because getCount returns 2, the pager only
        // asks for positions 0 and 1.
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position){
            case 0:
                return context.getString(R.string.aba_dadosdispositivo);
            case 1:
                return context.getString(R.string.aba_gerais);
        }
        // Out-of-range positions get an empty title rather than null.
        return "";
    }
}
