/*
 * Fills the injectable fields of an ActivityEditarImagem from fourteen Dagger providers held since
 * create. Each injectMembers call takes one value from every provider and writes it in three
 * layers: five fields through BaseActivity_MembersInjector, two through
 * BaseVistoriaActivity_MembersInjector, then seven fields of the activity itself through the
 * static inject methods below. Two providers share the SharedPreferences type and two share the
 * VistoriaUseCase type, and each provider in a pair feeds a different field. Keeping the parameter
 * order in step between create, the constructor and injectMembers is therefore what keeps each
 * value in its right field.
 */
package br.com.welvanix.branovia.sp.ui.activity.midia;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOLogImutavel;
import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.ServicoIaUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaDadosVeiculoUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaHashUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaJustificativaOcrUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase;
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityEditarImagem_MembersInjector implements MembersInjector<ActivityEditarImagem> {
  /**
   * Feeds the base SharedPreferences field; sharedPreferencesProvider2 feeds the activity's own
   * field.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

  private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

  /**
   * Used only for the field set by BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel.
   */
  private final Provider<DAOLogImutavel> daoLogImutavelProvider;

  /**
   * Feeds the monitor field set through BaseVistoriaActivity_MembersInjector, while
   * vistoriaUseCaseProvider feeds the activity's own vistoriaUseCase. Each is asked separately, so
   * the two fields hold whatever instances their own providers return.
   */
  private final Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider2;

  private final Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider;

  private final Provider<VistoriaDadosVeiculoUseCase> vistoriaDadosVeiculoUseCaseProvider;

  private final Provider<ServicoIaUseCase> servicoIaUseCaseProvider;

  private final Provider<VistoriaUseCase> vistoriaUseCaseProvider;

  private final Provider<VistoriaMidiaJustificativaOcrUseCase> vistoriaMidiaJustificativaOcrUseCaseProvider;

  private final Provider<VistoriaMidiaHashUseCase> vistoriaMidiaHashUseCaseProvider;

  /**
   * Private, so instances come only from create. Parameters stay in the same order as in create,
   * because swapping either same-typed pair would still compile yet put values in the wrong
   * fields.
   */
  private ActivityEditarImagem_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<DAOLogImutavel> daoLogImutavelProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider,
      Provider<VistoriaDadosVeiculoUseCase> vistoriaDadosVeiculoUseCaseProvider,
      Provider<ServicoIaUseCase> servicoIaUseCaseProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseProvider,
      Provider<VistoriaMidiaJustificativaOcrUseCase> vistoriaMidiaJustificativaOcrUseCaseProvider,
      Provider<VistoriaMidiaHashUseCase> vistoriaMidiaHashUseCaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.blacklistUseCaseProvider = blacklistUseCaseProvider;
    this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
    this.daoLogImutavelProvider = daoLogImutavelProvider;
    this.vistoriaUseCaseMonitorProvider = vistoriaUseCaseMonitorProvider;
    this.sharedPreferencesProvider2 = sharedPreferencesProvider2;
    this.vistoriaMidiaUseCaseProvider = vistoriaMidiaUseCaseProvider;
    this.vistoriaDadosVeiculoUseCaseProvider = vistoriaDadosVeiculoUseCaseProvider;
    this.servicoIaUseCaseProvider = servicoIaUseCaseProvider;
    this.vistoriaUseCaseProvider = vistoriaUseCaseProvider;
    this.vistoriaMidiaJustificativaOcrUseCaseProvider = vistoriaMidiaJustificativaOcrUseCaseProvider;
    this.vistoriaMidiaHashUseCaseProvider = vistoriaMidiaHashUseCaseProvider;
  }

  /**
   * Every provider's get() runs once per call, in the order below, and no assignment reads another
   * field. If a provider throws, the exception leaves this method and the fields after it stay
   * unset.
   */
  @Override
  public void injectMembers(ActivityEditarImagem instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
    BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
    // The two fields handled by BaseVistoriaActivity_MembersInjector come after the BaseActivity
    // ones and before the activity's own seven.
    BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, daoLogImutavelProvider.get());
    // The monitor provider is used here; vistoriaUseCaseProvider is used further down for the
    // activity's own field.
    BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCaseMonitorProvider.get());
    // Second SharedPreferences provider, written through this class's own static setter rather
    // than the base one.
    injectSharedPreferences(instance, sharedPreferencesProvider2.get());
    injectVistoriaMidiaUseCase(instance, vistoriaMidiaUseCaseProvider.get());
    injectVistoriaDadosVeiculoUseCase(instance, vistoriaDadosVeiculoUseCaseProvider.get());
    injectServicoIaUseCase(instance, servicoIaUseCaseProvider.get());
    // Second VistoriaUseCase provider, going into the activity's own vistoriaUseCase field.
    injectVistoriaUseCase(instance, vistoriaUseCaseProvider.get());
    injectVistoriaMidiaJustificativaOcrUseCase(instance, vistoriaMidiaJustificativaOcrUseCaseProvider.get());
    injectVistoriaMidiaHashUseCase(instance, vistoriaMidiaHashUseCaseProvider.get());
  }

  /**
   * Stores the fourteen providers without calling any of them; values are drawn only when
   * injectMembers runs.
   */
  public static MembersInjector<ActivityEditarImagem> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<DAOLogImutavel> daoLogImutavelProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider,
      Provider<VistoriaDadosVeiculoUseCase> vistoriaDadosVeiculoUseCaseProvider,
      Provider<ServicoIaUseCase> servicoIaUseCaseProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseProvider,
      Provider<VistoriaMidiaJustificativaOcrUseCase> vistoriaMidiaJustificativaOcrUseCaseProvider,
      Provider<VistoriaMidiaHashUseCase> vistoriaMidiaHashUseCaseProvider) {
    return new ActivityEditarImagem_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, daoLogImutavelProvider, vistoriaUseCaseMonitorProvider, sharedPreferencesProvider2, vistoriaMidiaUseCaseProvider, vistoriaDadosVeiculoUseCaseProvider, servicoIaUseCaseProvider, vistoriaUseCaseProvider, vistoriaMidiaJustificativaOcrUseCaseProvider, vistoriaMidiaHashUseCaseProvider);
  }

  /**
   * Each static setter below writes one field directly, so that field must be visible from this
   * package; a null argument is stored as is.
   */
  public static void injectSharedPreferences(ActivityEditarImagem instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectVistoriaMidiaUseCase(ActivityEditarImagem instance,
      VistoriaMidiaUseCase vistoriaMidiaUseCase) {
    instance.vistoriaMidiaUseCase = vistoriaMidiaUseCase;
  }

  public static void injectVistoriaDadosVeiculoUseCase(ActivityEditarImagem instance,
      VistoriaDadosVeiculoUseCase vistoriaDadosVeiculoUseCase) {
    instance.vistoriaDadosVeiculoUseCase = vistoriaDadosVeiculoUseCase;
  }

  public static void injectServicoIaUseCase(ActivityEditarImagem instance,
      ServicoIaUseCase servicoIaUseCase) {
    instance.servicoIaUseCase = servicoIaUseCase;
  }

  public static void injectVistoriaUseCase(ActivityEditarImagem instance,
      VistoriaUseCase vistoriaUseCase) {
    instance.vistoriaUseCase = vistoriaUseCase;
  }

  public static void injectVistoriaMidiaJustificativaOcrUseCase(ActivityEditarImagem instance,
      VistoriaMidiaJustificativaOcrUseCase vistoriaMidiaJustificativaOcrUseCase) {
    instance.vistoriaMidiaJustificativaOcrUseCase = vistoriaMidiaJustificativaOcrUseCase;
  }

  public static void injectVistoriaMidiaHashUseCase(ActivityEditarImagem instance,
      VistoriaMidiaHashUseCase vistoriaMidiaHashUseCase) {
    instance.vistoriaMidiaHashUseCase = vistoriaMidiaHashUseCase;
  }
}
