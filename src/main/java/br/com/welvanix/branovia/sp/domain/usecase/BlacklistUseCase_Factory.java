/*
 * Creates BlacklistUseCase objects for Dagger from three providers: Application, SharedPreferences
 * and BlacklistRepository. create stores the providers, and get pulls one value from each and
 * passes them to newInstance, which calls the constructor.
 */
package br.com.welvanix.branovia.sp.domain.usecase;

import android.app.Application;
import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.repository.BlacklistRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BlacklistUseCase_Factory implements Factory<BlacklistUseCase> {
  // Providers are only stored here; nothing is fetched until get runs.
  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<BlacklistRepository> blacklistRepositoryProvider;

  private BlacklistUseCase_Factory(Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<BlacklistRepository> blacklistRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.blacklistRepositoryProvider = blacklistRepositoryProvider;
  }

  @Override
  public BlacklistUseCase get() {
    // Returns a new use case per call. The arguments must keep the application, preferences,
    // repository order of the BlacklistUseCase constructor.
    return newInstance(applicationProvider.get(), sharedPreferencesProvider.get(), blacklistRepositoryProvider.get());
  }

  public static BlacklistUseCase_Factory create(Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<BlacklistRepository> blacklistRepositoryProvider) {
    return new BlacklistUseCase_Factory(applicationProvider, sharedPreferencesProvider, blacklistRepositoryProvider);
  }

  // Builds from ready values and skips the providers, for a caller that already holds all three.
  public static BlacklistUseCase newInstance(Application application,
      SharedPreferences sharedPreferences, BlacklistRepository blacklistRepository) {
    return new BlacklistUseCase(application, sharedPreferences, blacklistRepository);
  }
}
