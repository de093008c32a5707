/*
 * Fills the injectable fields of an ActivityConfiguracoes from six providers, and is built only
 * through create. injectMembers passes the first five values to BaseActivity_MembersInjector for
 * the inherited fields. It then sets the sharedPreferences field declared on ActivityConfiguracoes
 * from the sixth provider. get() is called once per provider on each injection.
 */
package br.com.welvanix.branovia.sp.ui.activity.configuracao;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityConfiguracoes_MembersInjector implements MembersInjector<ActivityConfiguracoes> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

  private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

  /**
   * This provider fills the subclass's own sharedPreferences field, while
   * sharedPreferencesProvider fills the inherited one; the two must not be swapped.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider2;

  private ActivityConfiguracoes_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.blacklistUseCaseProvider = blacklistUseCaseProvider;
    this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
    this.sharedPreferencesProvider2 = sharedPreferencesProvider2;
  }

  /**
   * Both SharedPreferences providers have the same type, so argument order alone decides which
   * field each one fills.
   */
  public static MembersInjector<ActivityConfiguracoes> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2) {
    return new ActivityConfiguracoes_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, sharedPreferencesProvider2);
  }

  @Override
  public void injectMembers(ActivityConfiguracoes instance) {
    // Inherited fields are set first, then the field declared on ActivityConfiguracoes.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
    BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider2.get());
  }

  /**
   * The assignment writes straight to ActivityConfiguracoes.sharedPreferences, so that field must
   * stay visible from this package.
   */
  public static void injectSharedPreferences(ActivityConfiguracoes instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
