/*
 * Fills the dependency fields of an ActivityVistoriaRetificar instance for Dagger, taking each
 * value from its own Provider. The static create method stores fifteen providers. injectMembers
 * calls get on each provider and writes the result into the instance. It fills the inherited
 * fields first, through the BaseActivity and BaseVistoriaActivity injectors, and then the
 * activity's own fields, through this class's static setters. The only state kept is the
 * providers, so one injector can fill any number of activity instances, each receiving whatever
 * its providers return at that call.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOLogImutavel;
import br.com.welvanix.branovia.sp.data.repository.LaudoRepository;
import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LocaisAutorizadosUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.ModalidadeUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.TentativaReconhecimentoFacialUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VeiculoUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaDadosVeiculoUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase;
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityVistoriaRetificar_MembersInjector implements MembersInjector<ActivityVistoriaRetificar> {
  /**
   * Feeds the SharedPreferences field inherited from the base activity; the activity's own
   * SharedPreferences field is filled from sharedPreferencesProvider2 instead.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

  private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

  /**
   * This provider and the next one feed fields declared in the vistoria base activity and are
   * handed to that class's injector.
   */
  private final Provider<DAOLogImutavel> daoLogImutavelProvider;

  /**
   * Kept apart from vistoriaUseCaseProvider: this one fills the base class's monitor field and the
   * other fills the activity's vistoriaUseCase field, each through its own get call.
   */
  private final Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider;

  /**
   * From here on, providers feed fields declared in ActivityVistoriaRetificar itself.
   */
  private final Provider<LaudoRepository> laudoRepositoryProvider;

  /**
   * Second SharedPreferences provider, for the subclass field of the same name written by
   * injectSharedPreferences below; it is called separately from sharedPreferencesProvider.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider2;

  private final Provider<ModalidadeUseCase> modalidadeUseCaseProvider;

  private final Provider<VistoriaUseCase> vistoriaUseCaseProvider;

  private final Provider<VeiculoUseCase> veiculoUseCaseProvider;

  private final Provider<LocaisAutorizadosUseCase> locaisAutorizadosUseCaseProvider;

  private final Provider<VistoriaDadosVeiculoUseCase> vistoriaDadosVeiculoUseCaseProvider;

  private final Provider<TentativaReconhecimentoFacialUseCase> tentativaReconhecimentoFacialUseCaseProvider;

  /**
   * Private so instances come only from create; it stores the providers without calling any of
   * them, so nothing is resolved until injectMembers runs.
   */
  private ActivityVistoriaRetificar_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<DAOLogImutavel> daoLogImutavelProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider,
      Provider<LaudoRepository> laudoRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<ModalidadeUseCase> modalidadeUseCaseProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseProvider,
      Provider<VeiculoUseCase> veiculoUseCaseProvider,
      Provider<LocaisAutorizadosUseCase> locaisAutorizadosUseCaseProvider,
      Provider<VistoriaDadosVeiculoUseCase> vistoriaDadosVeiculoUseCaseProvider,
      Provider<TentativaReconhecimentoFacialUseCase> tentativaReconhecimentoFacialUseCaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.blacklistUseCaseProvider = blacklistUseCaseProvider;
    this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
    this.daoLogImutavelProvider = daoLogImutavelProvider;
    this.vistoriaUseCaseMonitorProvider = vistoriaUseCaseMonitorProvider;
    this.laudoRepositoryProvider = laudoRepositoryProvider;
    this.sharedPreferencesProvider2 = sharedPreferencesProvider2;
    this.modalidadeUseCaseProvider = modalidadeUseCaseProvider;
    this.vistoriaUseCaseProvider = vistoriaUseCaseProvider;
    this.veiculoUseCaseProvider = veiculoUseCaseProvider;
    this.locaisAutorizadosUseCaseProvider = locaisAutorizadosUseCaseProvider;
    this.vistoriaDadosVeiculoUseCaseProvider = vistoriaDadosVeiculoUseCaseProvider;
    this.tentativaReconhecimentoFacialUseCaseProvider = tentativaReconhecimentoFacialUseCaseProvider;
  }

  /**
   * Arguments must keep this exact order because several share a type, two SharedPreferences and
   * two VistoriaUseCase providers, and swapping them would still compile while filling the wrong
   * fields.
   */
  public static MembersInjector<ActivityVistoriaRetificar> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<DAOLogImutavel> daoLogImutavelProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider,
      Provider<LaudoRepository> laudoRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<ModalidadeUseCase> modalidadeUseCaseProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseProvider,
      Provider<VeiculoUseCase> veiculoUseCaseProvider,
      Provider<LocaisAutorizadosUseCase> locaisAutorizadosUseCaseProvider,
      Provider<VistoriaDadosVeiculoUseCase> vistoriaDadosVeiculoUseCaseProvider,
      Provider<TentativaReconhecimentoFacialUseCase> tentativaReconhecimentoFacialUseCaseProvider) {
    return new ActivityVistoriaRetificar_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, daoLogImutavelProvider, vistoriaUseCaseMonitorProvider, laudoRepositoryProvider, sharedPreferencesProvider2, modalidadeUseCaseProvider, vistoriaUseCaseProvider, veiculoUseCaseProvider, locaisAutorizadosUseCaseProvider, vistoriaDadosVeiculoUseCaseProvider, tentativaReconhecimentoFacialUseCaseProvider);
  }

  /**
   * Each field gets the result of a fresh get call at the moment of injection; if a provider
   * throws, injection stops and the fields written before it stay set.
   */
  @Override
  public void injectMembers(ActivityVistoriaRetificar instance) {
    // Inherited fields are written before the activity's own, base class first, following the
    // class hierarchy from the top down.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
    BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
    BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, daoLogImutavelProvider.get());
    BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCaseMonitorProvider.get());
    // From here the activity's own static setters are used; the next call writes the subclass's
    // sharedPreferences, not the base field set above.
    injectLaudoRepository(instance, laudoRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider2.get());
    injectModalidadeUseCase(instance, modalidadeUseCaseProvider.get());
    injectVistoriaUseCase(instance, vistoriaUseCaseProvider.get());
    injectVeiculoUseCase(instance, veiculoUseCaseProvider.get());
    injectLocaisAutorizadosUseCase(instance, locaisAutorizadosUseCaseProvider.get());
    injectVistoriaDadosVeiculoUseCase(instance, vistoriaDadosVeiculoUseCaseProvider.get());
    injectTentativaReconhecimentoFacialUseCase(instance, tentativaReconhecimentoFacialUseCaseProvider.get());
  }

  /**
   * Static and public so other code, such as a subclass's injector, can set this one field without
   * building this class; it assigns the field directly, so the field cannot be private.
   */
  public static void injectLaudoRepository(ActivityVistoriaRetificar instance,
      LaudoRepository laudoRepository) {
    instance.laudoRepository = laudoRepository;
  }

  public static void injectSharedPreferences(ActivityVistoriaRetificar instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectModalidadeUseCase(ActivityVistoriaRetificar instance,
      ModalidadeUseCase modalidadeUseCase) {
    instance.modalidadeUseCase = modalidadeUseCase;
  }

  public static void injectVistoriaUseCase(ActivityVistoriaRetificar instance,
      VistoriaUseCase vistoriaUseCase) {
    instance.vistoriaUseCase = vistoriaUseCase;
  }

  public static void injectVeiculoUseCase(ActivityVistoriaRetificar instance,
      VeiculoUseCase veiculoUseCase) {
    instance.veiculoUseCase = veiculoUseCase;
  }

  public static void injectLocaisAutorizadosUseCase(ActivityVistoriaRetificar instance,
      LocaisAutorizadosUseCase locaisAutorizadosUseCase) {
    instance.locaisAutorizadosUseCase = locaisAutorizadosUseCase;
  }

  public static void injectVistoriaDadosVeiculoUseCase(ActivityVistoriaRetificar instance,
      VistoriaDadosVeiculoUseCase vistoriaDadosVeiculoUseCase) {
    instance.vistoriaDadosVeiculoUseCase = vistoriaDadosVeiculoUseCase;
  }

  public static void injectTentativaReconhecimentoFacialUseCase(
      ActivityVistoriaRetificar instance,
      TentativaReconhecimentoFacialUseCase tentativaReconhecimentoFacialUseCase) {
    instance.tentativaReconhecimentoFacialUseCase = tentativaReconhecimentoFacialUseCase;
  }
}
