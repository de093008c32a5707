package br.com.welvanix.branovia.sp.util;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.local.db.Converter;
import br.com.welvanix.branovia.sp.data.remote.model.EmpresaUsuario;

import java.util.List;

/**
 * Reads the user's companies that SessionHelper.setSession stores under "empresas" and picks the
 * one active on the device ("empresaSelecionada", stored at device activation).
 */
public class EmpresaUsuarioHelper {

    private final SharedPreferences sharedPreferences;

    public EmpresaUsuarioHelper(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Null when there is no session yet, or the user has no link to the selected company.
     */
    public EmpresaUsuario getEmpresaAtualUsuario() {
        List<EmpresaUsuario> empresas =
                Converter.deserializeUsuarioPortalEmpresa(sharedPreferences.getString("empresas", null));
        if (empresas == null) return null;

        int codigoEmpresa = sharedPreferences.getInt("empresaSelecionada", -1);
        for (EmpresaUsuario empresa : empresas) {
            if (empresa != null && empresa.getCodigoEmpresa() == codigoEmpresa) return empresa;
        }
        return null;
    }
}
