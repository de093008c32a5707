/*
 * Supplies the dependency graph with one shared Retrofit and, built from it, a proxy object for
 * each remote API interface. provideRetrofit builds the Retrofit from the Application and
 * SharedPreferences that the graph already holds. Every API provider takes that Retrofit as its
 * only input, so all the proxies share its configuration. Each provider is marked @Singleton, so
 * within a Singleton-scoped component it runs at most once and later injections reuse its result.
 * Because of these dependencies, the Retrofit is always produced before any API that needs it.
 */
package br.com.welvanix.branovia.sp.di;

import android.app.Application;
import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.remote.HeaderRetrofit;
import br.com.welvanix.branovia.sp.data.remote.api.AnaliseAvariaApi;
import br.com.welvanix.branovia.sp.data.remote.api.AntiFraudeApi;
import br.com.welvanix.branovia.sp.data.remote.api.BlacklistApi;
import br.com.welvanix.branovia.sp.data.remote.api.CidadeApi;
import br.com.welvanix.branovia.sp.data.remote.api.DadosVeiculoApi;
import br.com.welvanix.branovia.sp.data.remote.api.InstituicaoApi;
import br.com.welvanix.branovia.sp.data.remote.api.LaudoApi;
import br.com.welvanix.branovia.sp.data.remote.api.LocaisAutorizadosApi;
import br.com.welvanix.branovia.sp.data.remote.api.LogImutavelApi;
import br.com.welvanix.branovia.sp.data.remote.api.LoginApi;
import br.com.welvanix.branovia.sp.data.remote.api.ModalidadeApi;
import br.com.welvanix.branovia.sp.data.remote.api.OcrApi;
import br.com.welvanix.branovia.sp.data.remote.api.OrdemServicoApi;
import br.com.welvanix.branovia.sp.data.remote.api.ReconhecimentoFacialApi;
import br.com.welvanix.branovia.sp.data.remote.api.UsuarioApi;
import br.com.welvanix.branovia.sp.data.remote.api.VeiculoApi;
import br.com.welvanix.branovia.sp.data.remote.api.VistoriaApi;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

/**
 * Has no fields, so a single module instance can serve every provider call without shared state
 * between them.
 */
@Module
public class NetworkModule {
    @Provides
    @Singleton
    public Retrofit provideRetrofit(Application app, SharedPreferences shared) {
        // A new HeaderRetrofit is created on each call, but the @Singleton scope limits this to
        // one call per component, so every API below is built on the same Retrofit.
        return new HeaderRetrofit().headerRetrofitLog(shared, app);
    }

    @Provides
    @Singleton
    public LoginApi provideLoginApi(Retrofit retrofit) {
        // retrofit.create returns a dynamic proxy that turns each annotated method of the
        // interface into an HTTP call; it throws IllegalArgumentException if the type is not an
        // interface.
        return retrofit.create(LoginApi.class);
    }

    @Provides
    @Singleton
    public LaudoApi provideLaudoApi(Retrofit retrofit) {
        return retrofit.create(LaudoApi.class);
    }

    @Provides
    @Singleton
    public ModalidadeApi provideModalidadeApi(Retrofit retrofit) {
        return retrofit.create(ModalidadeApi.class);
    }

    @Provides
    @Singleton
    public LocaisAutorizadosApi provideLocaisAutorizadosApi(Retrofit retrofit) {
        return retrofit.create(LocaisAutorizadosApi.class);
    }

    @Provides
    @Singleton
    public BlacklistApi provideBlacklistApi(Retrofit retrofit) {
        return retrofit.create(BlacklistApi.class);
    }

    @Provides
    @Singleton
    public VistoriaApi provideVistoriaApi(Retrofit retrofit) {
        return retrofit.create(VistoriaApi.class);
    }

    @Provides
    @Singleton
    public VeiculoApi provideVeiculoApi(Retrofit retrofit) {
        return retrofit.create(VeiculoApi.class);
    }

    @Provides
    @Singleton
    public DadosVeiculoApi provideDadosVeiculoApi(Retrofit retrofit) {
        return retrofit.create(DadosVeiculoApi.class);
    }

    @Provides
    @Singleton
    public OrdemServicoApi provideOrdemServicoApi(Retrofit retrofit) {
        return retrofit.create(OrdemServicoApi.class);
    }

    @Provides
    @Singleton
    public ReconhecimentoFacialApi provideReconhecimentoFacilApi(Retrofit retrofit) {
        return retrofit.create(ReconhecimentoFacialApi.class);
    }

    @Provides
    @Singleton
    public InstituicaoApi provideInstituicaoApi(Retrofit retrofit) {
        return retrofit.create(InstituicaoApi.class);
    }

    @Provides
    @Singleton
    public UsuarioApi provideUsuarioApi(Retrofit retrofit) {
        return retrofit.create(UsuarioApi.class);
    }

    @Provides
    @Singleton
    public AntiFraudeApi provideAntiFraudeApi(Retrofit retrofit) {
        return retrofit.create(AntiFraudeApi.class);
    }

    @Provides
    @Singleton
    public CidadeApi provideCidadeAPI(Retrofit retrofit) {
        return retrofit.create(CidadeApi.class);
    }

    @Provides
    @Singleton
    public OcrApi provideOcrApi(Retrofit retrofit) {
        return retrofit.create(OcrApi.class);
    }

    @Provides
    @Singleton
    public AnaliseAvariaApi provideAnaliseAvariaApi(Retrofit retrofit){
        return retrofit.create(AnaliseAvariaApi.class);
    }

    @Provides
    @Singleton
    public LogImutavelApi provideLogImutavelApi(Retrofit retrofit){
        // To add an API, add a provider in this same shape taking the shared Retrofit, plus a
        // matching factory that calls it.
        return retrofit.create(LogImutavelApi.class);
    }

}
