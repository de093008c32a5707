/*
 * Supplies VistoriaMidiaUseCase objects from eight providers. Four of them supply values
 * (Application, SharedPreferences, the media repository and the inspection repository). The other
 * four supply use cases: ServicoIaUseCase, VistoriaMidiaHashUseCase, LocaisAutorizadosUseCase and
 * LogImutavelUseCase. The get method resolves all eight in order and passes them to newInstance,
 * which calls the constructor. When a use case provider is itself a factory, its own get runs
 * inside this one, so one call here can build a whole chain of objects.
 */
package br.com.welvanix.branovia.sp.domain.usecase;

import android.app.Application;
import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.repository.VistoriaMidiaRepository;
import br.com.welvanix.branovia.sp.data.repository.VistoriaRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VistoriaMidiaUseCase_Factory implements Factory<VistoriaMidiaUseCase> {
  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<VistoriaMidiaRepository> vistoriaMidiaRepositoryProvider;

  /**
   * If this provider is a ServicoIaUseCase_Factory, resolving it makes seven more provider lookups
   * and builds a new ServicoIaUseCase.
   */
  private final Provider<ServicoIaUseCase> servicoIaUseCaseProvider;

  /**
   * The hash use case also takes a VistoriaMidiaRepository, and so does ServicoIaUseCase. Whether
   * all of them share this factory's repository depends on the providers.
   */
  private final Provider<VistoriaMidiaHashUseCase> vistoriaMidiaHashUseCaseProvider;

  private final Provider<VistoriaRepository> vistoriaRepositoryProvider;

  private final Provider<LocaisAutorizadosUseCase> locaisAutorizadosUseCaseProvider;

  private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

  /**
   * Private, and it only stores the eight providers. Nothing is resolved until get runs.
   */
  private VistoriaMidiaUseCase_Factory(Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<VistoriaMidiaRepository> vistoriaMidiaRepositoryProvider,
      Provider<ServicoIaUseCase> servicoIaUseCaseProvider,
      Provider<VistoriaMidiaHashUseCase> vistoriaMidiaHashUseCaseProvider,
      Provider<VistoriaRepository> vistoriaRepositoryProvider,
      Provider<LocaisAutorizadosUseCase> locaisAutorizadosUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.vistoriaMidiaRepositoryProvider = vistoriaMidiaRepositoryProvider;
    this.servicoIaUseCaseProvider = servicoIaUseCaseProvider;
    this.vistoriaMidiaHashUseCaseProvider = vistoriaMidiaHashUseCaseProvider;
    this.vistoriaRepositoryProvider = vistoriaRepositoryProvider;
    this.locaisAutorizadosUseCaseProvider = locaisAutorizadosUseCaseProvider;
    this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
  }

  /**
   * Arguments are evaluated left to right, so sharedPreferences and the media repository are
   * resolved before the nested use cases. An exception in, say, servicoIaUseCaseProvider stops the
   * chain before the hash, repository, local and log providers are asked.
   */
  @Override
  public VistoriaMidiaUseCase get() {
    // With ServicoIaUseCase_Factory and VistoriaMidiaHashUseCase_Factory behind the two providers,
    // one call makes 8 + 7 + 4 = 19 provider lookups, not counting the two providers whose code is
    // not shown here.
    return newInstance(applicationProvider.get(), sharedPreferencesProvider.get(), vistoriaMidiaRepositoryProvider.get(), servicoIaUseCaseProvider.get(), vistoriaMidiaHashUseCaseProvider.get(), vistoriaRepositoryProvider.get(), locaisAutorizadosUseCaseProvider.get(), logImutavelUseCaseProvider.get());
  }

  public static VistoriaMidiaUseCase_Factory create(Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<VistoriaMidiaRepository> vistoriaMidiaRepositoryProvider,
      Provider<ServicoIaUseCase> servicoIaUseCaseProvider,
      Provider<VistoriaMidiaHashUseCase> vistoriaMidiaHashUseCaseProvider,
      Provider<VistoriaRepository> vistoriaRepositoryProvider,
      Provider<LocaisAutorizadosUseCase> locaisAutorizadosUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider) {
    return new VistoriaMidiaUseCase_Factory(applicationProvider, sharedPreferencesProvider, vistoriaMidiaRepositoryProvider, servicoIaUseCaseProvider, vistoriaMidiaHashUseCaseProvider, vistoriaRepositoryProvider, locaisAutorizadosUseCaseProvider, logImutavelUseCaseProvider);
  }

  /**
   * Takes already built use cases, so a caller can inject chosen collaborators without going
   * through their factories. The parameter order follows the constructor.
   */
  public static VistoriaMidiaUseCase newInstance(Application application,
      SharedPreferences sharedPreferences,
      VistoriaMidiaRepository vistoriaMidiaRepository, ServicoIaUseCase servicoIaUseCase,
      VistoriaMidiaHashUseCase vistoriaMidiaHashUseCase,
      VistoriaRepository vistoriaRepository,
      LocaisAutorizadosUseCase locaisAutorizadosUseCase,
      LogImutavelUseCase logImutavelUseCase) {
    return new VistoriaMidiaUseCase(application, sharedPreferences, vistoriaMidiaRepository, servicoIaUseCase, vistoriaMidiaHashUseCase, vistoriaRepository, locaisAutorizadosUseCase, logImutavelUseCase);
  }
}
