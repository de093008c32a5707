/*
 * Report repository that forwards report requests to LaudoApi and hands back Retrofit calls
 * without running them, so the caller chooses when and on which thread to execute them.
 */
package br.com.welvanix.branovia.sp.data.repository;

import br.com.welvanix.branovia.sp.data.remote.api.LaudoApi;
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoLaudo;
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;

@Singleton
public class LaudoRepository {

    private final LaudoApi mLaudoApi;

    @Inject
    public LaudoRepository(LaudoApi laudoApi) {
        this.mLaudoApi = laudoApi;
    }

    public Call<RetornoLaudo> ImprimirLaudo(int inspecaoId) {
        return mLaudoApi.ImprimirLaudo(inspecaoId);
    }

    /**
     * Passes all five filters through in the same order the API method declares them.
     */
    public Call<RetornoWS> ListarLaudoSP(String placa, String tipoInspecaoSP, String origem, String chassi, String renavam) {
        return mLaudoApi.ListarLaudoSP(placa, tipoInspecaoSP, origem, chassi, renavam);
    }
}
