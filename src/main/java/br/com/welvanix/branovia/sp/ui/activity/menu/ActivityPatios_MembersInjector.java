/*
 * Supplies an ActivityPatios with its dependencies through Dagger's MembersInjector contract. A
 * caller builds the injector with create, passing seven providers, and then calls injectMembers on
 * an activity instance. That call pulls one value from each provider and writes it straight into a
 * field. The five values shared with BaseActivity go through BaseActivity_MembersInjector first,
 * and then the two fields of ActivityPatios itself are set through the static helpers below. The
 * injector keeps only the providers and holds no activity, so one injector can serve many
 * instances.
 */
package br.com.welvanix.branovia.sp.ui.activity.menu;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LocaisAutorizadosUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityPatios_MembersInjector implements MembersInjector<ActivityPatios> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

  private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

  /**
   * A second SharedPreferences provider, separate from the first, feeds the ActivityPatios field
   * rather than the base class one. Both have the same type, so only argument position tells them
   * apart.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider2;

  private final Provider<LocaisAutorizadosUseCase> locaisAutorizadosUseCaseProvider;

  private ActivityPatios_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<LocaisAutorizadosUseCase> locaisAutorizadosUseCaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.blacklistUseCaseProvider = blacklistUseCaseProvider;
    this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
    this.sharedPreferencesProvider2 = sharedPreferencesProvider2;
    this.locaisAutorizadosUseCaseProvider = locaisAutorizadosUseCaseProvider;
  }

  @Override
  public void injectMembers(ActivityPatios instance) {
    // Base class fields are filled before the subclass ones. If both sharedPreferences assignments
    // land on the same field, the value from sharedPreferencesProvider2 is the one that remains.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
    BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider2.get());
    injectLocaisAutorizadosUseCase(instance, locaisAutorizadosUseCaseProvider.get());
  }

  /**
   * This is the only way to build the injector, since the constructor is private. Arguments are
   * stored in the order given, so swapping the two SharedPreferences providers still compiles but
   * sends each value to the other field.
   */
  public static MembersInjector<ActivityPatios> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<LocaisAutorizadosUseCase> locaisAutorizadosUseCaseProvider) {
    return new ActivityPatios_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, sharedPreferencesProvider2, locaisAutorizadosUseCaseProvider);
  }

  /**
   * Writes the field directly, so the field cannot be private and must be reachable from this
   * package. A null instance throws NullPointerException, while a null value is stored as is.
   */
  public static void injectSharedPreferences(ActivityPatios instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectLocaisAutorizadosUseCase(ActivityPatios instance,
      LocaisAutorizadosUseCase locaisAutorizadosUseCase) {
    instance.locaisAutorizadosUseCase = locaisAutorizadosUseCase;
  }
}
