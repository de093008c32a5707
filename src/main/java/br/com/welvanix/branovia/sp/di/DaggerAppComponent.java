/*
 * Builds the app's dependency graph from three modules and fills the fields of activities,
 * fragments, tasks and helpers on request. A builder collects the modules, and a private
 * implementation turns them into a chain of providers: application, shared preferences, location
 * client, Retrofit, API clients, a database session, DAOs and repositories. Retrofit, the
 * preferences, the session, every API client and every repository are created once per component,
 * on first request, and then reused. DAOs, use cases and LocationRepository objects are built anew
 * each time they are asked for. Each public inject overload forwards to a private helper that sets
 * fields in a fixed order: the BaseActivity injections first, then the BaseVistoriaActivity pair
 * where one applies, then the target's own.
 */
package br.com.welvanix.branovia.sp.di;

import android.app.Application;
import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOAnalise;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOBlacklist;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOLocalAutorizado;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOLogImutavel;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOModalidade;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOOrdemServico;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOServicoIA;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOTentativaReconhecimentoFacial;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoria;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaChecklist;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaDadosVeiculo;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaMidia;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaMidiaHash;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaMidiaJustificativaOcr;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaReconhecimentoFacial;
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
import br.com.welvanix.branovia.sp.data.repository.AnaliseAvariaRepository;
import br.com.welvanix.branovia.sp.data.repository.AnaliseAvariaRepository_Factory;
import br.com.welvanix.branovia.sp.data.repository.BlacklistRepository;
import br.com.welvanix.branovia.sp.data.repository.BlacklistRepository_Factory;
import br.com.welvanix.branovia.sp.data.repository.CidadeRepository;
import br.com.welvanix.branovia.sp.data.repository.CidadeRepository_Factory;
import br.com.welvanix.branovia.sp.data.repository.InstituicaoRepository;
import br.com.welvanix.branovia.sp.data.repository.InstituicaoRepository_Factory;
import br.com.welvanix.branovia.sp.data.repository.LaudoRepository;
import br.com.welvanix.branovia.sp.data.repository.LaudoRepository_Factory;
import br.com.welvanix.branovia.sp.data.repository.LocaisAutorizadosRepository;
import br.com.welvanix.branovia.sp.data.repository.LocaisAutorizadosRepository_Factory;
import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LogImutavelRepository;
import br.com.welvanix.branovia.sp.data.repository.LogImutavelRepository_Factory;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository_Factory;
import br.com.welvanix.branovia.sp.data.repository.ModalidadeRepository;
import br.com.welvanix.branovia.sp.data.repository.ModalidadeRepository_Factory;
import br.com.welvanix.branovia.sp.data.repository.OcrRepository;
import br.com.welvanix.branovia.sp.data.repository.OcrRepository_Factory;
import br.com.welvanix.branovia.sp.data.repository.OrdemServicoRepository;
import br.com.welvanix.branovia.sp.data.repository.OrdemServicoRepository_Factory;
import br.com.welvanix.branovia.sp.data.repository.ServicoIaRepository;
import br.com.welvanix.branovia.sp.data.repository.ServicoIaRepository_Factory;
import br.com.welvanix.branovia.sp.data.repository.TentativaReconhecimentoFacialRepository;
import br.com.welvanix.branovia.sp.data.repository.TentativaReconhecimentoFacialRepository_Factory;
import br.com.welvanix.branovia.sp.data.repository.UsuarioRepository;
import br.com.welvanix.branovia.sp.data.repository.UsuarioRepository_Factory;
import br.com.welvanix.branovia.sp.data.repository.VeiculoRepository;
import br.com.welvanix.branovia.sp.data.repository.VeiculoRepository_Factory;
import br.com.welvanix.branovia.sp.data.repository.VistoriaChecklistRepository;
import br.com.welvanix.branovia.sp.data.repository.VistoriaChecklistRepository_Factory;
import br.com.welvanix.branovia.sp.data.repository.VistoriaDadosVeiculoRepository;
import br.com.welvanix.branovia.sp.data.repository.VistoriaDadosVeiculoRepository_Factory;
import br.com.welvanix.branovia.sp.data.repository.VistoriaMidiaHashRepository;
import br.com.welvanix.branovia.sp.data.repository.VistoriaMidiaHashRepository_Factory;
import br.com.welvanix.branovia.sp.data.repository.VistoriaMidiaJustificativaOcrRepository;
import br.com.welvanix.branovia.sp.data.repository.VistoriaMidiaJustificativaOcrRepository_Factory;
import br.com.welvanix.branovia.sp.data.repository.VistoriaMidiaRepository;
import br.com.welvanix.branovia.sp.data.repository.VistoriaMidiaRepository_Factory;
import br.com.welvanix.branovia.sp.data.repository.VistoriaReconhecimentoFacialRepository;
import br.com.welvanix.branovia.sp.data.repository.VistoriaReconhecimentoFacialRepository_Factory;
import br.com.welvanix.branovia.sp.data.repository.VistoriaRepository;
import br.com.welvanix.branovia.sp.data.repository.VistoriaRepository_Factory;
import br.com.welvanix.branovia.sp.domain.helper.SessionHelper;
import br.com.welvanix.branovia.sp.domain.helper.SessionHelper_MembersInjector;
import br.com.welvanix.branovia.sp.domain.location.LocationService;
import br.com.welvanix.branovia.sp.domain.location.LocationService_MembersInjector;
import br.com.welvanix.branovia.sp.domain.usecase.AnaliseAvariaUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LaudoUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LocaisAutorizadosUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.ModalidadeUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.OrdemServicoUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.ServicoIaUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.TentativaReconhecimentoFacialUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VeiculoUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaChecklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaDadosVeiculoUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaHashUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaJustificativaOcrUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaReconhecimentoFacialUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase;
import br.com.welvanix.branovia.sp.tasks.AtualizarTask;
import br.com.welvanix.branovia.sp.tasks.AtualizarTask_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.ActivityEditarClassificacaoDanos;
import br.com.welvanix.branovia.sp.ui.activity.ActivityEditarClassificacaoDanos_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.ActivityEditarConsultaBin;
import br.com.welvanix.branovia.sp.ui.activity.ActivityEditarConsultaBin_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.ActivityListaVistorias;
import br.com.welvanix.branovia.sp.ui.activity.ActivityListaVistorias_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.ActivityLogin;
import br.com.welvanix.branovia.sp.ui.activity.ActivityLogin_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.ActivityMenuLateral;
import br.com.welvanix.branovia.sp.ui.activity.ActivitySplash;
import br.com.welvanix.branovia.sp.ui.activity.ActivitySplash_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.ActivityVistoriaEnvio;
import br.com.welvanix.branovia.sp.ui.activity.ActivityVistoriaEnvio_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.cameraVideo.ActivityVideoOrientacao;
import br.com.welvanix.branovia.sp.ui.activity.cameraVideo.ActivityVideoSPCameraX;
import br.com.welvanix.branovia.sp.ui.activity.cameraVideo.ActivityVideoSPCameraX_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.configuracao.ActivityConfiguracoes;
import br.com.welvanix.branovia.sp.ui.activity.configuracao.ActivityConfiguracoes_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.configuracao.FragmentDadosDispositivo;
import br.com.welvanix.branovia.sp.ui.activity.configuracao.FragmentDadosDispositivo_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.configuracao.FragmentGerais;
import br.com.welvanix.branovia.sp.ui.activity.configuracao.FragmentGerais_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.menu.ActivityCancelarVistoriaPendente;
import br.com.welvanix.branovia.sp.ui.activity.menu.ActivityCancelarVistoriaPendente_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.menu.ActivityListaBlacklist;
import br.com.welvanix.branovia.sp.ui.activity.menu.ActivityListaBlacklist_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.menu.ActivityModalidade;
import br.com.welvanix.branovia.sp.ui.activity.menu.ActivityModalidade_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.menu.ActivityPatios;
import br.com.welvanix.branovia.sp.ui.activity.menu.ActivityPatios_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.menu.ActivityRegistraPonto;
import br.com.welvanix.branovia.sp.ui.activity.menu.ActivityRegistraPonto_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.menu.ActivityRelatorios;
import br.com.welvanix.branovia.sp.ui.activity.menu.ActivityRelatorios_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.midia.ActivityBoroscopio;
import br.com.welvanix.branovia.sp.ui.activity.midia.ActivityBoroscopio_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.midia.ActivityEditarImagem;
import br.com.welvanix.branovia.sp.ui.activity.midia.ActivityEditarImagem_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.midia.ActivityEditarVideo;
import br.com.welvanix.branovia.sp.ui.activity.midia.ActivityEditarVideo_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.midia.ActivityImagem;
import br.com.welvanix.branovia.sp.ui.activity.midia.ActivityImagem_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.midia.ActivityJustificativaOcr;
import br.com.welvanix.branovia.sp.ui.activity.midia.ActivityJustificativaOcr_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.ordemServico.ActivityCadastrarOrdemServico;
import br.com.welvanix.branovia.sp.ui.activity.ordemServico.ActivityCadastrarOrdemServico_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.ordemServico.ActivityListaOs;
import br.com.welvanix.branovia.sp.ui.activity.ordemServico.ActivityListaOs_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityAnaliseConsultar;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityAnaliseConsultar_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityAnaliseEnvioErro;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityAnaliseEnvioErro_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityAnaliseResultado;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityAnaliseResultado_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityServicoIa;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityServicoIa_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoria;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaAguardandoAuditoria;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaAguardandoAuditoria_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaAuditoria;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaAuditoria_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaCancelar;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaCancelar_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaCriada;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaCriada_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaLaudoEmitido;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaLaudoEmitido_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaRetomarEnvio;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaRetomarEnvio_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaSituacaoMidiasDetran;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaSituacaoMidiasDetran_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoria_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.abas.VistoriaOsFragment;
import br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar.ActivityVistoriaBuscarRetificacao;
import br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar.ActivityVistoriaBuscarRetificacao_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar.ActivityVistoriaIniciar;
import br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar.ActivityVistoriaIniciarSelecao;
import br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar.ActivityVistoriaIniciarSelecao_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar.ActivityVistoriaIniciar_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar.ActivityVistoriaRetificar;
import br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar.ActivityVistoriaRetificar_MembersInjector;
import br.com.welvanix.branovia.sp.ui.adapter.ListaVistoriasAdapter;
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesUtil;
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesUtil_MembersInjector;
import br.com.welvanix.branovia.sp.util.servicosFoto.ServicosIaCorountine;
import br.com.welvanix.branovia.sp.util.servicosFoto.ServicosIaCorountine_MembersInjector;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.yalantis.ucrop.UCropActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

/**
 * Holds no state of its own. The private constructor below stops instantiation, so builder() is
 * the only route this class offers to an AppComponent. The warning suppression covers the builder
 * and the implementation class nested inside.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  // Returns a new Builder on each call. Two builders produce two independent components, so
  // objects held once per component, such as the DaoSession, Retrofit or any repository, are
  // shared only inside one built graph, never across graphs.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the modules before the component exists. The setters return the builder for chaining
  // and may be called in any order. Calling a setter twice keeps only the last module passed.
  public static final class Builder {
    /**
     * Required. It has no default, so build() refuses to proceed while this is still null.
     */
    private AppModule appModule;

    /**
     * Optional. If nothing is set, build() puts a default-constructed NetworkModule here before
     * creating the component.
     */
    private NetworkModule networkModule;

    /**
     * Optional in the same way as the network module: build() puts a default-constructed
     * DatabaseModule here if the setter was never called.
     */
    private DatabaseModule databaseModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws NullPointerException on a null argument, so a null module fails at
      // this call rather than later inside build(). To get the default module, leave the setter
      // uncalled instead of passing null.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      // Same null rejection as the other setters. Passing a module here replaces the default that
      // build() would otherwise create.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      // Same null rejection. A module passed here is the one the component keeps and later uses in
      // its DAO helper methods.
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * Validates the modules, fills in defaults, then constructs the component, which at once
     * creates every provider object but no dependency itself. Example:
     * builder().appModule(m).build() uses m with a new NetworkModule and a new DatabaseModule.
     * builder().build() throws IllegalStateException because appModule was never set.
     */
    public AppComponent build() {
      // Dagger's checkBuilderRequirement throws IllegalStateException naming AppModule when the
      // field is null. It runs before any default is filled in, so a missing app module stops
      // construction with no other work done.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // The defaults are stored in the builder's own fields. A second build() on the same builder
      // therefore reuses these module objects, though it still yields a separate component whose
      // providers and cached instances are its own.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      // Hands all three modules to the implementation. From here on the builder no longer matters:
      // nothing in the component refers back to it.
      return new AppComponentImpl(appModule, networkModule, databaseModule);
    }
  }

  // Owns every provider field. They are assigned once during construction and only read
  // afterwards. A provider wrapped in DoubleCheck keeps the first object it produces for the life
  // of this component. The unwrapped DAO providers call their module method again on each get().
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Kept after construction because the dAO helper methods below call the static module methods
     * with it directly instead of going through a provider field.
     */
    private final DatabaseModule databaseModule;

    private final AppComponentImpl appComponentImpl = this;

    /**
     * One Retrofit per component, created on the first get(). Every API provider is built from
     * this same provider, so all API clients come from a single Retrofit object.
     */
    private Provider<Retrofit> provideRetrofitProvider;

    /**
     * Root of the graph. It feeds the preferences, location client, Retrofit and DaoSession
     * providers, and several use cases take the application directly. It has to be the first field
     * assigned in initialize.
     */
    private Provider<Application> providesApplicationProvider;

    private Provider<UsuarioApi> provideUsuarioApiProvider;

    private Provider<InstituicaoApi> provideInstituicaoApiProvider;

    /**
     * The single SharedPreferences object for the component. It is injected into almost every
     * target, returned by getSharedPreferences(), and also used to build Retrofit.
     */
    private Provider<SharedPreferences> providePreferencesProvider;

    private Provider<LoginApi> provideLoginApiProvider;

    /**
     * One LoginRepository per component. BaseActivity targets, ActivityLogin,
     * ActivityRegistraPonto and SessionHelper all receive this same instance.
     */
    private Provider<LoginRepository> loginRepositoryProvider;

    /**
     * One session per component. Every DAO provider and every dAO helper method asks this
     * provider, so all DAOs are produced through the same session object.
     */
    private Provider<DaoSession> provideDaoSessionProvider;

    private Provider<BlacklistApi> provideBlacklistApiProvider;

    /**
     * Like every DAO provider here, it is not wrapped in DoubleCheck. Each get() asks
     * DatabaseModule again, and the repository that takes it keeps whichever DAO it received when
     * the repository was first created.
     */
    private Provider<DAOBlacklist> provideDAOBlacklistProvider;

    private Provider<BlacklistRepository> blacklistRepositoryProvider;

    private Provider<DAOLogImutavel> provideDAOLogImutavelProvider;

    private Provider<LogImutavelApi> provideLogImutavelApiProvider;

    private Provider<LogImutavelRepository> logImutavelRepositoryProvider;

    private Provider<DAOTentativaReconhecimentoFacial> provideDAOTentativaReconhecimentoFacialProvider;

    private Provider<ReconhecimentoFacialApi> provideReconhecimentoFacilApiProvider;

    /**
     * Built from its own DAO and the facial recognition API. TentativaReconhecimentoFacialUseCase
     * is its only consumer among the helpers below.
     */
    private Provider<TentativaReconhecimentoFacialRepository> tentativaReconhecimentoFacialRepositoryProvider;

    private Provider<VistoriaApi> provideVistoriaApiProvider;

    private Provider<DAOVistoria> provideDAOVistoriaProvider;

    /**
     * Shared widely. The tentativa, checklist, mídia and vistoria use cases all receive this one
     * repository through get().
     */
    private Provider<VistoriaRepository> vistoriaRepositoryProvider;

    private Provider<LocaisAutorizadosApi> provideLocaisAutorizadosApiProvider;

    private Provider<DAOLocalAutorizado> provideDAOLocalAutorizadoProvider;

    private Provider<LocaisAutorizadosRepository> locaisAutorizadosRepositoryProvider;

    private Provider<DAOVistoriaDadosVeiculo> provideDAOVistoriaDadosVeiculoProvider;

    private Provider<DadosVeiculoApi> provideDadosVeiculoApiProvider;

    /**
     * Used by four use cases: locais autorizados, dados do veículo, serviço IA and vistoria. Each
     * of them gets the same instance.
     */
    private Provider<VistoriaDadosVeiculoRepository> vistoriaDadosVeiculoRepositoryProvider;

    private Provider<DAOVistoriaMidia> provideDAOVistoriaMidiaProvider;

    private Provider<VistoriaMidiaRepository> vistoriaMidiaRepositoryProvider;

    private Provider<DAOVistoriaMidiaHash> provideDAOVistoriaMidiaHashProvider;

    private Provider<VistoriaMidiaHashRepository> vistoriaMidiaHashRepositoryProvider;

    private Provider<DAOOrdemServico> provideDAOOrdemServicoProvider;

    private Provider<OrdemServicoApi> provideOrdemServicoApiProvider;

    private Provider<OrdemServicoRepository> ordemServicoRepositoryProvider;

    private Provider<DAOServicoIA> provideDAOServicoIAProvider;

    /**
     * Passed to two repositories, servico IA and checklist. Because it is wrapped in DoubleCheck,
     * both end up holding the same API client object.
     */
    private Provider<AntiFraudeApi> provideAntiFraudeApiProvider;

    private Provider<ServicoIaRepository> servicoIaRepositoryProvider;

    private Provider<DAOVistoriaChecklist> provideDAOVistoriaChecklistProvider;

    private Provider<VistoriaChecklistRepository> vistoriaChecklistRepositoryProvider;

    private Provider<DAOVistoriaReconhecimentoFacial> provideDAOVistoriaReconhecimentoFacialProvider;

    private Provider<VistoriaReconhecimentoFacialRepository> vistoriaReconhecimentoFacialRepositoryProvider;

    private Provider<OcrApi> provideOcrApiProvider;

    /**
     * Built from the OCR API alone. servicoIaUseCase is its only consumer in this component.
     */
    private Provider<OcrRepository> ocrRepositoryProvider;

    private Provider<DAOVistoriaMidiaJustificativaOcr> provideDAOVistoriaMidiaJustificativaOcrProvider;

    private Provider<VistoriaMidiaJustificativaOcrRepository> vistoriaMidiaJustificativaOcrRepositoryProvider;

    /**
     * Consumed only by vistoriaDadosVeiculoUseCase, which receives it together with the user
     * repository below.
     */
    private Provider<InstituicaoRepository> instituicaoRepositoryProvider;

    private Provider<UsuarioRepository> usuarioRepositoryProvider;

    private Provider<ModalidadeApi> provideModalidadeApiProvider;

    private Provider<DAOModalidade> provideDAOModalidadeProvider;

    private Provider<ModalidadeRepository> modalidadeRepositoryProvider;

    private Provider<LaudoApi> provideLaudoApiProvider;

    private Provider<LaudoRepository> laudoRepositoryProvider;

    private Provider<AnaliseAvariaApi> provideAnaliseAvariaApiProvider;

    private Provider<DAOAnalise> provideDAOAnaliseProvider;

    private Provider<AnaliseAvariaRepository> analiseAvariaRepositoryProvider;

    private Provider<VeiculoApi> provideVeiculoApiProvider;

    private Provider<VeiculoRepository> veiculoRepositoryProvider;

    private Provider<CidadeApi> provideCidadeAPIProvider;

    private Provider<CidadeRepository> cidadeRepositoryProvider;

    /**
     * Single location client. locationRepository() wraps it in a new LocationRepository on each
     * injection, so every such repository talks to the same client.
     */
    private Provider<FusedLocationProviderClient> provideFusedLocationProviderClientProvider;

    /**
     * Stores the database module for the later DAO helpers, then runs the three initialize steps
     * in order. The order matters: each factory is handed the current value of earlier provider
     * fields. A field read before it is assigned would be passed as null, and the failure would
     * show up only on the first get().
     */
    private AppComponentImpl(AppModule appModuleParam, NetworkModule networkModuleParam,
        DatabaseModule databaseModuleParam) {
      // Placement here is harmless: the helper methods read this field only after construction has
      // finished.
      this.databaseModule = databaseModuleParam;
      initialize(appModuleParam, networkModuleParam, databaseModuleParam);
      // Reads provideDaoSessionProvider and provideRetrofitProvider, which are set in initialize.
      // Running this step first would hand null to every factory it creates.
      initialize2(appModuleParam, networkModuleParam, databaseModuleParam);
      // Also depends on the session and Retrofit providers from the first step. What it adds is
      // read only by helpers that run after construction, so it must stay last, or at least after
      // initialize.
      initialize3(appModuleParam, networkModuleParam, databaseModuleParam);

    }

    /**
     * Sets up the root providers and the first group of repositories. The lines follow dependency
     * order: application before preferences and the location client, both of those before
     * Retrofit, Retrofit before each API, DaoSession before each DAO, and each API and DAO before
     * the repository that takes them.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam,
        final DatabaseModule databaseModuleParam) {
      // DoubleCheck wraps the factory so that the first get() calls the module and every later
      // get() returns that same object. This also holds when two threads call get() for the first
      // time at once.
      this.providesApplicationProvider = DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(appModuleParam));
      // Takes the application provider assigned on the line above. Swapping the two lines would
      // capture null here.
      this.providePreferencesProvider = DoubleCheck.provider(DatabaseModule_ProvidePreferencesFactory.create(databaseModuleParam, providesApplicationProvider));
      // Also depends only on the application provider. It is the sole input to
      // locationRepository() further down.
      this.provideFusedLocationProviderClientProvider = DoubleCheck.provider(DatabaseModule_ProvideFusedLocationProviderClientFactory.create(databaseModuleParam, providesApplicationProvider));
      // Needs both the application and the preferences providers, so it must follow them. Every
      // API provider created in the three initialize steps takes this provider.
      this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, providesApplicationProvider, providePreferencesProvider));
      this.provideLoginApiProvider = DoubleCheck.provider(NetworkModule_ProvideLoginApiFactory.create(networkModuleParam, provideRetrofitProvider));
      // The repository wraps only the login API. Being wrapped in DoubleCheck, the same object
      // serves every target that injects a LoginRepository.
      this.loginRepositoryProvider = DoubleCheck.provider(LoginRepository_Factory.create(provideLoginApiProvider));
      this.provideBlacklistApiProvider = DoubleCheck.provider(NetworkModule_ProvideBlacklistApiFactory.create(networkModuleParam, provideRetrofitProvider));
      // Assigned here, before the first DAO on the next line. Every DAO provider in all three
      // steps reads this field, so it cannot move below any of them.
      this.provideDaoSessionProvider = DoubleCheck.provider(DatabaseModule_ProvideDaoSessionFactory.create(databaseModuleParam, providesApplicationProvider));
      // Unscoped: no DoubleCheck. The blacklist repository on the next line calls get() once, at
      // its own first creation, and keeps that DAO.
      this.provideDAOBlacklistProvider = DatabaseModule_ProvideDAOBlacklistFactory.create(databaseModuleParam, provideDaoSessionProvider);
      // Created lazily on first get() from the blacklist API and one DAO, then reused.
      // blacklistUseCase() reads it on every call and always sees this one repository.
      this.blacklistRepositoryProvider = DoubleCheck.provider(BlacklistRepository_Factory.create(provideBlacklistApiProvider, provideDAOBlacklistProvider));
      this.provideDAOLogImutavelProvider = DatabaseModule_ProvideDAOLogImutavelFactory.create(databaseModuleParam, provideDaoSessionProvider);
      this.provideLogImutavelApiProvider = DoubleCheck.provider(NetworkModule_ProvideLogImutavelApiFactory.create(networkModuleParam, provideRetrofitProvider));
      // Takes the DAO first and the API second. Besides feeding logImutavelUseCase(), this same
      // repository is injected directly into ActivityListaVistorias.
      this.logImutavelRepositoryProvider = DoubleCheck.provider(LogImutavelRepository_Factory.create(provideDAOLogImutavelProvider, provideLogImutavelApiProvider));
      this.provideDAOTentativaReconhecimentoFacialProvider = DatabaseModule_ProvideDAOTentativaReconhecimentoFacialFactory.create(databaseModuleParam, provideDaoSessionProvider);
      this.provideReconhecimentoFacilApiProvider = DoubleCheck.provider(NetworkModule_ProvideReconhecimentoFacilApiFactory.create(networkModuleParam, provideRetrofitProvider));
      // Built from the unscoped facial recognition DAO and the API created just above. Both
      // providers must already be assigned, which the two preceding lines ensure.
      this.tentativaReconhecimentoFacialRepositoryProvider = DoubleCheck.provider(TentativaReconhecimentoFacialRepository_Factory.create(provideDAOTentativaReconhecimentoFacialProvider, provideReconhecimentoFacilApiProvider));
      this.provideVistoriaApiProvider = DoubleCheck.provider(NetworkModule_ProvideVistoriaApiFactory.create(networkModuleParam, provideRetrofitProvider));
      this.provideDAOVistoriaProvider = DatabaseModule_ProvideDAOVistoriaFactory.create(databaseModuleParam, provideDaoSessionProvider);
      // Takes the vistoria API and an unscoped DAO. The dAOVistoria() helper below builds a DAO
      // through the same module method, separately from the one this repository holds.
      this.vistoriaRepositoryProvider = DoubleCheck.provider(VistoriaRepository_Factory.create(provideVistoriaApiProvider, provideDAOVistoriaProvider));
      this.provideLocaisAutorizadosApiProvider = DoubleCheck.provider(NetworkModule_ProvideLocaisAutorizadosApiFactory.create(networkModuleParam, provideRetrofitProvider));
      this.provideDAOLocalAutorizadoProvider = DatabaseModule_ProvideDAOLocalAutorizadoFactory.create(databaseModuleParam, provideDaoSessionProvider);
      // Pairs the API with its DAO. locaisAutorizadosUseCase() also pulls in the vehicle data
      // repository, which is created on the next three lines; this works because use cases are
      // built only after construction.
      this.locaisAutorizadosRepositoryProvider = DoubleCheck.provider(LocaisAutorizadosRepository_Factory.create(provideLocaisAutorizadosApiProvider, provideDAOLocalAutorizadoProvider));
      this.provideDAOVistoriaDadosVeiculoProvider = DatabaseModule_ProvideDAOVistoriaDadosVeiculoFactory.create(databaseModuleParam, provideDaoSessionProvider);
      this.provideDadosVeiculoApiProvider = DoubleCheck.provider(NetworkModule_ProvideDadosVeiculoApiFactory.create(networkModuleParam, provideRetrofitProvider));
      // Last assignment of the first step. Its DAO and API are created on the two lines just
      // before it.
      this.vistoriaDadosVeiculoRepositoryProvider = DoubleCheck.provider(VistoriaDadosVeiculoRepository_Factory.create(provideDAOVistoriaDadosVeiculoProvider, provideDadosVeiculoApiProvider));
    }

    /**
     * Adds the providers for media, media hash, service orders, AI service, checklist, facial
     * recognition records, OCR, institution, user and modalidade. It reuses the session and
     * Retrofit providers from initialize and must run after it.
     */
    @SuppressWarnings("unchecked")
    private void initialize2(final AppModule appModuleParam,
        final NetworkModule networkModuleParam, final DatabaseModule databaseModuleParam) {
      this.provideDAOVistoriaMidiaProvider = DatabaseModule_ProvideDAOVistoriaMidiaFactory.create(databaseModuleParam, provideDaoSessionProvider);
      // The media repository takes only its DAO, with no API. It is shared by the serviço IA,
      // mídia hash, mídia and vistoria use cases.
      this.vistoriaMidiaRepositoryProvider = DoubleCheck.provider(VistoriaMidiaRepository_Factory.create(provideDAOVistoriaMidiaProvider));
      this.provideDAOVistoriaMidiaHashProvider = DatabaseModule_ProvideDAOVistoriaMidiaHashFactory.create(databaseModuleParam, provideDaoSessionProvider);
      // Also DAO-only. The vistoria use case receives it directly as well as through
      // vistoriaMidiaHashUseCase().
      this.vistoriaMidiaHashRepositoryProvider = DoubleCheck.provider(VistoriaMidiaHashRepository_Factory.create(provideDAOVistoriaMidiaHashProvider));
      this.provideDAOOrdemServicoProvider = DatabaseModule_ProvideDAOOrdemServicoFactory.create(databaseModuleParam, provideDaoSessionProvider);
      this.provideOrdemServicoApiProvider = DoubleCheck.provider(NetworkModule_ProvideOrdemServicoApiFactory.create(networkModuleParam, provideRetrofitProvider));
      // Takes the DAO first and the API second. ordemServicoUseCase() is its only consumer here;
      // ActivityVistoriaEnvio gets a separate DAO through dAOOrdemServico().
      this.ordemServicoRepositoryProvider = DoubleCheck.provider(OrdemServicoRepository_Factory.create(provideDAOOrdemServicoProvider, provideOrdemServicoApiProvider));
      this.provideDAOServicoIAProvider = DatabaseModule_ProvideDAOServicoIAFactory.create(databaseModuleParam, provideDaoSessionProvider);
      this.provideAntiFraudeApiProvider = DoubleCheck.provider(NetworkModule_ProvideAntiFraudeApiFactory.create(networkModuleParam, provideRetrofitProvider));
      // Built from the AI-service DAO and the anti-fraud API. The vistoria use case also takes it
      // directly, besides reaching it through servicoIaUseCase().
      this.servicoIaRepositoryProvider = DoubleCheck.provider(ServicoIaRepository_Factory.create(provideDAOServicoIAProvider, provideAntiFraudeApiProvider));
      this.provideDAOVistoriaChecklistProvider = DatabaseModule_ProvideDAOVistoriaChecklistFactory.create(databaseModuleParam, provideDaoSessionProvider);
      // Receives the same anti-fraud provider as the repository two lines up. Both therefore hold
      // one client object.
      this.vistoriaChecklistRepositoryProvider = DoubleCheck.provider(VistoriaChecklistRepository_Factory.create(provideDAOVistoriaChecklistProvider, provideAntiFraudeApiProvider));
      this.provideDAOVistoriaReconhecimentoFacialProvider = DatabaseModule_ProvideDAOVistoriaReconhecimentoFacialFactory.create(databaseModuleParam, provideDaoSessionProvider);
      // DAO-only. vistoriaReconhecimentoFacialUseCase() is its single consumer.
      this.vistoriaReconhecimentoFacialRepositoryProvider = DoubleCheck.provider(VistoriaReconhecimentoFacialRepository_Factory.create(provideDAOVistoriaReconhecimentoFacialProvider));
      this.provideOcrApiProvider = DoubleCheck.provider(NetworkModule_ProvideOcrApiFactory.create(networkModuleParam, provideRetrofitProvider));
      // Built from the OCR API alone; no DAO is involved.
      this.ocrRepositoryProvider = DoubleCheck.provider(OcrRepository_Factory.create(provideOcrApiProvider));
      this.provideDAOVistoriaMidiaJustificativaOcrProvider = DatabaseModule_ProvideDAOVistoriaMidiaJustificativaOcrFactory.create(databaseModuleParam, provideDaoSessionProvider);
      // DAO-only. It feeds both vistoriaMidiaJustificativaOcrUseCase() and servicoIaUseCase().
      this.vistoriaMidiaJustificativaOcrRepositoryProvider = DoubleCheck.provider(VistoriaMidiaJustificativaOcrRepository_Factory.create(provideDAOVistoriaMidiaJustificativaOcrProvider));
      this.provideInstituicaoApiProvider = DoubleCheck.provider(NetworkModule_ProvideInstituicaoApiFactory.create(networkModuleParam, provideRetrofitProvider));
      // API-only. Its one consumer is vistoriaDadosVeiculoUseCase().
      this.instituicaoRepositoryProvider = DoubleCheck.provider(InstituicaoRepository_Factory.create(provideInstituicaoApiProvider));
      this.provideUsuarioApiProvider = DoubleCheck.provider(NetworkModule_ProvideUsuarioApiFactory.create(networkModuleParam, provideRetrofitProvider));
      // API-only, with the same single consumer as the institution repository above.
      this.usuarioRepositoryProvider = DoubleCheck.provider(UsuarioRepository_Factory.create(provideUsuarioApiProvider));
      this.provideModalidadeApiProvider = DoubleCheck.provider(NetworkModule_ProvideModalidadeApiFactory.create(networkModuleParam, provideRetrofitProvider));
      this.provideDAOModalidadeProvider = DatabaseModule_ProvideDAOModalidadeFactory.create(databaseModuleParam, provideDaoSessionProvider);
      // Takes the API first and the DAO second. modalidadeUseCase() wraps it on every call, so all
      // modalidade use cases share this one repository.
      this.modalidadeRepositoryProvider = DoubleCheck.provider(ModalidadeRepository_Factory.create(provideModalidadeApiProvider, provideDAOModalidadeProvider));
    }

    /**
     * Last group: report, damage analysis, vehicle and city. Nothing here is read by the earlier
     * steps, but this step needs Retrofit and the DaoSession, so it can only run after initialize.
     */
    @SuppressWarnings("unchecked")
    private void initialize3(final AppModule appModuleParam,
        final NetworkModule networkModuleParam, final DatabaseModule databaseModuleParam) {
      this.provideLaudoApiProvider = DoubleCheck.provider(NetworkModule_ProvideLaudoApiFactory.create(networkModuleParam, provideRetrofitProvider));
      // API-only. Besides LaudoUseCase, it is injected directly into ActivityVistoriaRetificar and
      // ActivityVistoriaIniciar.
      this.laudoRepositoryProvider = DoubleCheck.provider(LaudoRepository_Factory.create(provideLaudoApiProvider));
      this.provideAnaliseAvariaApiProvider = DoubleCheck.provider(NetworkModule_ProvideAnaliseAvariaApiFactory.create(networkModuleParam, provideRetrofitProvider));
      this.provideDAOAnaliseProvider = DatabaseModule_ProvideDAOAnaliseFactory.create(databaseModuleParam, provideDaoSessionProvider);
      // Takes the API first and the DAO second. The two analysis activities receive this
      // repository directly, and AnaliseAvariaUseCase wraps the same instance.
      this.analiseAvariaRepositoryProvider = DoubleCheck.provider(AnaliseAvariaRepository_Factory.create(provideAnaliseAvariaApiProvider, provideDAOAnaliseProvider));
      this.provideVeiculoApiProvider = DoubleCheck.provider(NetworkModule_ProvideVeiculoApiFactory.create(networkModuleParam, provideRetrofitProvider));
      // API-only. veiculoUseCase() pairs it with the city repository created two lines below.
      this.veiculoRepositoryProvider = DoubleCheck.provider(VeiculoRepository_Factory.create(provideVeiculoApiProvider));
      this.provideCidadeAPIProvider = DoubleCheck.provider(NetworkModule_ProvideCidadeAPIFactory.create(networkModuleParam, provideRetrofitProvider));
      // Its only consumer is veiculoUseCase(). Since that helper runs only after construction, the
      // ordering within this step is enough.
      this.cidadeRepositoryProvider = DoubleCheck.provider(CidadeRepository_Factory.create(provideCidadeAPIProvider));
    }

    /**
     * Builds a new LocationRepository on every call, around the single location client. Each
     * target, and each LocationService, therefore holds its own repository object over one shared
     * client.
     */
    private LocationRepository locationRepository() {
      return new LocationRepository(provideFusedLocationProviderClientProvider.get());
    }

    /**
     * Returns a new use case per call, built from three shared objects. ActivitySplash and
     * ActivityListaBlacklist call this twice during one injection, so their BaseActivity field and
     * their own field hold two distinct BlacklistUseCase objects backed by one repository.
     */
    private BlacklistUseCase blacklistUseCase() {
      return new BlacklistUseCase(providesApplicationProvider.get(), providePreferencesProvider.get(), blacklistRepositoryProvider.get());
    }

    /**
     * Argument order is application, repository, preferences, unlike most use cases, which pass
     * preferences second. Each call yields a new object. vistoriaMidiaUseCase() and
     * vistoriaUseCase() each make their own copy.
     */
    private LogImutavelUseCase logImutavelUseCase() {
      return new LogImutavelUseCase(providesApplicationProvider.get(), logImutavelRepositoryProvider.get(), providePreferencesProvider.get());
    }

    /**
     * Receives VistoriaRepository as well as its own repository. It is built anew on each call,
     * for example once for ActivityLogin and once inside every vistoriaUseCase() call.
     */
    private TentativaReconhecimentoFacialUseCase tentativaReconhecimentoFacialUseCase() {
      return new TentativaReconhecimentoFacialUseCase(providesApplicationProvider.get(), providePreferencesProvider.get(), tentativaReconhecimentoFacialRepositoryProvider.get(), vistoriaRepositoryProvider.get());
    }

    /**
     * Calls the same static module method that provideDAOVistoriaProvider uses, passing the stored
     * module and the shared session. Each call asks the module again, so the result is independent
     * of the DAO that VistoriaRepository holds.
     */
    private DAOVistoria dAOVistoria() {
      return DatabaseModule_ProvideDAOVistoriaFactory.provideDAOVistoria(databaseModule, provideDaoSessionProvider.get());
    }

    /**
     * Takes no application argument. It reads the vehicle data repository along with its own, and
     * every call returns a new object around those two shared repositories.
     */
    private LocaisAutorizadosUseCase locaisAutorizadosUseCase() {
      return new LocaisAutorizadosUseCase(providePreferencesProvider.get(), locaisAutorizadosRepositoryProvider.get(), vistoriaDadosVeiculoRepositoryProvider.get());
    }

    /**
     * Combines four shared objects: vehicle data, institution and user repositories, plus
     * preferences. A new use case is made on each call.
     */
    private VistoriaDadosVeiculoUseCase vistoriaDadosVeiculoUseCase() {
      return new VistoriaDadosVeiculoUseCase(vistoriaDadosVeiculoRepositoryProvider.get(), instituicaoRepositoryProvider.get(), usuarioRepositoryProvider.get(), providePreferencesProvider.get());
    }

    /**
     * Thin wrapper built anew per call. It is used inside vistoriaUseCase() and injected into
     * three activities.
     */
    private OrdemServicoUseCase ordemServicoUseCase() {
      return new OrdemServicoUseCase(ordemServicoRepositoryProvider.get(), providePreferencesProvider.get());
    }

    /**
     * Holds VistoriaRepository besides the checklist repository, both shared. A new object on
     * every call.
     */
    private VistoriaChecklistUseCase vistoriaChecklistUseCase() {
      return new VistoriaChecklistUseCase(providesApplicationProvider.get(), vistoriaChecklistRepositoryProvider.get(), providePreferencesProvider.get(), vistoriaRepositoryProvider.get());
    }

    /**
     * New per call. It is used both inside vistoriaUseCase() and directly by
     * ActivityVistoriaEnvio.
     */
    private VistoriaReconhecimentoFacialUseCase vistoriaReconhecimentoFacialUseCase() {
      return new VistoriaReconhecimentoFacialUseCase(providesApplicationProvider.get(), providePreferencesProvider.get(), vistoriaReconhecimentoFacialRepositoryProvider.get());
    }

    /**
     * Seven arguments, five of them repositories: AI service, media, vehicle data, OCR and OCR
     * justification. Each call makes a new use case, and vistoriaMidiaUseCase() calls this once
     * more for its own copy.
     */
    private ServicoIaUseCase servicoIaUseCase() {
      return new ServicoIaUseCase(providesApplicationProvider.get(), servicoIaRepositoryProvider.get(), vistoriaMidiaRepositoryProvider.get(), vistoriaDadosVeiculoRepositoryProvider.get(), ocrRepositoryProvider.get(), vistoriaMidiaJustificativaOcrRepositoryProvider.get(), providePreferencesProvider.get());
    }

    /**
     * Takes the media repository as well as the hash repository. A new object per call, one of
     * them nested in every vistoriaMidiaUseCase().
     */
    private VistoriaMidiaHashUseCase vistoriaMidiaHashUseCase() {
      return new VistoriaMidiaHashUseCase(providesApplicationProvider.get(), providePreferencesProvider.get(), vistoriaMidiaHashRepositoryProvider.get(), vistoriaMidiaRepositoryProvider.get());
    }

    /**
     * Builds four nested use cases on every call: serviço IA, mídia hash, locais autorizados and
     * log imutável. One call yields five new use-case objects, all sharing the repositories held
     * by the component.
     */
    private VistoriaMidiaUseCase vistoriaMidiaUseCase() {
      return new VistoriaMidiaUseCase(providesApplicationProvider.get(), providePreferencesProvider.get(), vistoriaMidiaRepositoryProvider.get(), servicoIaUseCase(), vistoriaMidiaHashUseCase(), vistoriaRepositoryProvider.get(), locaisAutorizadosUseCase(), logImutavelUseCase());
    }

    /**
     * The smallest use case: one repository, new on each call.
     */
    private VistoriaMidiaJustificativaOcrUseCase vistoriaMidiaJustificativaOcrUseCase() {
      return new VistoriaMidiaJustificativaOcrUseCase(vistoriaMidiaJustificativaOcrRepositoryProvider.get());
    }

    /**
     * The largest graph per call. Counting nested helpers, one call creates 12 use-case objects:
     * this one, seven it builds directly, and the four nested inside vistoriaMidiaUseCase().
     * Targets that call it twice get 24 objects, yet every repository beneath them is the same
     * shared instance.
     */
    private VistoriaUseCase vistoriaUseCase() {
      return new VistoriaUseCase(providesApplicationProvider.get(), providePreferencesProvider.get(), vistoriaRepositoryProvider.get(), vistoriaMidiaRepositoryProvider.get(), vistoriaMidiaHashRepositoryProvider.get(), ordemServicoUseCase(), servicoIaRepositoryProvider.get(), vistoriaDadosVeiculoRepositoryProvider.get(), vistoriaChecklistUseCase(), vistoriaReconhecimentoFacialUseCase(), tentativaReconhecimentoFacialUseCase(), vistoriaMidiaUseCase(), vistoriaMidiaJustificativaOcrUseCase(), logImutavelUseCase());
    }

    /**
     * Asks the module for a new DAO on every call. BaseVistoriaActivity targets receive this
     * directly; it may be a different DAO object from the one LogImutavelRepository holds, though
     * both come through the same session.
     */
    private DAOLogImutavel dAOLogImutavel() {
      return DatabaseModule_ProvideDAOLogImutavelFactory.provideDAOLogImutavel(databaseModule, provideDaoSessionProvider.get());
    }

    /**
     * Wraps the shared modalidade repository in a new use case per call. AtualizarTask and three
     * activities each get their own.
     */
    private ModalidadeUseCase modalidadeUseCase() {
      return new ModalidadeUseCase(modalidadeRepositoryProvider.get());
    }

    /**
     * Pairs the shared report repository with preferences. Only ActivityRelatorios receives it.
     */
    private LaudoUseCase laudoUseCase() {
      return new LaudoUseCase(laudoRepositoryProvider.get(), providePreferencesProvider.get());
    }

    /**
     * New per call around the shared analysis repository. ActivityAnaliseConsultar receives both
     * this and the bare repository, so both paths reach one repository.
     */
    private AnaliseAvariaUseCase analiseAvariaUseCase() {
      return new AnaliseAvariaUseCase(analiseAvariaRepositoryProvider.get());
    }

    /**
     * Combines the vehicle and city repositories. It is built anew for each of the three
     * activities that inject it.
     */
    private VeiculoUseCase veiculoUseCase() {
      return new VeiculoUseCase(veiculoRepositoryProvider.get(), cidadeRepositoryProvider.get());
    }

    /**
     * Asks the module directly, as dAOVistoria() does. Only ActivityVistoriaEnvio receives this
     * DAO.
     */
    private DAOOrdemServico dAOOrdemServico() {
      return DatabaseModule_ProvideDAOOrdemServicoFactory.provideDAOOrdemServico(databaseModule, provideDaoSessionProvider.get());
    }

    /**
     * Asks the module again on each call. ActivityVistoriaEnvio and ServicosIaCorountine each get
     * their own DAO object.
     */
    private DAOServicoIA dAOServicoIA() {
      return DatabaseModule_ProvideDAOServicoIAFactory.provideDAOServicoIA(databaseModule, provideDaoSessionProvider.get());
    }

    /**
     * Runs the five BaseActivity injections first, then the splash screen's own two. Preferences
     * are the same object both times. blacklistUseCase() runs twice, so the base field and the
     * splash field hold separate BlacklistUseCase objects over one repository.
     */
    private ActivitySplash injectActivitySplash(ActivitySplash instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      // A new LocationRepository for this target only. The location client inside it is shared
      // with every other target.
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      ActivitySplash_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivitySplash_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      return instance;
    }

    /**
     * ActivityLogin gets preferences and LoginRepository twice. Both are held once per component,
     * so each pair of fields points at one object. Only the facial recognition attempt use case is
     * newly built for its own fields.
     */
    private ActivityLogin injectActivityLogin(ActivityLogin instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      ActivityLogin_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityLogin_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      // Creates a fresh attempt use case, which carries VistoriaRepository besides its own
      // repository.
      ActivityLogin_MembersInjector.injectTentativaReconhecimentoFacialUseCase(instance, tentativaReconhecimentoFacialUseCase());
      return instance;
    }

    /**
     * Base injections, then three fields of its own. locaisAutorizadosUseCase() is called here
     * once, giving this target its own instance over the shared repositories.
     */
    private ActivityRegistraPonto injectActivityRegistraPonto(ActivityRegistraPonto instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      ActivityRegistraPonto_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityRegistraPonto_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      ActivityRegistraPonto_MembersInjector.injectLocalautorizadosUseCase(instance, locaisAutorizadosUseCase());
      return instance;
    }

    /**
     * Only preferences are set. None of the BaseActivity injections run for this target, so
     * whatever those fields hold elsewhere is left untouched here.
     */
    private ActivityImagem injectActivityImagem(ActivityImagem instance) {
      ActivityImagem_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      return instance;
    }

    /**
     * Sets the base five, then four fields of its own. The VistoriaUseCase injected here contains
     * its own VistoriaMidiaUseCase, which is a different object from the one injected on the
     * following line.
     */
    private ActivityVideoSPCameraX injectActivityVideoSPCameraX(ActivityVideoSPCameraX instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      ActivityVideoSPCameraX_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityVideoSPCameraX_MembersInjector.injectVistoriaUseCase(instance, vistoriaUseCase());
      ActivityVideoSPCameraX_MembersInjector.injectVistoriaMidiaUseCase(instance, vistoriaMidiaUseCase());
      ActivityVideoSPCameraX_MembersInjector.injectLocalAutorizadosUseCase(instance, locaisAutorizadosUseCase());
      return instance;
    }

    /**
     * Receives only the BaseActivity injections; nothing specific to this target is set.
     */
    private ActivityVideoOrientacao injectActivityVideoOrientacao(ActivityVideoOrientacao instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      return instance;
    }

    /**
     * Base five plus preferences once more. Both preference fields receive the same object.
     */
    private ActivityConfiguracoes injectActivityConfiguracoes(ActivityConfiguracoes instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      ActivityConfiguracoes_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      return instance;
    }

    /**
     * Adds the BaseVistoriaActivity pair after the base five, then seven fields of its own.
     * vistoriaUseCase() runs twice, and mídia, serviço IA and mídia hash use cases are each built
     * again, so no two use-case fields share an object while all repositories are shared.
     */
    private ActivityEditarImagem injectActivityEditarImagem(ActivityEditarImagem instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      // Gets a new DAO from the module for this target. It is not the DAO held by
      // LogImutavelRepository.
      BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, dAOLogImutavel());
      // This VistoriaUseCase is built separately from the one set by the vistoria-use-case
      // injection further down, so the two fields never point at the same object.
      BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCase());
      ActivityEditarImagem_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityEditarImagem_MembersInjector.injectVistoriaMidiaUseCase(instance, vistoriaMidiaUseCase());
      ActivityEditarImagem_MembersInjector.injectVistoriaDadosVeiculoUseCase(instance, vistoriaDadosVeiculoUseCase());
      ActivityEditarImagem_MembersInjector.injectServicoIaUseCase(instance, servicoIaUseCase());
      ActivityEditarImagem_MembersInjector.injectVistoriaUseCase(instance, vistoriaUseCase());
      ActivityEditarImagem_MembersInjector.injectVistoriaMidiaJustificativaOcrUseCase(instance, vistoriaMidiaJustificativaOcrUseCase());
      ActivityEditarImagem_MembersInjector.injectVistoriaMidiaHashUseCase(instance, vistoriaMidiaHashUseCase());
      return instance;
    }

    /**
     * Vistoria base pair, then its own fields. The DAO from dAOVistoria() is a new module result,
     * separate from the DAO held by VistoriaRepository.
     */
    private ActivityEditarVideo injectActivityEditarVideo(ActivityEditarVideo instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, dAOLogImutavel());
      BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCase());
      ActivityEditarVideo_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityEditarVideo_MembersInjector.injectDaoVistoria(instance, dAOVistoria());
      ActivityEditarVideo_MembersInjector.injectVistoriaMidiaUseCase(instance, vistoriaMidiaUseCase());
      return instance;
    }

    /**
     * Same double blacklist injection as the splash screen: base and own fields hold two distinct
     * use cases over one repository.
     */
    private ActivityListaBlacklist injectActivityListaBlacklist(ActivityListaBlacklist instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      ActivityListaBlacklist_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityListaBlacklist_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      return instance;
    }

    /**
     * Base five, then preferences and a new modalidade use case.
     */
    private ActivityModalidade injectActivityModalidade(ActivityModalidade instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      ActivityModalidade_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityModalidade_MembersInjector.injectModalidadeUseCase(instance, modalidadeUseCase());
      return instance;
    }

    /**
     * Base five, then preferences and a new locais autorizados use case.
     */
    private ActivityPatios injectActivityPatios(ActivityPatios instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      ActivityPatios_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityPatios_MembersInjector.injectLocaisAutorizadosUseCase(instance, locaisAutorizadosUseCase());
      return instance;
    }

    /**
     * Takes the vistoria base pair even though its own fields are just preferences and a service
     * order use case. The monitor field alone costs a full vistoriaUseCase() graph of 12 objects.
     */
    private ActivityListaOs injectActivityListaOs(ActivityListaOs instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, dAOLogImutavel());
      BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCase());
      ActivityListaOs_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityListaOs_MembersInjector.injectOrdemServicoUseCase(instance, ordemServicoUseCase());
      return instance;
    }

    /**
     * Base five, then preferences, a vistoria use case and a report use case, all built for this
     * target.
     */
    private ActivityRelatorios injectActivityRelatorios(ActivityRelatorios instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      ActivityRelatorios_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityRelatorios_MembersInjector.injectVistoriaUseCase(instance, vistoriaUseCase());
      ActivityRelatorios_MembersInjector.injectLaudoUseCase(instance, laudoUseCase());
      return instance;
    }

    /**
     * Has no preferences field of its own: only the base five plus one vistoria use case.
     */
    private ActivityCancelarVistoriaPendente injectActivityCancelarVistoriaPendente(
        ActivityCancelarVistoriaPendente instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      ActivityCancelarVistoriaPendente_MembersInjector.injectVistoriaUseCase(instance, vistoriaUseCase());
      return instance;
    }

    /**
     * The widest injection: 18 calls, 11 of them this activity's own. vistoriaUseCase() runs
     * twice, and mídia, checklist, ordem de serviço, locais autorizados and tentativa use cases
     * are built again separately. The objects inside the two VistoriaUseCase instances are
     * therefore distinct from those in the sibling fields.
     */
    private ActivityVistoria injectActivityVistoria(ActivityVistoria instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, dAOLogImutavel());
      BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCase());
      ActivityVistoria_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityVistoria_MembersInjector.injectVistoriaUseCase(instance, vistoriaUseCase());
      ActivityVistoria_MembersInjector.injectVistoriaChecklistUseCase(instance, vistoriaChecklistUseCase());
      ActivityVistoria_MembersInjector.injectVistoriaMidiaUseCase(instance, vistoriaMidiaUseCase());
      ActivityVistoria_MembersInjector.injectVistoriaMidiaHashUseCase(instance, vistoriaMidiaHashUseCase());
      ActivityVistoria_MembersInjector.injectVistoriaMidiaJustificativaOcrUseCase(instance, vistoriaMidiaJustificativaOcrUseCase());
      ActivityVistoria_MembersInjector.injectOrdemServicoUseCase(instance, ordemServicoUseCase());
      ActivityVistoria_MembersInjector.injectLocaisAutorizadosUseCase(instance, locaisAutorizadosUseCase());
      ActivityVistoria_MembersInjector.injectVistoriaDadosVeiculoUseCase(instance, vistoriaDadosVeiculoUseCase());
      ActivityVistoria_MembersInjector.injectServicoIaUseCase(instance, servicoIaUseCase());
      ActivityVistoria_MembersInjector.injectTentativaReconhecimentoFacialUseCase(instance, tentativaReconhecimentoFacialUseCase());
      return instance;
    }

    /**
     * Vistoria base pair, then preferences and a second VistoriaUseCase distinct from the monitor
     * one.
     */
    private ActivityVistoriaLaudoEmitido injectActivityVistoriaLaudoEmitido(
        ActivityVistoriaLaudoEmitido instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, dAOLogImutavel());
      BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCase());
      ActivityVistoriaLaudoEmitido_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityVistoriaLaudoEmitido_MembersInjector.injectVistoriaUseCase(instance, vistoriaUseCase());
      return instance;
    }

    /**
     * Receives AnaliseAvariaRepository directly and again inside a new AnaliseAvariaUseCase. Both
     * paths lead to the same repository object.
     */
    private ActivityAnaliseConsultar injectActivityAnaliseConsultar(ActivityAnaliseConsultar instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, dAOLogImutavel());
      BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCase());
      ActivityAnaliseConsultar_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityAnaliseConsultar_MembersInjector.injectVistoriaUseCase(instance, vistoriaUseCase());
      ActivityAnaliseConsultar_MembersInjector.injectAnaliseAvariaRepository(instance, analiseAvariaRepositoryProvider.get());
      ActivityAnaliseConsultar_MembersInjector.injectVistoriaDadosVeiculoUseCase(instance, vistoriaDadosVeiculoUseCase());
      ActivityAnaliseConsultar_MembersInjector.injectAnaliseAvariaUseCase(instance, analiseAvariaUseCase());
      return instance;
    }

    /**
     * Like the consult screen, it holds the repository directly, but gets no analysis use case.
     */
    private ActivityAnaliseResultado injectActivityAnaliseResultado(ActivityAnaliseResultado instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, dAOLogImutavel());
      BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCase());
      ActivityAnaliseResultado_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityAnaliseResultado_MembersInjector.injectVistoriaUseCase(instance, vistoriaUseCase());
      ActivityAnaliseResultado_MembersInjector.injectAnaliseAvariaRepository(instance, analiseAvariaRepositoryProvider.get());
      return instance;
    }

    /**
     * Vistoria base pair plus preferences and its own VistoriaUseCase. The monitor and own fields
     * hold two independent graphs.
     */
    private ActivityAnaliseEnvioErro injectActivityAnaliseEnvioErro(
        ActivityAnaliseEnvioErro instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, dAOLogImutavel());
      BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCase());
      ActivityAnaliseEnvioErro_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityAnaliseEnvioErro_MembersInjector.injectVistoriaUseCase(instance, vistoriaUseCase());
      return instance;
    }

    /**
     * Same shape as the error screen: vistoria base pair, preferences and one more
     * VistoriaUseCase.
     */
    private ActivityVistoriaAuditoria injectActivityVistoriaAuditoria(
        ActivityVistoriaAuditoria instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, dAOLogImutavel());
      BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCase());
      ActivityVistoriaAuditoria_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityVistoriaAuditoria_MembersInjector.injectVistoriaUseCase(instance, vistoriaUseCase());
      return instance;
    }

    /**
     * No vistoria base pair, but six fields of its own. LogImutavelRepository is set directly and
     * is the same object that sits inside the base field's LogImutavelUseCase.
     */
    private ActivityListaVistorias injectActivityListaVistorias(ActivityListaVistorias instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      ActivityListaVistorias_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityListaVistorias_MembersInjector.injectVistoriaUseCase(instance, vistoriaUseCase());
      ActivityListaVistorias_MembersInjector.injectServicoIaUseCase(instance, servicoIaUseCase());
      ActivityListaVistorias_MembersInjector.injectTentativaReconhecimentoFacialUseCase(instance, tentativaReconhecimentoFacialUseCase());
      ActivityListaVistorias_MembersInjector.injectAnaliseAvariaUseCase(instance, analiseAvariaUseCase());
      ActivityListaVistorias_MembersInjector.injectLogImutavelRepository(instance, logImutavelRepositoryProvider.get());
      return instance;
    }

    /**
     * Vistoria base pair, then four fields of its own. The mídia use case set here is separate
     * from the ones nested in both VistoriaUseCase fields.
     */
    private ActivityVistoriaAguardandoAuditoria injectActivityVistoriaAguardandoAuditoria(
        ActivityVistoriaAguardandoAuditoria instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, dAOLogImutavel());
      BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCase());
      ActivityVistoriaAguardandoAuditoria_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityVistoriaAguardandoAuditoria_MembersInjector.injectVistoriaUseCase(instance, vistoriaUseCase());
      ActivityVistoriaAguardandoAuditoria_MembersInjector.injectVistoriaChecklistUseCase(instance, vistoriaChecklistUseCase());
      ActivityVistoriaAguardandoAuditoria_MembersInjector.injectVistoriaMidiaUseCase(instance, vistoriaMidiaUseCase());
      return instance;
    }

    /**
     * Vistoria base pair, then preferences, a third VistoriaUseCase path and a separate mídia use
     * case.
     */
    private ActivityVistoriaSituacaoMidiasDetran injectActivityVistoriaSituacaoMidiasDetran(
        ActivityVistoriaSituacaoMidiasDetran instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, dAOLogImutavel());
      BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCase());
      ActivityVistoriaSituacaoMidiasDetran_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityVistoriaSituacaoMidiasDetran_MembersInjector.injectVistoriaUseCase(instance, vistoriaUseCase());
      ActivityVistoriaSituacaoMidiasDetran_MembersInjector.injectVistoriaMidiaUseCase(instance, vistoriaMidiaUseCase());
      return instance;
    }

    /**
     * Vistoria base pair, preferences and its own VistoriaUseCase, with the same double-graph
     * pattern as its siblings.
     */
    private ActivityVistoriaRetomarEnvio injectActivityVistoriaRetomarEnvio(
        ActivityVistoriaRetomarEnvio instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, dAOLogImutavel());
      BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCase());
      ActivityVistoriaRetomarEnvio_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityVistoriaRetomarEnvio_MembersInjector.injectVistoriaUseCase(instance, vistoriaUseCase());
      return instance;
    }

    /**
     * Only preferences; there are no base injections for this fragment.
     */
    private FragmentDadosDispositivo injectFragmentDadosDispositivo(
        FragmentDadosDispositivo instance) {
      FragmentDadosDispositivo_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      return instance;
    }

    /**
     * Only preferences, the same single object every other target receives.
     */
    private FragmentGerais injectFragmentGerais(FragmentGerais instance) {
      FragmentGerais_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      return instance;
    }

    /**
     * Not an activity, so no base injections. Its three use cases are each built anew for this
     * task, over repositories shared with the rest of the component.
     */
    private AtualizarTask injectAtualizarTask(AtualizarTask instance) {
      AtualizarTask_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      AtualizarTask_MembersInjector.injectModalidadeUseCase(instance, modalidadeUseCase());
      AtualizarTask_MembersInjector.injectLocaisAutorizadosUseCase(instance, locaisAutorizadosUseCase());
      AtualizarTask_MembersInjector.injectServicoIaUseCase(instance, servicoIaUseCase());
      return instance;
    }

    /**
     * Receives the shared preferences and the shared LoginRepository, so it sees the same login
     * state objects as every BaseActivity target.
     */
    private SessionHelper injectSessionHelper(SessionHelper instance) {
      SessionHelper_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      SessionHelper_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      return instance;
    }

    /**
     * Only preferences. Any value it writes is visible through the same SharedPreferences object
     * that every other injected target holds.
     */
    private ConfiguracoesUtil injectConfiguracoesUtil(ConfiguracoesUtil instance) {
      ConfiguracoesUtil_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      return instance;
    }

    /**
     * Vistoria base pair, then preferences, a VistoriaUseCase separate from the monitor one, and a
     * new service order use case.
     */
    private ActivityCadastrarOrdemServico injectActivityCadastrarOrdemServico(
        ActivityCadastrarOrdemServico instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, dAOLogImutavel());
      BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCase());
      ActivityCadastrarOrdemServico_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityCadastrarOrdemServico_MembersInjector.injectVistoriaUseCase(instance, vistoriaUseCase());
      ActivityCadastrarOrdemServico_MembersInjector.injectOrdemServicoUseCase(instance, ordemServicoUseCase());
      return instance;
    }

    /**
     * Vistoria base pair, preferences and its own VistoriaUseCase.
     */
    private ActivityVistoriaBuscarRetificacao injectActivityVistoriaBuscarRetificacao(
        ActivityVistoriaBuscarRetificacao instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, dAOLogImutavel());
      BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCase());
      ActivityVistoriaBuscarRetificacao_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityVistoriaBuscarRetificacao_MembersInjector.injectVistoriaUseCase(instance, vistoriaUseCase());
      return instance;
    }

    /**
     * Sets the report repository before preferences; the remaining order follows the listed calls.
     * Its own eight fields match ActivityVistoriaIniciar's set exactly, each with new use cases
     * built for this target.
     */
    private ActivityVistoriaRetificar injectActivityVistoriaRetificar(
        ActivityVistoriaRetificar instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, dAOLogImutavel());
      BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCase());
      // The bare shared repository, the same object LaudoUseCase would wrap.
      ActivityVistoriaRetificar_MembersInjector.injectLaudoRepository(instance, laudoRepositoryProvider.get());
      ActivityVistoriaRetificar_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityVistoriaRetificar_MembersInjector.injectModalidadeUseCase(instance, modalidadeUseCase());
      ActivityVistoriaRetificar_MembersInjector.injectVistoriaUseCase(instance, vistoriaUseCase());
      ActivityVistoriaRetificar_MembersInjector.injectVeiculoUseCase(instance, veiculoUseCase());
      ActivityVistoriaRetificar_MembersInjector.injectLocaisAutorizadosUseCase(instance, locaisAutorizadosUseCase());
      ActivityVistoriaRetificar_MembersInjector.injectVistoriaDadosVeiculoUseCase(instance, vistoriaDadosVeiculoUseCase());
      ActivityVistoriaRetificar_MembersInjector.injectTentativaReconhecimentoFacialUseCase(instance, tentativaReconhecimentoFacialUseCase());
      return instance;
    }

    /**
     * Vistoria base pair, then four fields of its own. The vehicle data and vehicle use cases are
     * built anew, around repositories that ActivityVistoriaIniciar and ActivityVistoriaRetificar
     * also use.
     */
    private ActivityEditarConsultaBin injectActivityEditarConsultaBin(
        ActivityEditarConsultaBin instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, dAOLogImutavel());
      BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCase());
      ActivityEditarConsultaBin_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityEditarConsultaBin_MembersInjector.injectVistoriaUseCase(instance, vistoriaUseCase());
      ActivityEditarConsultaBin_MembersInjector.injectVistoriaDadosVeiculoUseCase(instance, vistoriaDadosVeiculoUseCase());
      ActivityEditarConsultaBin_MembersInjector.injectVeiculoUseCase(instance, veiculoUseCase());
      return instance;
    }

    /**
     * Vistoria base pair, then preferences, its own VistoriaUseCase and a vehicle data use case.
     */
    private ActivityEditarClassificacaoDanos injectActivityEditarClassificacaoDanos(
        ActivityEditarClassificacaoDanos instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, dAOLogImutavel());
      BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCase());
      ActivityEditarClassificacaoDanos_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityEditarClassificacaoDanos_MembersInjector.injectVistoriaUseCase(instance, vistoriaUseCase());
      ActivityEditarClassificacaoDanos_MembersInjector.injectVistoriaDadosVeiculoUseCase(instance, vistoriaDadosVeiculoUseCase());
      return instance;
    }

    /**
     * Eighteen injections. logImutavelUseCase() runs once for the base field and once for this
     * target's own field, giving two objects over one repository. The two DAO helpers add fresh
     * DAOs that no repository holds.
     */
    private ActivityVistoriaEnvio injectActivityVistoriaEnvio(ActivityVistoriaEnvio instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, dAOLogImutavel());
      BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCase());
      ActivityVistoriaEnvio_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityVistoriaEnvio_MembersInjector.injectModalidadeUseCase(instance, modalidadeUseCase());
      ActivityVistoriaEnvio_MembersInjector.injectVistoriaUseCase(instance, vistoriaUseCase());
      ActivityVistoriaEnvio_MembersInjector.injectVistoriaMidiaUseCase(instance, vistoriaMidiaUseCase());
      ActivityVistoriaEnvio_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      ActivityVistoriaEnvio_MembersInjector.injectServicoIaUseCase(instance, servicoIaUseCase());
      ActivityVistoriaEnvio_MembersInjector.injectAnaliseAvariaUseCase(instance, analiseAvariaUseCase());
      // A new DAO from the module, separate from the one inside OrdemServicoRepository.
      ActivityVistoriaEnvio_MembersInjector.injectDaoOrdemServico(instance, dAOOrdemServico());
      // Another new DAO; ServicoIaRepository keeps its own.
      ActivityVistoriaEnvio_MembersInjector.injectDaoServicoIA(instance, dAOServicoIA());
      ActivityVistoriaEnvio_MembersInjector.injectVistoriaReconhecimentoFacialUseCase(instance, vistoriaReconhecimentoFacialUseCase());
      ActivityVistoriaEnvio_MembersInjector.injectTentativaReconhecimentoFacialUseCase(instance, tentativaReconhecimentoFacialUseCase());
      return instance;
    }

    /**
     * Vistoria base pair, preferences and its own VistoriaUseCase.
     */
    private ActivityVistoriaCancelar injectActivityVistoriaCancelar(
        ActivityVistoriaCancelar instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, dAOLogImutavel());
      BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCase());
      ActivityVistoriaCancelar_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityVistoriaCancelar_MembersInjector.injectVistoriaUseCase(instance, vistoriaUseCase());
      return instance;
    }

    /**
     * Takes the full vistoria base pair, yet its only own field is preferences.
     */
    private ActivityVistoriaIniciarSelecao injectActivityVistoriaIniciarSelecao(
        ActivityVistoriaIniciarSelecao instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, dAOLogImutavel());
      BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCase());
      ActivityVistoriaIniciarSelecao_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      return instance;
    }

    /**
     * Vistoria base pair, then preferences and new mídia and serviço IA use cases. The mídia use
     * case again holds a serviço IA use case of its own, distinct from the one set here.
     */
    private ActivityServicoIa injectActivityServicoIa(ActivityServicoIa instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, dAOLogImutavel());
      BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCase());
      ActivityServicoIa_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityServicoIa_MembersInjector.injectVistoriaMidiaUseCase(instance, vistoriaMidiaUseCase());
      ActivityServicoIa_MembersInjector.injectServicoIaUseCase(instance, servicoIaUseCase());
      return instance;
    }

    /**
     * No preferences field of its own. After the vistoria base pair, it takes a new OCR
     * justification use case and a new mídia use case.
     */
    private ActivityJustificativaOcr injectActivityJustificativaOcr(ActivityJustificativaOcr instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, dAOLogImutavel());
      BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCase());
      ActivityJustificativaOcr_MembersInjector.injectVistoriaMidiaJustificativaOcrUseCase(instance, vistoriaMidiaJustificativaOcrUseCase());
      ActivityJustificativaOcr_MembersInjector.injectVistoriaMidiaUseCase(instance, vistoriaMidiaUseCase());
      return instance;
    }

    /**
     * Only the BaseActivity injections from the base, with no vistoria pair. Its own four fields
     * include a VistoriaUseCase, so this target builds that graph once instead of twice.
     */
    private ActivityBoroscopio injectActivityBoroscopio(ActivityBoroscopio instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      ActivityBoroscopio_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityBoroscopio_MembersInjector.injectVistoriaUseCase(instance, vistoriaUseCase());
      ActivityBoroscopio_MembersInjector.injectVistoriaMidiaUseCase(instance, vistoriaMidiaUseCase());
      ActivityBoroscopio_MembersInjector.injectServicoIaUseCase(instance, servicoIaUseCase());
      return instance;
    }

    /**
     * Same field set and order as ActivityVistoriaRetificar. Changes to one list should be weighed
     * against the other so the two screens keep receiving the same dependencies.
     */
    private ActivityVistoriaIniciar injectActivityVistoriaIniciar(ActivityVistoriaIniciar instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, dAOLogImutavel());
      BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCase());
      ActivityVistoriaIniciar_MembersInjector.injectLaudoRepository(instance, laudoRepositoryProvider.get());
      ActivityVistoriaIniciar_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityVistoriaIniciar_MembersInjector.injectModalidadeUseCase(instance, modalidadeUseCase());
      ActivityVistoriaIniciar_MembersInjector.injectVistoriaUseCase(instance, vistoriaUseCase());
      ActivityVistoriaIniciar_MembersInjector.injectVeiculoUseCase(instance, veiculoUseCase());
      ActivityVistoriaIniciar_MembersInjector.injectLocaisAutorizadosUseCase(instance, locaisAutorizadosUseCase());
      ActivityVistoriaIniciar_MembersInjector.injectVistoriaDadosVeiculoUseCase(instance, vistoriaDadosVeiculoUseCase());
      ActivityVistoriaIniciar_MembersInjector.injectTentativaReconhecimentoFacialUseCase(instance, tentativaReconhecimentoFacialUseCase());
      return instance;
    }

    /**
     * Vistoria base pair, then preferences, vistoria, checklist and mídia use cases, each built
     * anew.
     */
    private ActivityVistoriaCriada injectActivityVistoriaCriada(ActivityVistoriaCriada instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, dAOLogImutavel());
      BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCase());
      ActivityVistoriaCriada_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ActivityVistoriaCriada_MembersInjector.injectVistoriaUseCase(instance, vistoriaUseCase());
      ActivityVistoriaCriada_MembersInjector.injectVistoriaChecklistUseCase(instance, vistoriaChecklistUseCase());
      ActivityVistoriaCriada_MembersInjector.injectVistoriaMidiaUseCase(instance, vistoriaMidiaUseCase());
      return instance;
    }

    /**
     * Receives only the BaseActivity injections.
     */
    private ActivityMenuLateral injectActivityMenuLateral(ActivityMenuLateral instance) {
      BaseActivity_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepository());
      BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
      BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCase());
      BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCase());
      return instance;
    }

    /**
     * Not an activity, so no base injections. It gets two fresh DAOs straight from the module,
     * plus three use cases. The mídia use case carries its own serviço IA use case, separate from
     * the one injected last.
     */
    private ServicosIaCorountine injectServicosIaCorountine(ServicosIaCorountine instance) {
      ServicosIaCorountine_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      ServicosIaCorountine_MembersInjector.injectDaoServicoIa(instance, dAOServicoIA());
      ServicosIaCorountine_MembersInjector.injectVistoriaMidiaUseCase(instance, vistoriaMidiaUseCase());
      ServicosIaCorountine_MembersInjector.injectVistoriaDadosVeiculoUseCase(instance, vistoriaDadosVeiculoUseCase());
      ServicosIaCorountine_MembersInjector.injectDaoVistoria(instance, dAOVistoria());
      ServicosIaCorountine_MembersInjector.injectServicoIaUseCase(instance, servicoIaUseCase());
      return instance;
    }

    /**
     * Sets a new LocationRepository over the shared location client, then the shared preferences.
     */
    private LocationService injectLocationService(LocationService instance) {
      LocationService_MembersInjector.injectLocationRepository(instance, locationRepository());
      LocationService_MembersInjector.injectSharedPreferences(instance, providePreferencesProvider.get());
      return instance;
    }

    /**
     * Returns the one SharedPreferences object for this component. The first call to any get()
     * creates it, and every later call returns it.
     */
    @Override
    public SharedPreferences getSharedPreferences() {
      return providePreferencesProvider.get();
    }

    /**
     * Each overload forwards to the matching private helper, which fills the fields. Callers must
     * pass a non-null target, because the helpers call the member injectors on it at once.
     */
    @Override
    public void inject(ActivitySplash activity) {
      injectActivitySplash(activity);
    }

    /**
     * Forwards to the login helper, which also sets the base-class fields.
     */
    @Override
    public void inject(ActivityLogin activity) {
      injectActivityLogin(activity);
    }

    @Override
    public void inject(ActivityRegistraPonto activity) {
      injectActivityRegistraPonto(activity);
    }

    @Override
    public void inject(ActivityImagem activity) {
      injectActivityImagem(activity);
    }

    @Override
    public void inject(ActivityVideoSPCameraX activity) {
      injectActivityVideoSPCameraX(activity);
    }

    @Override
    public void inject(ActivityVideoOrientacao activity) {
      injectActivityVideoOrientacao(activity);
    }

    @Override
    public void inject(ActivityConfiguracoes activity) {
      injectActivityConfiguracoes(activity);
    }

    @Override
    public void inject(ActivityEditarImagem activity) {
      injectActivityEditarImagem(activity);
    }

    @Override
    public void inject(ActivityEditarVideo activity) {
      injectActivityEditarVideo(activity);
    }

    @Override
    public void inject(ActivityListaBlacklist activity) {
      injectActivityListaBlacklist(activity);
    }

    @Override
    public void inject(ActivityModalidade activity) {
      injectActivityModalidade(activity);
    }

    @Override
    public void inject(ActivityPatios activity) {
      injectActivityPatios(activity);
    }

    @Override
    public void inject(ActivityListaOs activity) {
      injectActivityListaOs(activity);
    }

    @Override
    public void inject(ActivityRelatorios activity) {
      injectActivityRelatorios(activity);
    }

    @Override
    public void inject(ActivityCancelarVistoriaPendente activity) {
      injectActivityCancelarVistoriaPendente(activity);
    }

    /**
     * Forwards to the widest helper, which builds two full VistoriaUseCase graphs for this one
     * activity.
     */
    @Override
    public void inject(ActivityVistoria activity) {
      injectActivityVistoria(activity);
    }

    @Override
    public void inject(ActivityVistoriaLaudoEmitido activity) {
      injectActivityVistoriaLaudoEmitido(activity);
    }

    @Override
    public void inject(ActivityAnaliseConsultar activity) {
      injectActivityAnaliseConsultar(activity);
    }

    @Override
    public void inject(ActivityAnaliseResultado activity) {
      injectActivityAnaliseResultado(activity);
    }

    @Override
    public void inject(ActivityAnaliseEnvioErro activity) {
      injectActivityAnaliseEnvioErro(activity);
    }

    @Override
    public void inject(ActivityVistoriaAuditoria activity) {
      injectActivityVistoriaAuditoria(activity);
    }

    @Override
    public void inject(ActivityListaVistorias activity) {
      injectActivityListaVistorias(activity);
    }

    @Override
    public void inject(ActivityVistoriaAguardandoAuditoria activity) {
      injectActivityVistoriaAguardandoAuditoria(activity);
    }

    @Override
    public void inject(ActivityVistoriaSituacaoMidiasDetran activity) {
      injectActivityVistoriaSituacaoMidiasDetran(activity);
    }

    @Override
    public void inject(ActivityVistoriaRetomarEnvio activity) {
      injectActivityVistoriaRetomarEnvio(activity);
    }

    @Override
    public void inject(FragmentDadosDispositivo fragment) {
      injectFragmentDadosDispositivo(fragment);
    }

    @Override
    public void inject(FragmentGerais fragment) {
      injectFragmentGerais(fragment);
    }

    /**
     * Forwards to the task helper; each call builds new use cases for the given task.
     */
    @Override
    public void inject(AtualizarTask atualizarTask) {
      injectAtualizarTask(atualizarTask);
    }

    /**
     * Forwards to the helper that sets preferences and LoginRepository on the given helper object.
     */
    @Override
    public void inject(SessionHelper sessionHelper) {
      injectSessionHelper(sessionHelper);
    }

    @Override
    public void inject(ConfiguracoesUtil configuracoesUtil) {
      injectConfiguracoesUtil(configuracoesUtil);
    }

    @Override
    public void inject(ActivityCadastrarOrdemServico activity) {
      injectActivityCadastrarOrdemServico(activity);
    }

    @Override
    public void inject(ActivityVistoriaBuscarRetificacao activity) {
      injectActivityVistoriaBuscarRetificacao(activity);
    }

    @Override
    public void inject(ActivityVistoriaRetificar activity) {
      injectActivityVistoriaRetificar(activity);
    }

    @Override
    public void inject(ActivityEditarConsultaBin activity) {
      injectActivityEditarConsultaBin(activity);
    }

    @Override
    public void inject(ActivityEditarClassificacaoDanos activity) {
      injectActivityEditarClassificacaoDanos(activity);
    }

    @Override
    public void inject(ActivityVistoriaEnvio activity) {
      injectActivityVistoriaEnvio(activity);
    }

    @Override
    public void inject(ActivityVistoriaCancelar activity) {
      injectActivityVistoriaCancelar(activity);
    }

    @Override
    public void inject(ActivityVistoriaIniciarSelecao activity) {
      injectActivityVistoriaIniciarSelecao(activity);
    }

    @Override
    public void inject(ActivityServicoIa activity) {
      injectActivityServicoIa(activity);
    }

    @Override
    public void inject(ActivityJustificativaOcr activity) {
      injectActivityJustificativaOcr(activity);
    }

    @Override
    public void inject(ActivityBoroscopio activity) {
      injectActivityBoroscopio(activity);
    }

    @Override
    public void inject(ActivityVistoriaIniciar activity) {
      injectActivityVistoriaIniciar(activity);
    }

    @Override
    public void inject(ActivityVistoriaCriada activity) {
      injectActivityVistoriaCriada(activity);
    }

    @Override
    public void inject(ActivityMenuLateral activity) {
      injectActivityMenuLateral(activity);
    }

    /**
     * Forwards to the helper that sets the two DAOs and three use cases.
     */
    @Override
    public void inject(ServicosIaCorountine servicosIaCorountine) {
      injectServicosIaCorountine(servicosIaCorountine);
    }

    /**
     * Sets nothing: there are no member injections for this type, so the argument is left as it
     * is.
     */
    @Override
    public void inject(HeaderRetrofit headerRetrofit) {
    }

    /**
     * Also has no body, so the given activity is left unchanged.
     */
    @Override
    public void inject(UCropActivity uCropActivity) {
    }

    /**
     * Sets nothing on the given repository. The repository this component hands out receives its
     * DAO and API through the constructor instead.
     */
    @Override
    public void inject(LogImutavelRepository logImutavelRepository) {
    }

    @Override
    public void inject(TentativaReconhecimentoFacialRepository tentativaReconhecimentoFacialRepository) {
    }

    @Override
    public void inject(BlacklistRepository blacklistRepository) {
    }

    @Override
    public void inject(LoginRepository loginRepository) {
    }

    /**
     * No body. VistoriaRepository objects made by this component get their API and DAO through the
     * constructor in initialize.
     */
    @Override
    public void inject(VistoriaRepository vistoriaRepository) {
    }

    @Override
    public void inject(LocaisAutorizadosRepository locaisAutorizadosRepository) {
    }

    @Override
    public void inject(VistoriaDadosVeiculoRepository vistoriaDadosVeiculoRepository) {
    }

    @Override
    public void inject(VistoriaMidiaRepository vistoriaMidiaRepository) {
    }

    @Override
    public void inject(VistoriaMidiaHashRepository vistoriaMidiaHashRepository) {
    }

    @Override
    public void inject(OrdemServicoRepository ordemServicoRepository) {
    }

    @Override
    public void inject(ServicoIaRepository servicoIaRepository) {
    }

    @Override
    public void inject(VistoriaChecklistRepository vistoriaChecklistRepository) {
    }

    @Override
    public void inject(LaudoRepository laudoRepository) {
    }

    /**
     * No body. LocationRepository objects from locationRepository() receive the location client
     * through the constructor.
     */
    @Override
    public void inject(LocationRepository locationRepository) {
    }

    /**
     * Unlike the neighbouring repository overloads, this one forwards and sets two fields,
     * LocationRepository and preferences.
     */
    @Override
    public void inject(LocationService locationService) {
      injectLocationService(locationService);
    }

    @Override
    public void inject(ModalidadeRepository modalidadeRepository) {
    }

    @Override
    public void inject(InstituicaoRepository instituicaoRepository) {
    }

    @Override
    public void inject(UsuarioRepository usuarioRepository) {
    }

    @Override
    public void inject(CidadeRepository cidadeRepository) {
    }

    @Override
    public void inject(OcrRepository ocrRepository) {
    }

    /**
     * No body; the fragment passed in gets no fields from this component.
     */
    @Override
    public void inject(VistoriaOsFragment vistoriaOsFragment) {
    }

    /**
     * No body; the adapter passed in is left as it is.
     */
    @Override
    public void inject(ListaVistoriasAdapter listaVistoriasAdapter) {
    }
  }
}
