/*
 * Supplies an ActivityRegistraPonto with its dependencies through Dagger's MembersInjector
 * contract. create takes eight providers, and injectMembers draws one value from each provider per
 * call. It writes five of them into the fields declared for BaseActivity via
 * BaseActivity_MembersInjector, then three into fields of ActivityRegistraPonto via the static
 * helpers at the end. Two types appear twice, SharedPreferences and LoginRepository, once for the
 * base class and once for the subclass, so each pair is kept apart only by its position.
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

public final class ActivityRegistraPonto_MembersInjector implements MembersInjector<ActivityRegistraPonto> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

  private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider2;

  /**
   * Second LoginRepository provider, used only for the ActivityRegistraPonto field. The base class
   * field is fed from loginRepositoryProvider.
   */
  private final Provider<LoginRepository> loginRepositoryProvider2;

  private final Provider<LocaisAutorizadosUseCase> localautorizadosUseCaseProvider;

  private ActivityRegistraPonto_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<LoginRepository> loginRepositoryProvider2,
      Provider<LocaisAutorizadosUseCase> localautorizadosUseCaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.blacklistUseCaseProvider = blacklistUseCaseProvider;
    this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
    this.sharedPreferencesProvider2 = sharedPreferencesProvider2;
    this.loginRepositoryProvider2 = loginRepositoryProvider2;
    this.localautorizadosUseCaseProvider = localautorizadosUseCaseProvider;
  }

  @Override
  public void injectMembers(ActivityRegistraPonto instance) {
    // get() is called on each provider at the moment of injection. A provider that throws stops
    // the call partway, leaving the fields assigned before it already set and the rest untouched.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
    BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
    // Subclass fields come after the base ones. Where a subclass assignment and a base assignment
    // hit the same field, the later value, from the second provider of that type, is kept.
    injectSharedPreferences(instance, sharedPreferencesProvider2.get());
    injectLoginRepository(instance, loginRepositoryProvider2.get());
    injectLocalautorizadosUseCase(instance, localautorizadosUseCaseProvider.get());
  }

  /**
   * The constructor is private, so this factory is the entry point. Argument order must match the
   * fields, since swapping either same-typed pair compiles and silently exchanges which field gets
   * which value.
   */
  public static MembersInjector<ActivityRegistraPonto> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<LoginRepository> loginRepositoryProvider2,
      Provider<LocaisAutorizadosUseCase> localautorizadosUseCaseProvider) {
    return new ActivityRegistraPonto_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, sharedPreferencesProvider2, loginRepositoryProvider2, localautorizadosUseCaseProvider);
  }

  public static void injectSharedPreferences(ActivityRegistraPonto instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectLoginRepository(ActivityRegistraPonto instance,
      LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }

  /**
   * Stores into a field spelled localautorizadosUseCase with no null check. A null instance throws
   * NullPointerException, and a null value is stored unchanged.
   */
  public static void injectLocalautorizadosUseCase(ActivityRegistraPonto instance,
      LocaisAutorizadosUseCase localautorizadosUseCase) {
    instance.localautorizadosUseCase = localautorizadosUseCase;
  }
}
