/*
 * Retrofit endpoint declaration: one parameterless GET that fetches the OCR typing methods,
 * answered in a RetornoWS envelope.
 */
package br.com.welvanix.branovia.sp.data.remote.api;

import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.GET;

public interface OcrApi {

    @GET("api/OCR/BuscarMetodosDigitacaoOCR")
    Call<RetornoWS> BuscarMetodosDigitacaoOCR();
}
