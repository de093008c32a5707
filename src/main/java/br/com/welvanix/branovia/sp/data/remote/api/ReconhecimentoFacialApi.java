/*
 * Retrofit endpoint declaration with a single POST that records facial recognition attempts. The
 * request object is serialized as the JSON body, and the server's reply arrives as a RetornoWS.
 */
package br.com.welvanix.branovia.sp.data.remote.api;

import br.com.welvanix.branovia.sp.data.remote.model.reconhecimentoFacial.ReconhecimentoFacialGravarTentativaRequest;
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReconhecimentoFacialApi {

    @POST("api/ReconhecimentoFacial/GravarTentativas")
    Call<RetornoWS> GravarTentativas(@Body ReconhecimentoFacialGravarTentativaRequest reconhecimentoFacialRequest);

}
