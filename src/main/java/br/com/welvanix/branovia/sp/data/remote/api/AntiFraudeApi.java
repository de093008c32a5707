package br.com.welvanix.branovia.sp.data.remote.api;

import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS;
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.antifraude.buscar.RequestBuscaServicosFoto;
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.antifraude.executar.RequestExecutarServicosFoto;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Two Retrofit POSTs to the Antifraude endpoints, both returning RetornoWS. BuscarServicosFoto
 * takes a RequestBuscaServicosFoto body, and ExecutarServicosFoto takes a
 * RequestExecutarServicosFoto body.
 */
public interface AntiFraudeApi {
    @POST("api/Antifraude/BuscarServicosFoto")
    Call<RetornoWS> BuscarServicosFoto (@Body RequestBuscaServicosFoto body);

    @POST("api/Antifraude/ExecutarServicosFoto")
    Call<RetornoWS> ExecutarServicosFoto (@Body RequestExecutarServicosFoto body);
}
