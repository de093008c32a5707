/*
 * Fills the injectable fields of an ActivityEditarVideo from ten Dagger providers kept since
 * create. Each injectMembers call draws one value from every provider and writes it in three
 * steps. Five fields go through BaseActivity_MembersInjector and two through
 * BaseVistoriaActivity_MembersInjector. The activity's own three fields (a SharedPreferences, a
 * DAOVistoria and a VistoriaMidiaUseCase) are set through the static inject methods below.
 */
package br.com.welvanix.branovia.sp.ui.activity.midia;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOLogImutavel;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoria;
import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase;
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityEditarVideo_MembersInjector implements MembersInjector<ActivityEditarVideo> {
  /**
   * Feeds the base SharedPreferences field; sharedPreferencesProvider2 feeds the activity's own
   * field of that name.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

  private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

  private final Provider<DAOLogImutavel> daoLogImutavelProvider;

  /**
   * Feeds only the monitor field set through BaseVistoriaActivity_MembersInjector; this injector
   * writes no second VistoriaUseCase field.
   */
  private final Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider2;

  /**
   * Source of the DAO the activity holds directly, beside the DAOLogImutavel that goes into the
   * base vistoria fields.
   */
  private final Provider<DAOVistoria> daoVistoriaProvider;

  private final Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider;

  /**
   * Private, so instances come only from create. The two SharedPreferences parameters share a
   * type, so swapping them would still compile and write each value into the other field.
   */
  private ActivityEditarVideo_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<DAOLogImutavel> daoLogImutavelProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<DAOVistoria> daoVistoriaProvider,
      Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.blacklistUseCaseProvider = blacklistUseCaseProvider;
    this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
    this.daoLogImutavelProvider = daoLogImutavelProvider;
    this.vistoriaUseCaseMonitorProvider = vistoriaUseCaseMonitorProvider;
    this.sharedPreferencesProvider2 = sharedPreferencesProvider2;
    this.daoVistoriaProvider = daoVistoriaProvider;
    this.vistoriaMidiaUseCaseProvider = vistoriaMidiaUseCaseProvider;
  }

  /**
   * Each call runs every provider's get() once. If one throws, the exception leaves injectMembers
   * and the fields after it stay unset.
   */
  @Override
  public void injectMembers(ActivityEditarVideo instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
    BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
    // The vistoria base fields come after the BaseActivity ones and before the activity's own
    // three; none of these assignments reads another field.
    BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, daoLogImutavelProvider.get());
    BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCaseMonitorProvider.get());
    // Second SharedPreferences provider, written through this class's own setter rather than the
    // base one.
    injectSharedPreferences(instance, sharedPreferencesProvider2.get());
    injectDaoVistoria(instance, daoVistoriaProvider.get());
    injectVistoriaMidiaUseCase(instance, vistoriaMidiaUseCaseProvider.get());
  }

  /**
   * Stores the ten providers without calling them; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<ActivityEditarVideo> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<DAOLogImutavel> daoLogImutavelProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<DAOVistoria> daoVistoriaProvider,
      Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider) {
    return new ActivityEditarVideo_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, daoLogImutavelProvider, vistoriaUseCaseMonitorProvider, sharedPreferencesProvider2, daoVistoriaProvider, vistoriaMidiaUseCaseProvider);
  }

  /**
   * Writes the field directly, so it must be visible from this package; a null argument is stored
   * as is.
   */
  public static void injectSharedPreferences(ActivityEditarVideo instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectDaoVistoria(ActivityEditarVideo instance, DAOVistoria daoVistoria) {
    instance.daoVistoria = daoVistoria;
  }

  public static void injectVistoriaMidiaUseCase(ActivityEditarVideo instance,
      VistoriaMidiaUseCase vistoriaMidiaUseCase) {
    instance.vistoriaMidiaUseCase = vistoriaMidiaUseCase;
  }
}
