/*
 * Wires the dependencies of an ActivityVistoriaLaudoEmitido from nine providers passed to create.
 * Each call to injectMembers pulls one value from every provider. The base-class fields are
 * written first through the BaseActivity and BaseVistoriaActivity injectors, then the activity's
 * own preferences and use case fields through the static helpers below. Only the provider
 * references are kept, so repeated calls inject fresh results of get into each instance passed in.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOLogImutavel;
import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase;
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityVistoriaLaudoEmitido_MembersInjector implements MembersInjector<ActivityVistoriaLaudoEmitido> {
  /**
   * Fills the preferences field inherited from BaseActivity. sharedPreferencesProvider2, of the
   * same type, fills the one this activity declares.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

  private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

  private final Provider<DAOLogImutavel> daoLogImutavelProvider;

  /**
   * Bound to BaseVistoriaActivity's monitor field, not to this activity's vistoriaUseCase, which
   * reads vistoriaUseCaseProvider.
   */
  private final Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider2;

  private final Provider<VistoriaUseCase> vistoriaUseCaseProvider;

  /**
   * Private, so create is the only way in; it keeps the providers without calling them.
   */
  private ActivityVistoriaLaudoEmitido_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<DAOLogImutavel> daoLogImutavelProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<VistoriaUseCase> vistoriaUseCaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.blacklistUseCaseProvider = blacklistUseCaseProvider;
    this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
    this.daoLogImutavelProvider = daoLogImutavelProvider;
    this.vistoriaUseCaseMonitorProvider = vistoriaUseCaseMonitorProvider;
    this.sharedPreferencesProvider2 = sharedPreferencesProvider2;
    this.vistoriaUseCaseProvider = vistoriaUseCaseProvider;
  }

  /**
   * The two SharedPreferences arguments and the two VistoriaUseCase arguments are told apart only
   * by position, so reordering them compiles but misroutes the values.
   */
  public static MembersInjector<ActivityVistoriaLaudoEmitido> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<DAOLogImutavel> daoLogImutavelProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<VistoriaUseCase> vistoriaUseCaseProvider) {
    return new ActivityVistoriaLaudoEmitido_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, daoLogImutavelProvider, vistoriaUseCaseMonitorProvider, sharedPreferencesProvider2, vistoriaUseCaseProvider);
  }

  /**
   * One get per provider per call, with each result stored unchecked. A null from a provider
   * becomes a null field.
   */
  @Override
  public void injectMembers(ActivityVistoriaLaudoEmitido instance) {
    // The five BaseActivity fields and then the two BaseVistoriaActivity fields are set before
    // this class's own fields.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
    BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
    BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, daoLogImutavelProvider.get());
    BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCaseMonitorProvider.get());
    // Writes the preferences field declared by this activity, which is distinct from the
    // BaseActivity one set earlier in this method.
    injectSharedPreferences(instance, sharedPreferencesProvider2.get());
    injectVistoriaUseCase(instance, vistoriaUseCaseProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance; this requires the field to be
   * accessible within this package.
   */
  public static void injectSharedPreferences(ActivityVistoriaLaudoEmitido instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * A plain field write with no validation; a later call replaces the value.
   */
  public static void injectVistoriaUseCase(ActivityVistoriaLaudoEmitido instance,
      VistoriaUseCase vistoriaUseCase) {
    instance.vistoriaUseCase = vistoriaUseCase;
  }
}
