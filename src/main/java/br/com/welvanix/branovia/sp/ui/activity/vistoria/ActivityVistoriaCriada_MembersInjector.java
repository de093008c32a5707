/*
 * Populates an ActivityVistoriaCriada with eleven dependencies drawn from providers stored at
 * creation. injectMembers makes one get call per provider. It writes the inherited BaseActivity
 * and BaseVistoriaActivity fields through those classes' injectors, then fills the four fields
 * this activity declares: preferences, the inspection use case, the checklist use case and the
 * media use case. Compared with its sibling injectors, it differs only in the last two providers
 * and the matching helpers.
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

public final class ActivityVistoriaCriada_MembersInjector implements MembersInjector<ActivityVistoriaCriada> {
  /**
   * Source for the BaseActivity preferences field; sharedPreferencesProvider2 supplies the
   * separate field declared on this activity.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

  private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

  private final Provider<DAOLogImutavel> daoLogImutavelProvider;

  /**
   * Supplies BaseVistoriaActivity's monitor field. vistoriaUseCaseProvider has the same type but
   * fills this activity's vistoriaUseCase field.
   */
  private final Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider2;

  private final Provider<VistoriaUseCase> vistoriaUseCaseProvider;

  /**
   * This provider and vistoriaMidiaUseCaseProvider are the two this activity needs beyond the nine
   * shared with the other inspection activities.
   */
  private final Provider<VistoriaChecklistUseCase> vistoriaChecklistUseCaseProvider;

  private final Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider;

  /**
   * Private, so instances come only from create; the eleven providers are stored without being
   * called.
   */
  private ActivityVistoriaCriada_MembersInjector(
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

  /**
   * Eleven positional arguments, with two pairs sharing a type. Passing sharedPreferencesProvider2
   * first and sharedPreferencesProvider eighth would compile yet swap which preferences object
   * each field receives.
   */
  public static MembersInjector<ActivityVistoriaCriada> create(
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
    return new ActivityVistoriaCriada_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, daoLogImutavelProvider, vistoriaUseCaseMonitorProvider, sharedPreferencesProvider2, vistoriaUseCaseProvider, vistoriaChecklistUseCaseProvider, vistoriaMidiaUseCaseProvider);
  }

  /**
   * Each provider's get runs once per call, and the results are assigned without null checks. With
   * eleven providers, one call performs eleven lookups and eleven field writes.
   */
  @Override
  public void injectMembers(ActivityVistoriaCriada instance) {
    // The seven inherited fields are set before any field of this class: five through
    // BaseActivity_MembersInjector, then two through BaseVistoriaActivity_MembersInjector.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
    BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
    BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, daoLogImutavelProvider.get());
    BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCaseMonitorProvider.get());
    // From here on, only fields declared on ActivityVistoriaCriada are written, in the order of
    // the constructor parameters.
    injectSharedPreferences(instance, sharedPreferencesProvider2.get());
    injectVistoriaUseCase(instance, vistoriaUseCaseProvider.get());
    injectVistoriaChecklistUseCase(instance, vistoriaChecklistUseCaseProvider.get());
    injectVistoriaMidiaUseCase(instance, vistoriaMidiaUseCaseProvider.get());
  }

  /**
   * A static entry point that sets the field without an injector instance. It relies on the field
   * being visible from this package.
   */
  public static void injectSharedPreferences(ActivityVistoriaCriada instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * Direct assignment; a repeated call replaces the previous value.
   */
  public static void injectVistoriaUseCase(ActivityVistoriaCriada instance,
      VistoriaUseCase vistoriaUseCase) {
    instance.vistoriaUseCase = vistoriaUseCase;
  }

  /**
   * Stores the checklist use case as given, with no null check.
   */
  public static void injectVistoriaChecklistUseCase(ActivityVistoriaCriada instance,
      VistoriaChecklistUseCase vistoriaChecklistUseCase) {
    instance.vistoriaChecklistUseCase = vistoriaChecklistUseCase;
  }

  /**
   * The last write in injectMembers. Like the other helpers, it overwrites any earlier value.
   */
  public static void injectVistoriaMidiaUseCase(ActivityVistoriaCriada instance,
      VistoriaMidiaUseCase vistoriaMidiaUseCase) {
    instance.vistoriaMidiaUseCase = vistoriaMidiaUseCase;
  }
}
