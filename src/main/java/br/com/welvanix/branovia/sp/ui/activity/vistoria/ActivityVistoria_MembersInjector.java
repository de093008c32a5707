/*
 * Fills the dependency fields of an ActivityVistoria from eighteen providers held by one injector
 * object. create passes the providers to the private constructor, and each later injectMembers
 * call asks every provider for one value and stores it in the activity. The first five values go
 * through BaseActivity_MembersInjector setters and the next two through
 * BaseVistoriaActivity_MembersInjector setters. The remaining eleven go through this class's own
 * static setters, so ancestor fields are filled before this activity's own fields. The injector
 * keeps no state besides its final provider references, so one instance can serve any number of
 * activity objects.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOLogImutavel;
import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LocaisAutorizadosUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.OrdemServicoUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.ServicoIaUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.TentativaReconhecimentoFacialUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaChecklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaDadosVeiculoUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaHashUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaJustificativaOcrUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase;
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Each injection reads fresh values from the providers rather than caching them here. Whether two
 * calls hand out the same object therefore depends only on how each provider was bound.
 */
public final class ActivityVistoria_MembersInjector implements MembersInjector<ActivityVistoria> {
  /**
   * Supplies the SharedPreferences handed to the BaseActivity setter. It is kept apart from
   * sharedPreferencesProvider2, which feeds this activity's own field, so the two bindings may
   * yield different objects.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

  private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

  private final Provider<DAOLogImutavel> daoLogImutavelProvider;

  /**
   * Feeds the base class's monitor slot through BaseVistoriaActivity_MembersInjector.
   * vistoriaUseCaseProvider, of the same type, feeds ActivityVistoria.vistoriaUseCase instead.
   */
  private final Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider;

  /**
   * Second SharedPreferences source, read only for this activity's own sharedPreferences
   * assignment in injectMembers.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider2;

  private final Provider<VistoriaUseCase> vistoriaUseCaseProvider;

  private final Provider<VistoriaChecklistUseCase> vistoriaChecklistUseCaseProvider;

  private final Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider;

  private final Provider<VistoriaMidiaHashUseCase> vistoriaMidiaHashUseCaseProvider;

  private final Provider<VistoriaMidiaJustificativaOcrUseCase> vistoriaMidiaJustificativaOcrUseCaseProvider;

  private final Provider<OrdemServicoUseCase> ordemServicoUseCaseProvider;

  private final Provider<LocaisAutorizadosUseCase> locaisAutorizadosUseCaseProvider;

  private final Provider<VistoriaDadosVeiculoUseCase> vistoriaDadosVeiculoUseCaseProvider;

  private final Provider<ServicoIaUseCase> servicoIaUseCaseProvider;

  private final Provider<TentativaReconhecimentoFacialUseCase> tentativaReconhecimentoFacialUseCaseProvider;

  /**
   * Private so that instances come only from create. Every field is final and set once here, so
   * the provider set cannot change after construction. Nothing is null-checked at this point; a
   * null provider only fails when injectMembers calls get on it.
   */
  private ActivityVistoria_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<DAOLogImutavel> daoLogImutavelProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<VistoriaUseCase> vistoriaUseCaseProvider,
      Provider<VistoriaChecklistUseCase> vistoriaChecklistUseCaseProvider,
      Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider,
      Provider<VistoriaMidiaHashUseCase> vistoriaMidiaHashUseCaseProvider,
      Provider<VistoriaMidiaJustificativaOcrUseCase> vistoriaMidiaJustificativaOcrUseCaseProvider,
      Provider<OrdemServicoUseCase> ordemServicoUseCaseProvider,
      Provider<LocaisAutorizadosUseCase> locaisAutorizadosUseCaseProvider,
      Provider<VistoriaDadosVeiculoUseCase> vistoriaDadosVeiculoUseCaseProvider,
      Provider<ServicoIaUseCase> servicoIaUseCaseProvider,
      Provider<TentativaReconhecimentoFacialUseCase> tentativaReconhecimentoFacialUseCaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.blacklistUseCaseProvider = blacklistUseCaseProvider;
    this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
    this.daoLogImutavelProvider = daoLogImutavelProvider;
    this.vistoriaUseCaseMonitorProvider = vistoriaUseCaseMonitorProvider;
    this.sharedPreferencesProvider2 = sharedPreferencesProvider2;
    this.vistoriaUseCaseProvider = vistoriaUseCaseProvider;
    this.vistoriaChecklistUseCaseProvider = vistoriaChecklistUseCaseProvider;
    this.vistoriaMidiaUseCaseProvider = vistoriaMidiaUseCaseProvider;
    this.vistoriaMidiaHashUseCaseProvider = vistoriaMidiaHashUseCaseProvider;
    this.vistoriaMidiaJustificativaOcrUseCaseProvider = vistoriaMidiaJustificativaOcrUseCaseProvider;
    this.ordemServicoUseCaseProvider = ordemServicoUseCaseProvider;
    this.locaisAutorizadosUseCaseProvider = locaisAutorizadosUseCaseProvider;
    this.vistoriaDadosVeiculoUseCaseProvider = vistoriaDadosVeiculoUseCaseProvider;
    this.servicoIaUseCaseProvider = servicoIaUseCaseProvider;
    this.tentativaReconhecimentoFacialUseCaseProvider = tentativaReconhecimentoFacialUseCaseProvider;
  }

  @Override
  public void injectMembers(ActivityVistoria instance) {
    // The five calls starting here fill fields reached through BaseActivity_MembersInjector, so
    // the BaseActivity-level dependencies are in place before any subclass field is set.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
    BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
    // These two calls fill fields owned through BaseVistoriaActivity_MembersInjector, including
    // the monitor VistoriaUseCase that is distinct from the one set further down.
    BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, daoLogImutavelProvider.get());
    BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCaseMonitorProvider.get());
    // Writes instance.sharedPreferences as seen from ActivityVistoria. If that name resolves to
    // the same field the BaseActivity setter wrote, this later value from
    // sharedPreferencesProvider2 is the one that remains.
    injectSharedPreferences(instance, sharedPreferencesProvider2.get());
    injectVistoriaUseCase(instance, vistoriaUseCaseProvider.get());
    injectVistoriaChecklistUseCase(instance, vistoriaChecklistUseCaseProvider.get());
    injectVistoriaMidiaUseCase(instance, vistoriaMidiaUseCaseProvider.get());
    injectVistoriaMidiaHashUseCase(instance, vistoriaMidiaHashUseCaseProvider.get());
    injectVistoriaMidiaJustificativaOcrUseCase(instance, vistoriaMidiaJustificativaOcrUseCaseProvider.get());
    injectOrdemServicoUseCase(instance, ordemServicoUseCaseProvider.get());
    injectLocaisAutorizadosUseCase(instance, locaisAutorizadosUseCaseProvider.get());
    injectVistoriaDadosVeiculoUseCase(instance, vistoriaDadosVeiculoUseCaseProvider.get());
    injectServicoIaUseCase(instance, servicoIaUseCaseProvider.get());
    injectTentativaReconhecimentoFacialUseCase(instance, tentativaReconhecimentoFacialUseCaseProvider.get());
  }

  /**
   * Arguments are positional. SharedPreferences and VistoriaUseCase each appear twice, so swapping
   * the two providers of either type still compiles but routes the objects to the wrong fields.
   * The parameter order must match the constructor and the order injectMembers relies on.
   */
  public static MembersInjector<ActivityVistoria> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<DAOLogImutavel> daoLogImutavelProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<VistoriaUseCase> vistoriaUseCaseProvider,
      Provider<VistoriaChecklistUseCase> vistoriaChecklistUseCaseProvider,
      Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider,
      Provider<VistoriaMidiaHashUseCase> vistoriaMidiaHashUseCaseProvider,
      Provider<VistoriaMidiaJustificativaOcrUseCase> vistoriaMidiaJustificativaOcrUseCaseProvider,
      Provider<OrdemServicoUseCase> ordemServicoUseCaseProvider,
      Provider<LocaisAutorizadosUseCase> locaisAutorizadosUseCaseProvider,
      Provider<VistoriaDadosVeiculoUseCase> vistoriaDadosVeiculoUseCaseProvider,
      Provider<ServicoIaUseCase> servicoIaUseCaseProvider,
      Provider<TentativaReconhecimentoFacialUseCase> tentativaReconhecimentoFacialUseCaseProvider) {
    // Passes the eighteen providers through unchanged and in the same order as the parameter list.
    // A new injector is returned on each create call.
    return new ActivityVistoria_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, daoLogImutavelProvider, vistoriaUseCaseMonitorProvider, sharedPreferencesProvider2, vistoriaUseCaseProvider, vistoriaChecklistUseCaseProvider, vistoriaMidiaUseCaseProvider, vistoriaMidiaHashUseCaseProvider, vistoriaMidiaJustificativaOcrUseCaseProvider, ordemServicoUseCaseProvider, locaisAutorizadosUseCaseProvider, vistoriaDadosVeiculoUseCaseProvider, servicoIaUseCaseProvider, tentativaReconhecimentoFacialUseCaseProvider);
  }

  /**
   * The static setters assign straight to fields of the activity, so those fields must be
   * accessible from this package and cannot be private. They can also be called on their own, for
   * example to place a substitute object in a single field without running the full injection.
   */
  public static void injectSharedPreferences(ActivityVistoria instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * Sets the VistoriaUseCase used directly by ActivityVistoria. It is separate from the monitor
   * value placed by BaseVistoriaActivity_MembersInjector, although both have the same type.
   */
  public static void injectVistoriaUseCase(ActivityVistoria instance,
      VistoriaUseCase vistoriaUseCase) {
    instance.vistoriaUseCase = vistoriaUseCase;
  }

  public static void injectVistoriaChecklistUseCase(ActivityVistoria instance,
      VistoriaChecklistUseCase vistoriaChecklistUseCase) {
    instance.vistoriaChecklistUseCase = vistoriaChecklistUseCase;
  }

  public static void injectVistoriaMidiaUseCase(ActivityVistoria instance,
      VistoriaMidiaUseCase vistoriaMidiaUseCase) {
    instance.vistoriaMidiaUseCase = vistoriaMidiaUseCase;
  }

  public static void injectVistoriaMidiaHashUseCase(ActivityVistoria instance,
      VistoriaMidiaHashUseCase vistoriaMidiaHashUseCase) {
    instance.vistoriaMidiaHashUseCase = vistoriaMidiaHashUseCase;
  }

  /**
   * Like the other setters, this replaces whatever the field held, with no check for null or for
   * an earlier value. Calling injectMembers twice on one activity therefore overwrites every field
   * with new provider results.
   */
  public static void injectVistoriaMidiaJustificativaOcrUseCase(ActivityVistoria instance,
      VistoriaMidiaJustificativaOcrUseCase vistoriaMidiaJustificativaOcrUseCase) {
    instance.vistoriaMidiaJustificativaOcrUseCase = vistoriaMidiaJustificativaOcrUseCase;
  }

  public static void injectOrdemServicoUseCase(ActivityVistoria instance,
      OrdemServicoUseCase ordemServicoUseCase) {
    instance.ordemServicoUseCase = ordemServicoUseCase;
  }

  public static void injectLocaisAutorizadosUseCase(ActivityVistoria instance,
      LocaisAutorizadosUseCase locaisAutorizadosUseCase) {
    instance.locaisAutorizadosUseCase = locaisAutorizadosUseCase;
  }

  public static void injectVistoriaDadosVeiculoUseCase(ActivityVistoria instance,
      VistoriaDadosVeiculoUseCase vistoriaDadosVeiculoUseCase) {
    instance.vistoriaDadosVeiculoUseCase = vistoriaDadosVeiculoUseCase;
  }

  public static void injectServicoIaUseCase(ActivityVistoria instance,
      ServicoIaUseCase servicoIaUseCase) {
    instance.servicoIaUseCase = servicoIaUseCase;
  }

  /**
   * This is the last of the eleven setters that injectMembers calls. Adding a new dependency means
   * adding a provider field, a constructor and create parameter in matching position, a setter,
   * and a call in injectMembers.
   */
  public static void injectTentativaReconhecimentoFacialUseCase(ActivityVistoria instance,
      TentativaReconhecimentoFacialUseCase tentativaReconhecimentoFacialUseCase) {
    instance.tentativaReconhecimentoFacialUseCase = tentativaReconhecimentoFacialUseCase;
  }
}
