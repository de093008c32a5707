/*
 * Supplies ServicoIaUseCase objects on demand from seven providers: an Application, a
 * SharedPreferences and five repositories. Building the factory only stores the providers and
 * resolves nothing. Each get call asks every provider for a value and passes the results to
 * newInstance, which runs the use case constructor. The factory keeps no instance, so every get
 * returns a new ServicoIaUseCase. Whether two use cases share a repository depends on what the
 * providers hand back.
 */
package br.com.welvanix.branovia.sp.domain.usecase;

import android.app.Application;
import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.repository.OcrRepository;
import br.com.welvanix.branovia.sp.data.repository.ServicoIaRepository;
import br.com.welvanix.branovia.sp.data.repository.VistoriaDadosVeiculoRepository;
import br.com.welvanix.branovia.sp.data.repository.VistoriaMidiaJustificativaOcrRepository;
import br.com.welvanix.branovia.sp.data.repository.VistoriaMidiaRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServicoIaUseCase_Factory implements Factory<ServicoIaUseCase> {
  /**
   * Providers are stored instead of values, so a dependency that is costly or not yet ready is
   * touched only when get runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<ServicoIaRepository> servicoIaRepositoryProvider;

  private final Provider<VistoriaMidiaRepository> vistoriaMidiaRepositoryProvider;

  private final Provider<VistoriaDadosVeiculoRepository> vistoriaDadosVeiculoRepositoryProvider;

  private final Provider<OcrRepository> ocrRepositoryProvider;

  private final Provider<VistoriaMidiaJustificativaOcrRepository> vistoriaMidiaJustificativaOcrRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The constructor is private, so factories come only from create. The providers are stored as
   * given, with no null check, so a null provider shows up only later, as a NullPointerException
   * inside get.
   */
  private ServicoIaUseCase_Factory(Provider<Application> applicationProvider,
      Provider<ServicoIaRepository> servicoIaRepositoryProvider,
      Provider<VistoriaMidiaRepository> vistoriaMidiaRepositoryProvider,
      Provider<VistoriaDadosVeiculoRepository> vistoriaDadosVeiculoRepositoryProvider,
      Provider<OcrRepository> ocrRepositoryProvider,
      Provider<VistoriaMidiaJustificativaOcrRepository> vistoriaMidiaJustificativaOcrRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.servicoIaRepositoryProvider = servicoIaRepositoryProvider;
    this.vistoriaMidiaRepositoryProvider = vistoriaMidiaRepositoryProvider;
    this.vistoriaDadosVeiculoRepositoryProvider = vistoriaDadosVeiculoRepositoryProvider;
    this.ocrRepositoryProvider = ocrRepositoryProvider;
    this.vistoriaMidiaJustificativaOcrRepositoryProvider = vistoriaMidiaJustificativaOcrRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are asked in field order, application
   * first and sharedPreferences last. If one of them throws, the later providers are not called
   * and no use case is built.
   */
  @Override
  public ServicoIaUseCase get() {
    // A single call makes seven provider lookups and one constructor call.
    return newInstance(applicationProvider.get(), servicoIaRepositoryProvider.get(), vistoriaMidiaRepositoryProvider.get(), vistoriaDadosVeiculoRepositoryProvider.get(), ocrRepositoryProvider.get(), vistoriaMidiaJustificativaOcrRepositoryProvider.get(), sharedPreferencesProvider.get());
  }

  /**
   * Static entry point that wraps the seven providers in a new factory. Two calls give two
   * separate factories over the same providers.
   */
  public static ServicoIaUseCase_Factory create(Provider<Application> applicationProvider,
      Provider<ServicoIaRepository> servicoIaRepositoryProvider,
      Provider<VistoriaMidiaRepository> vistoriaMidiaRepositoryProvider,
      Provider<VistoriaDadosVeiculoRepository> vistoriaDadosVeiculoRepositoryProvider,
      Provider<OcrRepository> ocrRepositoryProvider,
      Provider<VistoriaMidiaJustificativaOcrRepository> vistoriaMidiaJustificativaOcrRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ServicoIaUseCase_Factory(applicationProvider, servicoIaRepositoryProvider, vistoriaMidiaRepositoryProvider, vistoriaDadosVeiculoRepositoryProvider, ocrRepositoryProvider, vistoriaMidiaJustificativaOcrRepositoryProvider, sharedPreferencesProvider);
  }

  /**
   * Builds the use case straight from ready values, with no providers involved. The get method
   * routes through here, so the constructor's argument order is kept in one place.
   */
  public static ServicoIaUseCase newInstance(Application application,
      ServicoIaRepository servicoIaRepository, VistoriaMidiaRepository vistoriaMidiaRepository,
      VistoriaDadosVeiculoRepository vistoriaDadosVeiculoRepository,
      OcrRepository ocrRepository,
      VistoriaMidiaJustificativaOcrRepository vistoriaMidiaJustificativaOcrRepository,
      SharedPreferences sharedPreferences) {
    return new ServicoIaUseCase(application, servicoIaRepository, vistoriaMidiaRepository, vistoriaDadosVeiculoRepository, ocrRepository, vistoriaMidiaJustificativaOcrRepository, sharedPreferences);
  }
}
