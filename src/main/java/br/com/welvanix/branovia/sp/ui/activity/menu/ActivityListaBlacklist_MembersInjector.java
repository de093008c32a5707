/*
 * Dagger members injector for ActivityListaBlacklist, holding seven providers. Five of them feed
 * the BaseActivity fields through BaseActivity_MembersInjector. The other two, a second
 * SharedPreferences provider and a second BlacklistUseCase provider, feed the assignments made
 * through ActivityListaBlacklist references. injectMembers runs the base injections first and then
 * these two, each with its own get() call.
 */
package br.com.welvanix.branovia.sp.ui.activity.menu;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityListaBlacklist_MembersInjector implements MembersInjector<ActivityListaBlacklist> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

  private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider2;

  private final Provider<BlacklistUseCase> blacklistUseCaseProvider2;

  private ActivityListaBlacklist_MembersInjector(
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
  public void injectMembers(ActivityListaBlacklist instance) {
    // Base-class dependencies go in first, in the same order as the constructor parameters.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
    BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
    // These two assignments run after the base injections and use the second pair of providers,
    // each fetched with its own get() call.
    injectSharedPreferences(instance, sharedPreferencesProvider2.get());
    injectBlacklistUseCase(instance, blacklistUseCaseProvider2.get());
  }

  public static MembersInjector<ActivityListaBlacklist> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<BlacklistUseCase> blacklistUseCaseProvider2) {
    // Arguments are positional; the two SharedPreferences and the two BlacklistUseCase providers
    // share types, so their order alone decides which provider feeds which assignment.
    return new ActivityListaBlacklist_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, sharedPreferencesProvider2, blacklistUseCaseProvider2);
  }

  /**
   * Assigns through an ActivityListaBlacklist reference, which is what separates it from the
   * BaseActivity_MembersInjector call of the same name.
   */
  public static void injectSharedPreferences(ActivityListaBlacklist instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectBlacklistUseCase(ActivityListaBlacklist instance,
      BlacklistUseCase blacklistUseCase) {
    instance.blacklistUseCase = blacklistUseCase;
  }
}
