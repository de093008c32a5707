/*
 * Sets up the dependencies of an ActivityVistoriaCancelar from nine providers supplied to create.
 * Each injectMembers call pulls one value from every provider. It hands the inherited fields to
 * BaseActivity_MembersInjector and BaseVistoriaActivity_MembersInjector, then assigns the
 * activity's own preferences and use case fields directly. The injector holds no state beyond the
 * provider references, so one instance can serve many activities.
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

public final class ActivityVistoriaCancelar_MembersInjector implements MembersInjector<ActivityVistoriaCancelar> {
  /**
   * Used for the BaseActivity preferences field; the activity's own preferences field reads from
   * sharedPreferencesProvider2 instead.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

  private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

  private final Provider<DAOLogImutavel> daoLogImutavelProvider;

  /**
   * Destined for BaseVistoriaActivity's monitor field. It shares the VistoriaUseCase type with
   * vistoriaUseCaseProvider, which fills this activity's own field.
   */
  private final Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider2;

  private final Provider<VistoriaUseCase> vistoriaUseCaseProvider;

  /**
   * Only reachable through create; it stores the nine providers as given, without calling any of
   * them yet.
   */
  private ActivityVistoriaCancelar_MembersInjector(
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
   * Argument order must match the constructor's. Because two SharedPreferences and two
   * VistoriaUseCase providers are passed, a swapped pair compiles cleanly but wires the values
   * into the wrong fields.
   */
  public static MembersInjector<ActivityVistoriaCancelar> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<DAOLogImutavel> daoLogImutavelProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<VistoriaUseCase> vistoriaUseCaseProvider) {
    return new ActivityVistoriaCancelar_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, daoLogImutavelProvider, vistoriaUseCaseMonitorProvider, sharedPreferencesProvider2, vistoriaUseCaseProvider);
  }

  /**
   * Providers are read lazily here rather than in the constructor, once each per call. Whatever
   * get returns, null included, is stored as is.
   */
  @Override
  public void injectMembers(ActivityVistoriaCancelar instance) {
    // Superclass fields are written before subclass fields: first the five BaseActivity members,
    // then the two BaseVistoriaActivity members.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
    BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
    BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, daoLogImutavelProvider.get());
    BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCaseMonitorProvider.get());
    // The second preferences provider targets the field declared in this activity, separate from
    // the one written through BaseActivity_MembersInjector above.
    injectSharedPreferences(instance, sharedPreferencesProvider2.get());
    injectVistoriaUseCase(instance, vistoriaUseCaseProvider.get());
  }

  /**
   * Static, so it works without an injector instance; the direct field write requires the field to
   * be accessible from this package.
   */
  public static void injectSharedPreferences(ActivityVistoriaCancelar instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * Overwrites any use case already set, with no check on the argument.
   */
  public static void injectVistoriaUseCase(ActivityVistoriaCancelar instance,
      VistoriaUseCase vistoriaUseCase) {
    instance.vistoriaUseCase = vistoriaUseCase;
  }
}
