/*
 * Fills the dependency fields of ActivityAnaliseEnvioErro from nine Dagger providers. create
 * passes param0 to param8 to the private constructor in the same order. injectMembers fills the
 * BaseActivity fields first, then the BaseVistoriaActivity fields, then the activity's own two
 * fields. Each provider's get() is called once per injection.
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

public final class ActivityAnaliseEnvioErro_MembersInjector implements MembersInjector<ActivityAnaliseEnvioErro> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

  private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

  private final Provider<DAOLogImutavel> daoLogImutavelProvider;

  private final Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider;

  /**
   * Kept apart from sharedPreferencesProvider: that one feeds the field set by
   * BaseActivity_MembersInjector, and this one feeds the activity's own field.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider2;

  /**
   * Feeds the activity's own vistoriaUseCase field, while vistoriaUseCaseMonitorProvider feeds the
   * one set through BaseVistoriaActivity_MembersInjector.
   */
  private final Provider<VistoriaUseCase> vistoriaUseCaseProvider;

  private ActivityAnaliseEnvioErro_MembersInjector(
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
   * The nine providers map positionally onto the constructor, so their order here must match the
   * field order above.
   */
  public static MembersInjector<ActivityAnaliseEnvioErro> create(
      Provider<SharedPreferences> param0, Provider<LocationRepository> param1,
      Provider<LoginRepository> param2, Provider<BlacklistUseCase> param3,
      Provider<LogImutavelUseCase> param4, Provider<DAOLogImutavel> param5,
      Provider<VistoriaUseCase> param6, Provider<SharedPreferences> param7,
      Provider<VistoriaUseCase> param8) {
    return new ActivityAnaliseEnvioErro_MembersInjector(param0, param1, param2, param3, param4, param5, param6, param7, param8);
  }

  @Override
  public void injectMembers(ActivityAnaliseEnvioErro instance) {
    // The seven base-class assignments come first and the two own fields last.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
    BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
    BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, daoLogImutavelProvider.get());
    BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCaseMonitorProvider.get());
    // Calls the static method of this class, which sets ActivityAnaliseEnvioErro's own
    // sharedPreferences field.
    injectSharedPreferences(instance, sharedPreferencesProvider2.get());
    injectVistoriaUseCase(instance, vistoriaUseCaseProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible from this package; callable on its
   * own, outside injectMembers.
   */
  public static void injectSharedPreferences(ActivityAnaliseEnvioErro instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectVistoriaUseCase(ActivityAnaliseEnvioErro instance,
      VistoriaUseCase vistoriaUseCase) {
    instance.vistoriaUseCase = vistoriaUseCase;
  }
}
