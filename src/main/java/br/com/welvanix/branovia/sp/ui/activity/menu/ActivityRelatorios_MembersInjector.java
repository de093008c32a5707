/*
 * Supplies an ActivityRelatorios with its dependencies through Dagger's MembersInjector contract.
 * create wraps eight providers in an injector, and each injectMembers call reads one value from
 * every provider and assigns it to a field. The first five values go to the BaseActivity fields
 * through BaseActivity_MembersInjector. Then the activity's own SharedPreferences, VistoriaUseCase
 * and LaudoUseCase fields are set through the static helpers below. Only providers are held, so
 * the same injector can be applied to several instances.
 */
package br.com.welvanix.branovia.sp.ui.activity.menu;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LaudoUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase;
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityRelatorios_MembersInjector implements MembersInjector<ActivityRelatorios> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

  private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

  /**
   * Separate from sharedPreferencesProvider and bound to the ActivityRelatorios field. Both share
   * one type, so constructor position alone decides which is which.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider2;

  private final Provider<VistoriaUseCase> vistoriaUseCaseProvider;

  private final Provider<LaudoUseCase> laudoUseCaseProvider;

  private ActivityRelatorios_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<VistoriaUseCase> vistoriaUseCaseProvider,
      Provider<LaudoUseCase> laudoUseCaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.blacklistUseCaseProvider = blacklistUseCaseProvider;
    this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
    this.sharedPreferencesProvider2 = sharedPreferencesProvider2;
    this.vistoriaUseCaseProvider = vistoriaUseCaseProvider;
    this.laudoUseCaseProvider = laudoUseCaseProvider;
  }

  @Override
  public void injectMembers(ActivityRelatorios instance) {
    // The five base class fields are set first and the three subclass fields after. If a subclass
    // write targets the same field as a base write, the later one wins.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
    BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider2.get());
    injectVistoriaUseCase(instance, vistoriaUseCaseProvider.get());
    injectLaudoUseCase(instance, laudoUseCaseProvider.get());
  }

  /**
   * Public factory over the private constructor, passing every argument through in the same order.
   * Adding a dependency means changing the fields, the constructor, this signature and
   * injectMembers together, keeping the positions aligned.
   */
  public static MembersInjector<ActivityRelatorios> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<VistoriaUseCase> vistoriaUseCaseProvider,
      Provider<LaudoUseCase> laudoUseCaseProvider) {
    return new ActivityRelatorios_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, sharedPreferencesProvider2, vistoriaUseCaseProvider, laudoUseCaseProvider);
  }

  public static void injectSharedPreferences(ActivityRelatorios instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * Plain field assignment with no checks, callable on its own to set just this one dependency. A
   * null instance throws NullPointerException, and a null value is stored unchanged.
   */
  public static void injectVistoriaUseCase(ActivityRelatorios instance,
      VistoriaUseCase vistoriaUseCase) {
    instance.vistoriaUseCase = vistoriaUseCase;
  }

  public static void injectLaudoUseCase(ActivityRelatorios instance, LaudoUseCase laudoUseCase) {
    instance.laudoUseCase = laudoUseCase;
  }
}
