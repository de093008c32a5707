/*
 * Retrofit declarations for the inspection service. Photo and media uploads go as multipart forms,
 * and JSON-body calls register, rectify, cancel, validate keys, prepare uploads and fetch reports
 * or pending-state checks. Every method returns a Call<RetornoWS>, so nothing is sent until the
 * caller executes or enqueues it, and the envelope must be unpacked afterwards. Several endpoints
 * share request types, which lets one built object serve more than one call.
 */
package br.com.welvanix.branovia.sp.data.remote.api;

import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS;
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.VerificacaoVistorias;
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaBuscarLaudoRequest;
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaCadastrarReconhecimentoFacialPost;
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaCancelarVistoriaRequest;
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaPostRequest;
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaValidarChaveDetranRequest;
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaValidarChaveDetranRetificacaoRequest;
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarVistoriaParaRetificacao.VistoriaBuscarVistoriaParaRetificacaoRequest;
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.cadastrarVistoria.VistoriaCadastrarVistoriaRequest;
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.prepararUpload.VistoriaBuscarVistoriaDetranRequest;
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.prepararUpload.VistoriaPrepararUploadRequest;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface VistoriaApi {

    /**
     * Each quoted part is a RequestBody that the caller builds with its own media type, and the
     * server receives it as a form field under that name. The two MultipartBody.Part arguments
     * carry their own Content-Disposition headers, which is why they have no name here. Retrofit
     * omits any part whose argument is null. All thirty parameters are positional, so argument
     * order must match this declaration. The wire name InformacaoAdicional is singular even though
     * the parameter is called informacoesAdicionais.
     */
    @POST("api/Vistoria/PostFiles")
    @Multipart
    Call<RetornoWS> PostFiles(

            @Part("CodInspecaoMovel") RequestBody codInspecaoMovel,
            @Part("Descricao") RequestBody descricao,
            @Part("HashImagem") RequestBody hashImagem,
            @Part("Posicao") RequestBody posicao,
            @Part("CodCategoriaFoto") RequestBody codCategoriaFoto,
            @Part("InformacaoAdicional") RequestBody informacoesAdicionais,
            @Part("Aplicavel") RequestBody aplicavel,
            @Part("Reenvio") RequestBody reenvio,
            @Part("NumeroAmostra") RequestBody numeroAmostra,
            @Part("NomeArquivo") RequestBody nomeArquivo,
            @Part("Reuso") RequestBody reuso,
            @Part MultipartBody.Part imagem,
            @Part MultipartBody.Part imagemEditada,
            @Part("ResultadoIa") RequestBody resultadoIa,
            @Part("CodInspecaoMovelFoto") RequestBody codInspecaoMovelFoto,
            @Part("CodBinarioImagem") RequestBody codBinarioImagem,
            @Part("CodBinarioImagemEditada") RequestBody codBinarioImagemEditada,
            @Part("CodVideo") RequestBody codVideo,
            @Part("IMEI") RequestBody imei,
            @Part("HashImagemEditada") RequestBody hashImagemEditada,
            @Part("HashVideo") RequestBody hashVideo,
            @Part("IP") RequestBody ip,
            @Part("DataHoraImagem") RequestBody dataHoraImagem,
            @Part("DataHoraImagemEditada") RequestBody dataHoraImagemEditada,
            @Part("DataInicioVideo") RequestBody dataInicioVideo,
            @Part("DataFimVideo") RequestBody dataFimVideo,
            @Part("Precisao") RequestBody precisao,
            @Part("TentativasEnvioIA") RequestBody tentativasEnvioIA,
            @Part("CodFonteCapturaImagem") RequestBody codFonteCapturaImagem,
            @Part("AusenteNaoAplicavel") RequestBody ausenteNaoAplicavel
    );

    /**
     * Uses the same multipart scheme as PostFiles on a smaller scale: five coded form fields plus
     * one file part whose own headers name it.
     */
    @POST("api/Vistoria/EnviarMidiasDetran")
    @Multipart
    Call<RetornoWS> EnviarMidiasDetran(
            @Part("CodigoVistoriaChave") RequestBody codigoVistoriaChave,
            @Part("CodigoInspecaoMovelFoto") RequestBody codigoInspecaoMovelFoto,
            @Part("CodigoVideo") RequestBody codigoVideo,
            @Part("CodigoMidia") RequestBody codigoMidia,
            @Part("CodigoUrlMidiaDetran") RequestBody codigoUrlMidiaDetran,
            @Part MultipartBody.Part file
            );

    /**
     * The key travels only as the id query parameter, with no body. This call takes it as an int,
     * whereas VerificarSituacaoVistoriaChave takes a long, so a caller holding a long must cast
     * it.
     */
    @POST("api/Vistoria/AtualizarEnvioImagensCompleto")
    Call<RetornoWS> AtualizarEnvioImagensCompleto(@Query("id") int codigoVistoriaChave);

    @POST("api/Vistoria/BuscarLaudo")
    Call<RetornoWS> BuscarLaudo(@Body VistoriaBuscarLaudoRequest request);

    @POST("api/Vistoria/BuscarVistoriaDetran")
    Call<RetornoWS> BuscarVistoriaDetran(@Body VistoriaBuscarVistoriaDetranRequest request);

    /**
     * Takes the PrepararUpload request type, so the object sent to PrepararUpload can be reused
     * for this query.
     */
    @POST("api/Vistoria/BuscarSituacaoMidiasDetran")
    Call<RetornoWS> BuscarSituacaoMidiasDetran(@Body  VistoriaPrepararUploadRequest request);

    @POST("api/Vistoria/BuscarVistoriaParaRetificacao")
    Call<RetornoWS> BuscarVistoriaParaRetificacao(@Body VistoriaBuscarVistoriaParaRetificacaoRequest request);

    @POST("api/Vistoria/CadastrarReconhecimentoFacial")
    Call<RetornoWS> CadastrarReconhecimentoFacial (@Body VistoriaCadastrarReconhecimentoFacialPost request);

    @POST("api/Vistoria/CadastrarVistoria")
    Call<RetornoWS> CadastrarVistoria(@Body VistoriaCadastrarVistoriaRequest request);

    /**
     * Takes the same request type as CadastrarVistoria, so only the endpoint path distinguishes a
     * rectification from a new registration.
     */
    @POST("api/Vistoria/CadastrarVistoriaRetificacao")
    Call<RetornoWS> CadastrarVistoriaRetificacao(@Body VistoriaCadastrarVistoriaRequest request);

    @POST("api/Vistoria/CancelarVistoria")
    Call<RetornoWS> CancelarVistoria(@Body VistoriaCancelarVistoriaRequest request);

    @POST("api/Vistoria/Post")
    Call<RetornoWS> Post(@Body VistoriaPostRequest request);

    @POST("api/Vistoria/PrepararUpload")
    Call<RetornoWS> PrepararUpload(@Body VistoriaPrepararUploadRequest request);

    @POST("api/Vistoria/ValidarChaveDetran")
    Call<RetornoWS> ValidarChaveDetran(@Body VistoriaValidarChaveDetranRequest request);

    @POST("api/Vistoria/ValidarChaveDetranRetificacao")
    Call<RetornoWS> ValidarChaveDetranRetificacao(@Body VistoriaValidarChaveDetranRetificacaoRequest request);

    /**
     * Reuses the rectification-lookup request type, so one object can drive both this check and
     * BuscarVistoriaParaRetificacao.
     */
    @POST("api/Vistoria/VerificarExistenciaMovimentosPendentes")
    Call<RetornoWS> VerificarExistenciaMovimentosPendentes(@Body VistoriaBuscarVistoriaParaRetificacaoRequest request);

    /**
     * The only GET in this interface: the key goes out as a long codigoVistoriaChave query
     * parameter, with no body.
     */
    @GET("api/Vistoria/VerificarSituacaoVistoriaChave")
    Call<RetornoWS> VerificarSituacaoVistoriaChave(@Query("codigoVistoriaChave") long codigoVistoriaChave);

    /**
     * VerificacaoVistorias comes from the serviceModel package rather than the vistoria package,
     * but it is still sent as the JSON body.
     */
    @POST("api/Vistoria/VerifyUsage")
    Call<RetornoWS> VerifyUsage(@Body VerificacaoVistorias verificacaoVistorias);
}
