/*
 * Creates LogImutavelUseCase objects for Dagger from Application, LogImutavelRepository and
 * SharedPreferences providers. get resolves all three on each call and builds a new use case
 * through newInstance.
 */
package br.com.welvanix.branovia.sp.domain.usecase;

import android.app.Application;
import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.repository.LogImutavelRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogImutavelUseCase_Factory implements Factory<LogImutavelUseCase> {
  private final Provider<Application> applicationProvider;

  private final Provider<LogImutavelRepository> logImutavelRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  // Private; instances come only from create.
  private LogImutavelUseCase_Factory(Provider<Application> applicationProvider,
      Provider<LogImutavelRepository> logImutavelRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.applicationProvider = applicationProvider;
    this.logImutavelRepositoryProvider = logImutavelRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LogImutavelUseCase get() {
    // The order here is application, repository, preferences, unlike BlacklistUseCase_Factory,
    // where preferences come before the repository. It must match the LogImutavelUseCase
    // constructor.
    return newInstance(applicationProvider.get(), logImutavelRepositoryProvider.get(), sharedPreferencesProvider.get());
  }

  // Only stores the providers; nothing is resolved until get.
  public static LogImutavelUseCase_Factory create(
      Provider<Application> applicationProvider,
      Provider<LogImutavelRepository> logImutavelRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LogImutavelUseCase_Factory(applicationProvider, logImutavelRepositoryProvider, sharedPreferencesProvider);
  }

  // Direct construction from ready values, skipping the providers.
  public static LogImutavelUseCase newInstance(Application application,
      LogImutavelRepository logImutavelRepository, SharedPreferences sharedPreferences) {
    return new LogImutavelUseCase(application, logImutavelRepository, sharedPreferences);
  }
}
