/*
 * Builds VistoriaUseCase objects for dependency injection by holding one Provider per constructor
 * argument. get() asks each provider for a value and hands all fourteen values to newInstance,
 * which calls the VistoriaUseCase constructor. create() wraps a set of providers in a factory.
 * newInstance() can also be called directly with ready values, which skips the providers. The
 * argument order is the same in the constructor, create, get and newInstance, and it must match
 * the VistoriaUseCase constructor, because every argument is passed by position.
 */
package br.com.welvanix.branovia.sp.domain.usecase;

import android.app.Application;
import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.repository.ServicoIaRepository;
import br.com.welvanix.branovia.sp.data.repository.VistoriaDadosVeiculoRepository;
import br.com.welvanix.branovia.sp.data.repository.VistoriaMidiaHashRepository;
import br.com.welvanix.branovia.sp.data.repository.VistoriaMidiaRepository;
import br.com.welvanix.branovia.sp.data.repository.VistoriaRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Silences unchecked, raw-type and Kotlin-internal warnings across the whole class; none of them
 * changes how the factory behaves.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VistoriaUseCase_Factory implements Factory<VistoriaUseCase> {
  // Each field below holds a Provider rather than a ready object, so a dependency is resolved only
  // when get() runs, once per call. Whether repeated calls hand back the same object is decided by
  // each provider, not by this factory.
  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<VistoriaRepository> vistoriaRepositoryProvider;

  private final Provider<VistoriaMidiaRepository> vistoriaMidiaRepositoryProvider;

  private final Provider<VistoriaMidiaHashRepository> vistoriaMidiaHashRepositoryProvider;

  // Other use cases are injected next to the repositories. Building a VistoriaUseCase therefore
  // also obtains OrdemServicoUseCase and the checklist, facial recognition, media, OCR
  // justification and log use cases through their own providers.
  private final Provider<OrdemServicoUseCase> ordemServicoUseCaseProvider;

  private final Provider<ServicoIaRepository> servicoIaRepositoryProvider;

  private final Provider<VistoriaDadosVeiculoRepository> vistoriaDadosVeiculoRepositoryProvider;

  private final Provider<VistoriaChecklistUseCase> vistoriaChecklistUseCaseProvider;

  private final Provider<VistoriaReconhecimentoFacialUseCase> vistoriaReconhecimentoFacialUseCaseProvider;

  private final Provider<TentativaReconhecimentoFacialUseCase> tentativaReconhecimentoFacialUseCaseProvider;

  private final Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider;

  private final Provider<VistoriaMidiaJustificativaOcrUseCase> vistoriaMidiaJustificativaOcrUseCaseProvider;

  private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

  // Private, so instances come only from create(). It only stores the providers and calls none of
  // them, so no dependency is resolved when the factory is constructed.
  private VistoriaUseCase_Factory(Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<VistoriaRepository> vistoriaRepositoryProvider,
      Provider<VistoriaMidiaRepository> vistoriaMidiaRepositoryProvider,
      Provider<VistoriaMidiaHashRepository> vistoriaMidiaHashRepositoryProvider,
      Provider<OrdemServicoUseCase> ordemServicoUseCaseProvider,
      Provider<ServicoIaRepository> servicoIaRepositoryProvider,
      Provider<VistoriaDadosVeiculoRepository> vistoriaDadosVeiculoRepositoryProvider,
      Provider<VistoriaChecklistUseCase> vistoriaChecklistUseCaseProvider,
      Provider<VistoriaReconhecimentoFacialUseCase> vistoriaReconhecimentoFacialUseCaseProvider,
      Provider<TentativaReconhecimentoFacialUseCase> tentativaReconhecimentoFacialUseCaseProvider,
      Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider,
      Provider<VistoriaMidiaJustificativaOcrUseCase> vistoriaMidiaJustificativaOcrUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.vistoriaRepositoryProvider = vistoriaRepositoryProvider;
    this.vistoriaMidiaRepositoryProvider = vistoriaMidiaRepositoryProvider;
    this.vistoriaMidiaHashRepositoryProvider = vistoriaMidiaHashRepositoryProvider;
    this.ordemServicoUseCaseProvider = ordemServicoUseCaseProvider;
    this.servicoIaRepositoryProvider = servicoIaRepositoryProvider;
    this.vistoriaDadosVeiculoRepositoryProvider = vistoriaDadosVeiculoRepositoryProvider;
    this.vistoriaChecklistUseCaseProvider = vistoriaChecklistUseCaseProvider;
    this.vistoriaReconhecimentoFacialUseCaseProvider = vistoriaReconhecimentoFacialUseCaseProvider;
    this.tentativaReconhecimentoFacialUseCaseProvider = tentativaReconhecimentoFacialUseCaseProvider;
    this.vistoriaMidiaUseCaseProvider = vistoriaMidiaUseCaseProvider;
    this.vistoriaMidiaJustificativaOcrUseCaseProvider = vistoriaMidiaJustificativaOcrUseCaseProvider;
    this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
  }

  @Override
  public VistoriaUseCase get() {
    // Calls each provider's get() left to right in argument order, then builds a new
    // VistoriaUseCase through newInstance. For example, two calls to get() construct two separate
    // VistoriaUseCase objects, even when the providers return shared dependencies. An exception
    // from any provider stops the build before the constructor runs.
    return newInstance(applicationProvider.get(), sharedPreferencesProvider.get(), vistoriaRepositoryProvider.get(), vistoriaMidiaRepositoryProvider.get(), vistoriaMidiaHashRepositoryProvider.get(), ordemServicoUseCaseProvider.get(), servicoIaRepositoryProvider.get(), vistoriaDadosVeiculoRepositoryProvider.get(), vistoriaChecklistUseCaseProvider.get(), vistoriaReconhecimentoFacialUseCaseProvider.get(), tentativaReconhecimentoFacialUseCaseProvider.get(), vistoriaMidiaUseCaseProvider.get(), vistoriaMidiaJustificativaOcrUseCaseProvider.get(), logImutavelUseCaseProvider.get());
  }

  // Static entry point for wiring: returns a factory over the given providers without calling any
  // of them.
  public static VistoriaUseCase_Factory create(Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<VistoriaRepository> vistoriaRepositoryProvider,
      Provider<VistoriaMidiaRepository> vistoriaMidiaRepositoryProvider,
      Provider<VistoriaMidiaHashRepository> vistoriaMidiaHashRepositoryProvider,
      Provider<OrdemServicoUseCase> ordemServicoUseCaseProvider,
      Provider<ServicoIaRepository> servicoIaRepositoryProvider,
      Provider<VistoriaDadosVeiculoRepository> vistoriaDadosVeiculoRepositoryProvider,
      Provider<VistoriaChecklistUseCase> vistoriaChecklistUseCaseProvider,
      Provider<VistoriaReconhecimentoFacialUseCase> vistoriaReconhecimentoFacialUseCaseProvider,
      Provider<TentativaReconhecimentoFacialUseCase> tentativaReconhecimentoFacialUseCaseProvider,
      Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider,
      Provider<VistoriaMidiaJustificativaOcrUseCase> vistoriaMidiaJustificativaOcrUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider) {
    return new VistoriaUseCase_Factory(applicationProvider, sharedPreferencesProvider, vistoriaRepositoryProvider, vistoriaMidiaRepositoryProvider, vistoriaMidiaHashRepositoryProvider, ordemServicoUseCaseProvider, servicoIaRepositoryProvider, vistoriaDadosVeiculoRepositoryProvider, vistoriaChecklistUseCaseProvider, vistoriaReconhecimentoFacialUseCaseProvider, tentativaReconhecimentoFacialUseCaseProvider, vistoriaMidiaUseCaseProvider, vistoriaMidiaJustificativaOcrUseCaseProvider, logImutavelUseCaseProvider);
  }

  // Constructs the use case directly from values that are already resolved, and get() goes through
  // here. A change to the VistoriaUseCase constructor signature therefore has to be made in this
  // parameter list, in get(), in create() and in the private constructor.
  public static VistoriaUseCase newInstance(Application application,
      SharedPreferences sharedPreferences, VistoriaRepository vistoriaRepository,
      VistoriaMidiaRepository vistoriaMidiaRepository,
      VistoriaMidiaHashRepository vistoriaMidiaHashRepository,
      OrdemServicoUseCase ordemServicoUseCase, ServicoIaRepository servicoIaRepository,
      VistoriaDadosVeiculoRepository vistoriaDadosVeiculoRepository,
      VistoriaChecklistUseCase vistoriaChecklistUseCase,
      VistoriaReconhecimentoFacialUseCase vistoriaReconhecimentoFacialUseCase,
      TentativaReconhecimentoFacialUseCase tentativaReconhecimentoFacialUseCase,
      VistoriaMidiaUseCase vistoriaMidiaUseCase,
      VistoriaMidiaJustificativaOcrUseCase vistoriaMidiaJustificativaOcrUseCase,
      LogImutavelUseCase logImutavelUseCase) {
    // Each call returns a new object; this factory keeps no cache.
    return new VistoriaUseCase(application, sharedPreferences, vistoriaRepository, vistoriaMidiaRepository, vistoriaMidiaHashRepository, ordemServicoUseCase, servicoIaRepository, vistoriaDadosVeiculoRepository, vistoriaChecklistUseCase, vistoriaReconhecimentoFacialUseCase, tentativaReconhecimentoFacialUseCase, vistoriaMidiaUseCase, vistoriaMidiaJustificativaOcrUseCase, logImutavelUseCase);
  }
}
