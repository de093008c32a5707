/*
 * Dagger members injector for ActivityCancelarVistoriaPendente, holding six providers given once
 * through create. Each injectMembers call fetches one value from every provider. The five fields
 * set through BaseActivity_MembersInjector are filled first, followed by the activity's own
 * vistoriaUseCase, so base-class dependencies are already set when the subclass field is assigned.
 */
package br.com.welvanix.branovia.sp.ui.activity.menu;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase;
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityCancelarVistoriaPendente_MembersInjector implements MembersInjector<ActivityCancelarVistoriaPendente> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

  private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

  private final Provider<VistoriaUseCase> vistoriaUseCaseProvider;

  /**
   * Private, so instances come only from create, whose argument order must match these parameters.
   */
  private ActivityCancelarVistoriaPendente_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.blacklistUseCaseProvider = blacklistUseCaseProvider;
    this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
    this.vistoriaUseCaseProvider = vistoriaUseCaseProvider;
  }

  @Override
  public void injectMembers(ActivityCancelarVistoriaPendente instance) {
    // The shared base-class fields are set through the base injector's static methods rather than
    // duplicated here.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
    BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
    injectVistoriaUseCase(instance, vistoriaUseCaseProvider.get());
  }

  public static MembersInjector<ActivityCancelarVistoriaPendente> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseProvider) {
    // Providers are passed positionally; swapping two of the same type would compile but inject
    // the wrong dependency.
    return new ActivityCancelarVistoriaPendente_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, vistoriaUseCaseProvider);
  }

  /**
   * Static and public so the class's own dependency can be set directly on an instance without
   * building the injector.
   */
  public static void injectVistoriaUseCase(ActivityCancelarVistoriaPendente instance,
      VistoriaUseCase vistoriaUseCase) {
    instance.vistoriaUseCase = vistoriaUseCase;
  }
}
