/*
 * Declares the app-wide Dagger graph built from AppModule, NetworkModule and DatabaseModule, and
 * the entry points the rest of the app uses to reach it. Repositories, the Retrofit header helper,
 * session and location services, a background task, activities, fragments, an adapter and
 * utilities each pass themselves to their own inject overload, which fills their @Inject members
 * from the graph. Because the component is singleton-scoped, @Singleton bindings in the modules,
 * such as the DaoSession and the SharedPreferences, are created once per component instance and
 * shared by every object it injects. getSharedPreferences hands that same preferences instance to
 * code that is not injected.
 */
package br.com.welvanix.branovia.sp.di;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.remote.HeaderRetrofit;
import br.com.welvanix.branovia.sp.data.repository.BlacklistRepository;
import br.com.welvanix.branovia.sp.data.repository.CidadeRepository;
import br.com.welvanix.branovia.sp.data.repository.InstituicaoRepository;
import br.com.welvanix.branovia.sp.data.repository.LaudoRepository;
import br.com.welvanix.branovia.sp.data.repository.LocaisAutorizadosRepository;
import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LogImutavelRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.data.repository.ModalidadeRepository;
import br.com.welvanix.branovia.sp.data.repository.OcrRepository;
import br.com.welvanix.branovia.sp.data.repository.OrdemServicoRepository;
import br.com.welvanix.branovia.sp.data.repository.ServicoIaRepository;
import br.com.welvanix.branovia.sp.data.repository.TentativaReconhecimentoFacialRepository;
import br.com.welvanix.branovia.sp.data.repository.UsuarioRepository;
import br.com.welvanix.branovia.sp.data.repository.VistoriaChecklistRepository;
import br.com.welvanix.branovia.sp.data.repository.VistoriaDadosVeiculoRepository;
import br.com.welvanix.branovia.sp.data.repository.VistoriaMidiaHashRepository;
import br.com.welvanix.branovia.sp.data.repository.VistoriaMidiaRepository;
import br.com.welvanix.branovia.sp.data.repository.VistoriaRepository;
import br.com.welvanix.branovia.sp.domain.helper.SessionHelper;
import br.com.welvanix.branovia.sp.domain.location.LocationService;
import br.com.welvanix.branovia.sp.tasks.AtualizarTask;
import br.com.welvanix.branovia.sp.ui.activity.ActivityEditarClassificacaoDanos;
import br.com.welvanix.branovia.sp.ui.activity.ActivityEditarConsultaBin;
import br.com.welvanix.branovia.sp.ui.activity.ActivityListaVistorias;
import br.com.welvanix.branovia.sp.ui.activity.ActivityLogin;
import br.com.welvanix.branovia.sp.ui.activity.ActivityMenuLateral;
import br.com.welvanix.branovia.sp.ui.activity.ActivitySplash;
import br.com.welvanix.branovia.sp.ui.activity.ActivityVistoriaEnvio;
import br.com.welvanix.branovia.sp.ui.activity.cameraVideo.ActivityVideoOrientacao;
import br.com.welvanix.branovia.sp.ui.activity.cameraVideo.ActivityVideoSPCameraX;
import br.com.welvanix.branovia.sp.ui.activity.configuracao.ActivityConfiguracoes;
import br.com.welvanix.branovia.sp.ui.activity.configuracao.FragmentDadosDispositivo;
import br.com.welvanix.branovia.sp.ui.activity.configuracao.FragmentGerais;
import br.com.welvanix.branovia.sp.ui.activity.menu.ActivityCancelarVistoriaPendente;
import br.com.welvanix.branovia.sp.ui.activity.menu.ActivityListaBlacklist;
import br.com.welvanix.branovia.sp.ui.activity.menu.ActivityModalidade;
import br.com.welvanix.branovia.sp.ui.activity.menu.ActivityPatios;
import br.com.welvanix.branovia.sp.ui.activity.menu.ActivityRegistraPonto;
import br.com.welvanix.branovia.sp.ui.activity.menu.ActivityRelatorios;
import br.com.welvanix.branovia.sp.ui.activity.midia.ActivityBoroscopio;
import br.com.welvanix.branovia.sp.ui.activity.midia.ActivityEditarImagem;
import br.com.welvanix.branovia.sp.ui.activity.midia.ActivityEditarVideo;
import br.com.welvanix.branovia.sp.ui.activity.midia.ActivityImagem;
import br.com.welvanix.branovia.sp.ui.activity.midia.ActivityJustificativaOcr;
import br.com.welvanix.branovia.sp.ui.activity.ordemServico.ActivityCadastrarOrdemServico;
import br.com.welvanix.branovia.sp.ui.activity.ordemServico.ActivityListaOs;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityAnaliseConsultar;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityAnaliseEnvioErro;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityAnaliseResultado;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityServicoIa;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoria;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaAguardandoAuditoria;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaAuditoria;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaCancelar;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaCriada;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaLaudoEmitido;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaRetomarEnvio;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaSituacaoMidiasDetran;
import br.com.welvanix.branovia.sp.ui.activity.vistoria.abas.VistoriaOsFragment;
import br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar.ActivityVistoriaBuscarRetificacao;
import br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar.ActivityVistoriaIniciar;
import br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar.ActivityVistoriaIniciarSelecao;
import br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar.ActivityVistoriaRetificar;
import br.com.welvanix.branovia.sp.ui.adapter.ListaVistoriasAdapter;
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesUtil;
import br.com.welvanix.branovia.sp.util.servicosFoto.ServicosIaCorountine;

import com.yalantis.ucrop.UCropActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, NetworkModule.class, DatabaseModule.class})
public interface AppComponent {

    // SharedPreferences
    SharedPreferences getSharedPreferences();

    // Each overload takes a concrete type because Dagger fills only the @Inject members visible on
    // the declared parameter type and its supertypes; passing a subclass through a supertype's
    // overload leaves the subclass's own fields unset. A class that gains @Inject fields therefore
    // needs its own overload here, and the call must happen before those fields are read.
    void inject(HeaderRetrofit headerRetrofit);
    void inject(BlacklistRepository blacklistRepository);
    void inject(CidadeRepository cidadeRepository);
    void inject(InstituicaoRepository instituicaoRepository);
    void inject(LaudoRepository laudoRepository);
    void inject(LocaisAutorizadosRepository locaisAutorizadosRepository);
    void inject(LocationRepository locationRepository);
    void inject(LogImutavelRepository logImutavelRepository);
    void inject(LoginRepository loginRepository);
    void inject(ModalidadeRepository modalidadeRepository);
    void inject(OcrRepository ocrRepository);
    void inject(OrdemServicoRepository ordemServicoRepository);
    void inject(ServicoIaRepository servicoIaRepository);
    void inject(TentativaReconhecimentoFacialRepository tentativaReconhecimentoFacialRepository);
    void inject(UsuarioRepository usuarioRepository);
    void inject(VistoriaChecklistRepository vistoriaChecklistRepository);
    void inject(VistoriaDadosVeiculoRepository vistoriaDadosVeiculoRepository);
    void inject(VistoriaMidiaHashRepository vistoriaMidiaHashRepository);
    void inject(VistoriaMidiaRepository vistoriaMidiaRepository);
    void inject(VistoriaRepository vistoriaRepository);

    // Activities, fragments and services are constructed by Android, not by Dagger, so their
    // @Inject fields stay null until the owning code calls the matching overload below on them.
    void inject(SessionHelper helper);
    void inject(LocationService service);
    void inject(AtualizarTask task);
    void inject(ActivityEditarClassificacaoDanos activity);
    void inject(ActivityEditarConsultaBin activity);
    void inject(ActivityListaVistorias activity);
    void inject(ActivityLogin activity);
    void inject(ActivityMenuLateral activity);
    void inject(ActivitySplash activity);
    void inject(ActivityVistoriaEnvio activity);
    void inject(ActivityVideoOrientacao activity);
    void inject(ActivityVideoSPCameraX activity);
    void inject(ActivityConfiguracoes activity);
    // Fragments have their own overloads because injecting the hosting activity does not reach
    // into the fragments it contains.
    void inject(FragmentDadosDispositivo fragment);
    void inject(FragmentGerais fragment);
    void inject(ActivityCancelarVistoriaPendente activity);
    void inject(ActivityListaBlacklist activity);
    void inject(ActivityModalidade activity);
    void inject(ActivityPatios activity);
    void inject(ActivityRegistraPonto activity);
    void inject(ActivityRelatorios activity);
    void inject(ActivityBoroscopio activity);
    void inject(ActivityEditarImagem activity);
    void inject(ActivityEditarVideo activity);
    void inject(ActivityImagem activity);
    void inject(ActivityJustificativaOcr activity);
    void inject(ActivityCadastrarOrdemServico activity);
    void inject(ActivityListaOs activity);
    void inject(ActivityAnaliseConsultar activity);
    void inject(ActivityAnaliseEnvioErro activity);
    void inject(ActivityAnaliseResultado activity);
    void inject(ActivityServicoIa activity);
    void inject(ActivityVistoria activity);
    void inject(ActivityVistoriaAguardandoAuditoria activity);
    void inject(ActivityVistoriaAuditoria activity);
    void inject(ActivityVistoriaCancelar activity);
    void inject(ActivityVistoriaCriada activity);
    void inject(ActivityVistoriaLaudoEmitido activity);
    void inject(ActivityVistoriaRetomarEnvio activity);
    void inject(ActivityVistoriaSituacaoMidiasDetran activity);
    void inject(VistoriaOsFragment fragment);
    void inject(ActivityVistoriaBuscarRetificacao activity);
    void inject(ActivityVistoriaIniciar activity);
    void inject(ActivityVistoriaIniciarSelecao activity);
    void inject(ActivityVistoriaRetificar activity);
    // The adapter and the utility classes are plain objects; an instance built with new and never
    // passed to its overload keeps its @Inject members unset.
    void inject(ListaVistoriasAdapter adapter);
    void inject(ConfiguracoesUtil util);
    void inject(ServicosIaCorountine servicosIaCorountine);
    // UCropActivity belongs to the uCrop library, so this overload can fill only @Inject members
    // declared on that library class or its supertypes; a subclass with its own fields would need
    // a separate overload.
    void inject(UCropActivity uCropActivity);
}
