/*
 * Fills the dependency fields of an ActivityEditarClassificacaoDanos under Dagger's
 * MembersInjector contract. create stores ten providers, and injectMembers then takes one object
 * from each and writes it into the activity. The inherited fields are set first, through the
 * BaseActivity and then the BaseVistoriaActivity setters. The activity's own three fields are set
 * last, through the static setters below. Those setters are public and static, so a single field
 * can also be set without building the injector.
 */
package br.com.welvanix.branovia.sp.ui.activity;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOLogImutavel;
import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaDadosVeiculoUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityEditarClassificacaoDanos_MembersInjector implements MembersInjector<ActivityEditarClassificacaoDanos> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

  private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

  private final Provider<DAOLogImutavel> daoLogImutavelProvider;

  /**
   * Feeds the BaseVistoriaActivity monitor field. It is a separate provider from
   * vistoriaUseCaseProvider even though both yield VistoriaUseCase, so whether the two fields
   * share one object depends on how each provider was bound.
   */
  private final Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider;

  /**
   * This second SharedPreferences provider serves only this activity's own setter, while
   * sharedPreferencesProvider serves the BaseActivity setter.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider2;

  private final Provider<VistoriaUseCase> vistoriaUseCaseProvider;

  private final Provider<VistoriaDadosVeiculoUseCase> vistoriaDadosVeiculoUseCaseProvider;

  /**
   * Private, so create is the only way to build one. The providers are stored as given, with no
   * null checks, and stay fixed for the injector's life, so one injector can serve many activity
   * instances.
   */
  private ActivityEditarClassificacaoDanos_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<DAOLogImutavel> daoLogImutavelProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<VistoriaUseCase> vistoriaUseCaseProvider,
      Provider<VistoriaDadosVeiculoUseCase> vistoriaDadosVeiculoUseCaseProvider) {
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
  }

  /**
   * Arguments are matched by position, and several share a type: two SharedPreferences providers
   * and two VistoriaUseCase providers. Swapping either pair still compiles but sends objects into
   * the wrong fields.
   */
  public static MembersInjector<ActivityEditarClassificacaoDanos> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<DAOLogImutavel> daoLogImutavelProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<VistoriaUseCase> vistoriaUseCaseProvider,
      Provider<VistoriaDadosVeiculoUseCase> vistoriaDadosVeiculoUseCaseProvider) {
    return new ActivityEditarClassificacaoDanos_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, daoLogImutavelProvider, vistoriaUseCaseMonitorProvider, sharedPreferencesProvider2, vistoriaUseCaseProvider, vistoriaDadosVeiculoUseCaseProvider);
  }

  /**
   * Each call asks every provider once through get() and writes the results into instance. Calling
   * it again on the same activity overwrites all ten fields with whatever the providers return at
   * that time.
   */
  @Override
  public void injectMembers(ActivityEditarClassificacaoDanos instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
    BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
    // The BaseVistoriaActivity setters run after the BaseActivity ones and before this class's own
    // setters, so the subclass fields are written last.
    BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, daoLogImutavelProvider.get());
    BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCaseMonitorProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider2.get());
    injectVistoriaUseCase(instance, vistoriaUseCaseProvider.get());
    injectVistoriaDadosVeiculoUseCase(instance, vistoriaDadosVeiculoUseCaseProvider.get());
  }

  /**
   * Assigns the field directly, so that field must be visible from this package and cannot be
   * private. A null instance throws NullPointerException on this assignment.
   */
  public static void injectSharedPreferences(ActivityEditarClassificacaoDanos instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectVistoriaUseCase(ActivityEditarClassificacaoDanos instance,
      VistoriaUseCase vistoriaUseCase) {
    instance.vistoriaUseCase = vistoriaUseCase;
  }

  /**
   * Like the other setters, this one only assigns. Nothing here checks for null or keeps an
   * earlier value.
   */
  public static void injectVistoriaDadosVeiculoUseCase(ActivityEditarClassificacaoDanos instance,
      VistoriaDadosVeiculoUseCase vistoriaDadosVeiculoUseCase) {
    instance.vistoriaDadosVeiculoUseCase = vistoriaDadosVeiculoUseCase;
  }
}
