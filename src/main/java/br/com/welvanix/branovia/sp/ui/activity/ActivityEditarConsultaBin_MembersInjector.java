/*
 * Wires the dependencies of an ActivityEditarConsultaBin. create captures eleven providers, and
 * injectMembers resolves each one once and assigns the result to the activity. It starts with the
 * fields reached through BaseActivity_MembersInjector, then the two reached through
 * BaseVistoriaActivity_MembersInjector, and ends with the four fields set by the static setters
 * here. Those setters hold no state and can be called on their own to set one field.
 */
package br.com.welvanix.branovia.sp.ui.activity;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOLogImutavel;
import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VeiculoUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaDadosVeiculoUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityEditarConsultaBin_MembersInjector implements MembersInjector<ActivityEditarConsultaBin> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

  private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

  private final Provider<DAOLogImutavel> daoLogImutavelProvider;

  /**
   * Bound to the BaseVistoriaActivity monitor field, apart from vistoriaUseCaseProvider, which
   * fills this activity's own vistoriaUseCase. The two providers may yield the same object or
   * different ones.
   */
  private final Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider;

  /**
   * Used only for this activity's sharedPreferences setter; the first SharedPreferences provider
   * goes to the BaseActivity setter instead.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider2;

  private final Provider<VistoriaUseCase> vistoriaUseCaseProvider;

  private final Provider<VistoriaDadosVeiculoUseCase> vistoriaDadosVeiculoUseCaseProvider;

  /**
   * The one provider here whose type has no counterpart among the base-class fields. It fills
   * veiculoUseCase as the final step of injectMembers.
   */
  private final Provider<VeiculoUseCase> veiculoUseCaseProvider;

  /**
   * Kept private so that instances come only through create. Every field is final, so the
   * providers cannot change after construction.
   */
  private ActivityEditarConsultaBin_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<DAOLogImutavel> daoLogImutavelProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<VistoriaUseCase> vistoriaUseCaseProvider,
      Provider<VistoriaDadosVeiculoUseCase> vistoriaDadosVeiculoUseCaseProvider,
      Provider<VeiculoUseCase> veiculoUseCaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.blacklistUseCaseProvider = blacklistUseCaseProvider;
    this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
    this.daoLogImutavelProvider = daoLogImutavelProvider;
    this.vistoriaUseCaseMonitorProvider = vistoriaUseCaseMonitorProvider;
    this.sharedPreferencesProvider2 = sharedPreferencesProvider2;
    this.vistoriaUseCaseProvider = vistoriaUseCaseProvider;
    this.vistoriaDadosVeiculoUseCaseProvider = vistoriaDadosVeiculoUseCaseProvider;
    this.veiculoUseCaseProvider = veiculoUseCaseProvider;
  }

  /**
   * The order of the parameters must match the order of the constructor's parameters. Pairs of the
   * same type, the SharedPreferences and the VistoriaUseCase providers, can be exchanged by
   * mistake without a compile error.
   */
  public static MembersInjector<ActivityEditarConsultaBin> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<DAOLogImutavel> daoLogImutavelProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<VistoriaUseCase> vistoriaUseCaseProvider,
      Provider<VistoriaDadosVeiculoUseCase> vistoriaDadosVeiculoUseCaseProvider,
      Provider<VeiculoUseCase> veiculoUseCaseProvider) {
    return new ActivityEditarConsultaBin_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, daoLogImutavelProvider, vistoriaUseCaseMonitorProvider, sharedPreferencesProvider2, vistoriaUseCaseProvider, vistoriaDadosVeiculoUseCaseProvider, veiculoUseCaseProvider);
  }

  /**
   * Takes one object from each provider per call, in the fixed order below. How long those objects
   * live, and whether they are shared with other activities, is set by the providers and not here.
   */
  @Override
  public void injectMembers(ActivityEditarConsultaBin instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
    BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
    // Fills the fields declared for BaseVistoriaActivity after the BaseActivity ones, and before
    // any field specific to this activity.
    BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, daoLogImutavelProvider.get());
    BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCaseMonitorProvider.get());
    // From this step on, the setters of this class write the activity's own fields directly.
    injectSharedPreferences(instance, sharedPreferencesProvider2.get());
    injectVistoriaUseCase(instance, vistoriaUseCaseProvider.get());
    injectVistoriaDadosVeiculoUseCase(instance, vistoriaDadosVeiculoUseCaseProvider.get());
    injectVeiculoUseCase(instance, veiculoUseCaseProvider.get());
  }

  /**
   * A plain field write with no checks. The target field has to be accessible from this package,
   * and a null instance fails here with NullPointerException.
   */
  public static void injectSharedPreferences(ActivityEditarConsultaBin instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectVistoriaUseCase(ActivityEditarConsultaBin instance,
      VistoriaUseCase vistoriaUseCase) {
    instance.vistoriaUseCase = vistoriaUseCase;
  }

  public static void injectVistoriaDadosVeiculoUseCase(ActivityEditarConsultaBin instance,
      VistoriaDadosVeiculoUseCase vistoriaDadosVeiculoUseCase) {
    instance.vistoriaDadosVeiculoUseCase = vistoriaDadosVeiculoUseCase;
  }

  /**
   * Sets veiculoUseCase with no other side effect. Any null that the provider returned is stored
   * as is.
   */
  public static void injectVeiculoUseCase(ActivityEditarConsultaBin instance,
      VeiculoUseCase veiculoUseCase) {
    instance.veiculoUseCase = veiculoUseCase;
  }
}
