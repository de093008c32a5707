/*
 * Populates an ActivityVistoriaAguardandoAuditoria with eleven dependencies, implementing Dagger's
 * MembersInjector. The create factory stores one provider per field, and injectMembers later pulls
 * one value from each provider and writes it into the activity it receives. Inherited fields are
 * set first, those of BaseActivity and then those of BaseVistoriaActivity, through those
 * injectors' static helpers. The four fields this activity declares come last, through the public
 * static inject methods at the bottom. The injector holds only its final providers, so one
 * instance can be applied to many activities in turn.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOLogImutavel;
import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaChecklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase;
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityVistoriaAguardandoAuditoria_MembersInjector implements MembersInjector<ActivityVistoriaAguardandoAuditoria> {
   /**
    * Provides the BaseActivity copy; sharedPreferencesProvider2 provides the SharedPreferences
    * this activity declares itself, and whether they are the same object depends on how each is
    * bound.
    */
   private final Provider<SharedPreferences> sharedPreferencesProvider;

   private final Provider<LocationRepository> locationRepositoryProvider;

   private final Provider<LoginRepository> loginRepositoryProvider;

   private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

   private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

   private final Provider<DAOLogImutavel> daoLogImutavelProvider;

   /**
    * Goes only to the base vistoria field through injectVistoriaUseCaseMonitor, while
    * vistoriaUseCaseProvider supplies the activity's own vistoriaUseCase field.
    */
   private final Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider;

   private final Provider<SharedPreferences> sharedPreferencesProvider2;

   private final Provider<VistoriaUseCase> vistoriaUseCaseProvider;

   private final Provider<VistoriaChecklistUseCase> vistoriaChecklistUseCaseProvider;

   private final Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider;

   /**
    * Private, so instances exist only through create. Two SharedPreferences providers and two
    * VistoriaUseCase providers are passed by position, so exchanging either pair here, in create
    * or at a call site compiles silently and wires the objects into the wrong fields.
    */
   private ActivityVistoriaAguardandoAuditoria_MembersInjector(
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
      Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider) {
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
  }

  @Override
  public void injectMembers(ActivityVistoriaAguardandoAuditoria instance) {
    // Each get() is called once per injection, so how the provider is bound decides whether two
    // activities share an object or each get a new one. The order sets the superclass fields
    // before the subclass fields.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
    BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
    BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, daoLogImutavelProvider.get());
    BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCaseMonitorProvider.get());
    // This is the second SharedPreferences provider, distinct from the one passed to the
    // BaseActivity helper at the top of this method.
    injectSharedPreferences(instance, sharedPreferencesProvider2.get());
    injectVistoriaUseCase(instance, vistoriaUseCaseProvider.get());
    injectVistoriaChecklistUseCase(instance, vistoriaChecklistUseCaseProvider.get());
    injectVistoriaMidiaUseCase(instance, vistoriaMidiaUseCaseProvider.get());
  }

  /**
   * Hands the eleven providers to the private constructor unchanged, so the order of these
   * parameters is the contract callers must follow.
   */
  public static MembersInjector<ActivityVistoriaAguardandoAuditoria> create(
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
      Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider) {
    return new ActivityVistoriaAguardandoAuditoria_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, daoLogImutavelProvider, vistoriaUseCaseMonitorProvider, sharedPreferencesProvider2, vistoriaUseCaseProvider, vistoriaChecklistUseCaseProvider, vistoriaMidiaUseCaseProvider);
  }

  /**
   * Public and static, so any code holding the activity can set this field without an injector,
   * the same pattern injectMembers uses with the base injectors. A null value is stored as is, and
   * a null instance throws NullPointerException.
   */
  public static void injectSharedPreferences(ActivityVistoriaAguardandoAuditoria instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectVistoriaUseCase(ActivityVistoriaAguardandoAuditoria instance,
      VistoriaUseCase vistoriaUseCase) {
    instance.vistoriaUseCase = vistoriaUseCase;
  }

  /**
   * Like the other helpers it performs no check and simply overwrites the field, so a second call
   * replaces the earlier value.
   */
  public static void injectVistoriaChecklistUseCase(
      ActivityVistoriaAguardandoAuditoria instance,
      VistoriaChecklistUseCase vistoriaChecklistUseCase) {
    instance.vistoriaChecklistUseCase = vistoriaChecklistUseCase;
  }

  /**
   * Writes the field directly, so it must stay reachable from this class and cannot be private.
   */
  public static void injectVistoriaMidiaUseCase(ActivityVistoriaAguardandoAuditoria instance,
      VistoriaMidiaUseCase vistoriaMidiaUseCase) {
    instance.vistoriaMidiaUseCase = vistoriaMidiaUseCase;
  }
}
