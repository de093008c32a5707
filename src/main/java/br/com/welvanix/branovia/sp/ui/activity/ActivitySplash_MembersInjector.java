/*
 * Fills the injectable fields of an ActivitySplash from seven Dagger providers. create stores the
 * providers in a fixed order, and injectMembers later takes one value from each provider and
 * writes it to the activity. The fields inherited from BaseActivity are written first, through
 * BaseActivity_MembersInjector, and then the fields reached through ActivitySplash itself. The two
 * static setters are public, so any injector that fills an ActivitySplash can set those fields one
 * at a time.
 */
package br.com.welvanix.branovia.sp.ui.activity;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivitySplash_MembersInjector implements MembersInjector<ActivitySplash> {
  // This feeds the SharedPreferences field written through BaseActivity, while
  // sharedPreferencesProvider2 feeds the one written through ActivitySplash. Each has its own get
  // call, so the two values are the same object only if the binding makes them so.
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

  private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider2;

  private final Provider<BlacklistUseCase> blacklistUseCaseProvider2;

  // Private, so instances come only from create. Two pairs of parameters share a type, so a
  // swapped argument would still compile and would quietly put a value in the wrong field.
  private ActivitySplash_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<BlacklistUseCase> blacklistUseCaseProvider2) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.blacklistUseCaseProvider = blacklistUseCaseProvider;
    this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
    this.sharedPreferencesProvider2 = sharedPreferencesProvider2;
    this.blacklistUseCaseProvider2 = blacklistUseCaseProvider2;
  }

  @Override
  public void injectMembers(ActivitySplash instance) {
    // The base-class fields are set before the subclass ones. If a name below refers to the same
    // field as one set here, the later write is the value that remains.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
    BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider2.get());
    injectBlacklistUseCase(instance, blacklistUseCaseProvider2.get());
  }

  public static MembersInjector<ActivitySplash> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<BlacklistUseCase> blacklistUseCaseProvider2) {
    return new ActivitySplash_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, sharedPreferencesProvider2, blacklistUseCaseProvider2);
  }

  // Stores the value with no null check. The field must not be private for this class to reach it.
  public static void injectSharedPreferences(ActivitySplash instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectBlacklistUseCase(ActivitySplash instance,
      BlacklistUseCase blacklistUseCase) {
    instance.blacklistUseCase = blacklistUseCase;
  }
}
