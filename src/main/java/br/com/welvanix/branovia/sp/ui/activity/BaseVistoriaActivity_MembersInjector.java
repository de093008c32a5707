/*
 * Fills the fields of BaseVistoriaActivity, which the calls below show is a BaseActivity subtype.
 * create keeps seven providers, and injectMembers first sets the five inherited BaseActivity
 * fields through BaseActivity_MembersInjector's static methods, then daoLogImutavel and
 * vistoriaUseCaseMonitor through its own. Reusing the parent's methods keeps a single place that
 * writes each inherited field. Each provider's get is called once per injectMembers call.
 */
package br.com.welvanix.branovia.sp.ui.activity;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOLogImutavel;
import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseVistoriaActivity_MembersInjector implements MembersInjector<BaseVistoriaActivity> {
  // The first five providers mirror BaseActivity_MembersInjector; the last two feed the fields
  // declared in BaseVistoriaActivity.
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

  private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

  private final Provider<DAOLogImutavel> daoLogImutavelProvider;

  // Feeds the field vistoriaUseCaseMonitor, typed as VistoriaUseCase.
  private final Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider;

  private BaseVistoriaActivity_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<DAOLogImutavel> daoLogImutavelProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.blacklistUseCaseProvider = blacklistUseCaseProvider;
    this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
    this.daoLogImutavelProvider = daoLogImutavelProvider;
    this.vistoriaUseCaseMonitorProvider = vistoriaUseCaseMonitorProvider;
  }

  // Parameter order: the five inherited fields first, then daoLogImutavel and
  // vistoriaUseCaseMonitor.
  public static MembersInjector<BaseVistoriaActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<DAOLogImutavel> daoLogImutavelProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider) {
    return new BaseVistoriaActivity_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, daoLogImutavelProvider, vistoriaUseCaseMonitorProvider);
  }

  // Inherited fields are set before the subclass's own, and all must be set before onCreate reads
  // them.
  @Override
  public void injectMembers(BaseVistoriaActivity instance) {
    // Passing the subclass instance works because the parent's inject methods accept any
    // BaseActivity.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
    BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
    injectDaoLogImutavel(instance, daoLogImutavelProvider.get());
    injectVistoriaUseCaseMonitor(instance, vistoriaUseCaseMonitorProvider.get());
  }

  // The string must name BaseVistoriaActivity.daoLogImutavel exactly.
  @InjectedFieldSignature("br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity.daoLogImutavel")
  public static void injectDaoLogImutavel(BaseVistoriaActivity instance,
      DAOLogImutavel daoLogImutavel) {
    // The target field has to be accessible from this package for the assignment to compile.
    instance.daoLogImutavel = daoLogImutavel;
  }

  @InjectedFieldSignature("br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity.vistoriaUseCaseMonitor")
  public static void injectVistoriaUseCaseMonitor(BaseVistoriaActivity instance,
      VistoriaUseCase vistoriaUseCaseMonitor) {
    instance.vistoriaUseCaseMonitor = vistoriaUseCaseMonitor;
  }
}
