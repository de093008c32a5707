/*
 * Fills the dependency fields of ActivityAnaliseConsultar from twelve Dagger providers. create
 * passes the providers positionally to the private constructor, so param0 to param11 must keep the
 * constructor's order. injectMembers first fills the fields inherited from BaseActivity, then
 * those from BaseVistoriaActivity, through those classes' injectors. It then sets the activity's
 * own fields with the static inject methods below. Each provider's get() is called once per
 * injection; whether that returns a shared instance depends on its binding.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOLogImutavel;
import br.com.welvanix.branovia.sp.data.repository.AnaliseAvariaRepository;
import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.usecase.AnaliseAvariaUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaDadosVeiculoUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase;
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityAnaliseConsultar_MembersInjector implements MembersInjector<ActivityAnaliseConsultar> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

  private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

  private final Provider<DAOLogImutavel> daoLogImutavelProvider;

  private final Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider;

  /**
   * A second SharedPreferences provider, separate from the first, which feeds the field that
   * BaseActivity_MembersInjector sets; this one feeds the activity's own sharedPreferences field.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider2;

  /**
   * Feeds the activity's own vistoriaUseCase field; the monitor provider above feeds the field set
   * through BaseVistoriaActivity_MembersInjector.
   */
  private final Provider<VistoriaUseCase> vistoriaUseCaseProvider;

  private final Provider<AnaliseAvariaRepository> analiseAvariaRepositoryProvider;

  private final Provider<VistoriaDadosVeiculoUseCase> vistoriaDadosVeiculoUseCaseProvider;

  private final Provider<AnaliseAvariaUseCase> analiseAvariaUseCaseProvider;

  private ActivityAnaliseConsultar_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<DAOLogImutavel> daoLogImutavelProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<VistoriaUseCase> vistoriaUseCaseProvider,
      Provider<AnaliseAvariaRepository> analiseAvariaRepositoryProvider,
      Provider<VistoriaDadosVeiculoUseCase> vistoriaDadosVeiculoUseCaseProvider,
      Provider<AnaliseAvariaUseCase> analiseAvariaUseCaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.blacklistUseCaseProvider = blacklistUseCaseProvider;
    this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
    this.daoLogImutavelProvider = daoLogImutavelProvider;
    this.vistoriaUseCaseMonitorProvider = vistoriaUseCaseMonitorProvider;
    this.sharedPreferencesProvider2 = sharedPreferencesProvider2;
    this.vistoriaUseCaseProvider = vistoriaUseCaseProvider;
    this.analiseAvariaRepositoryProvider = analiseAvariaRepositoryProvider;
    this.vistoriaDadosVeiculoUseCaseProvider = vistoriaDadosVeiculoUseCaseProvider;
    this.analiseAvariaUseCaseProvider = analiseAvariaUseCaseProvider;
  }

  /**
   * The twelve providers map one to one, in order, onto the constructor parameters.
   */
  public static MembersInjector<ActivityAnaliseConsultar> create(
      Provider<SharedPreferences> param0, Provider<LocationRepository> param1,
      Provider<LoginRepository> param2, Provider<BlacklistUseCase> param3,
      Provider<LogImutavelUseCase> param4, Provider<DAOLogImutavel> param5,
      Provider<VistoriaUseCase> param6, Provider<SharedPreferences> param7,
      Provider<VistoriaUseCase> param8, Provider<AnaliseAvariaRepository> param9,
      Provider<VistoriaDadosVeiculoUseCase> param10,
      Provider<AnaliseAvariaUseCase> param11) {
    return new ActivityAnaliseConsultar_MembersInjector(param0, param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11);
  }

  @Override
  public void injectMembers(ActivityAnaliseConsultar instance) {
    // Inherited fields are set before the activity's own ones; all twelve assignments finish
    // before injectMembers returns.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
    BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
    BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, daoLogImutavelProvider.get());
    BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCaseMonitorProvider.get());
    // Calls this class's own injectSharedPreferences, not the BaseActivity one used above, so each
    // field gets its own provider's value.
    injectSharedPreferences(instance, sharedPreferencesProvider2.get());
    injectVistoriaUseCase(instance, vistoriaUseCaseProvider.get());
    injectAnaliseAvariaRepository(instance, analiseAvariaRepositoryProvider.get());
    injectVistoriaDadosVeiculoUseCase(instance, vistoriaDadosVeiculoUseCaseProvider.get());
    injectAnaliseAvariaUseCase(instance, analiseAvariaUseCaseProvider.get());
  }

  /**
   * A static method that assigns the field directly, which requires the field to be visible from
   * this package; other injectors can call it as this class calls the base injectors.
   */
  public static void injectSharedPreferences(ActivityAnaliseConsultar instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectVistoriaUseCase(ActivityAnaliseConsultar instance,
      VistoriaUseCase vistoriaUseCase) {
    instance.vistoriaUseCase = vistoriaUseCase;
  }

  public static void injectAnaliseAvariaRepository(ActivityAnaliseConsultar instance,
      AnaliseAvariaRepository analiseAvariaRepository) {
    instance.analiseAvariaRepository = analiseAvariaRepository;
  }

  public static void injectVistoriaDadosVeiculoUseCase(ActivityAnaliseConsultar instance,
      VistoriaDadosVeiculoUseCase vistoriaDadosVeiculoUseCase) {
    instance.vistoriaDadosVeiculoUseCase = vistoriaDadosVeiculoUseCase;
  }

  public static void injectAnaliseAvariaUseCase(ActivityAnaliseConsultar instance,
      AnaliseAvariaUseCase analiseAvariaUseCase) {
    instance.analiseAvariaUseCase = analiseAvariaUseCase;
  }
}
