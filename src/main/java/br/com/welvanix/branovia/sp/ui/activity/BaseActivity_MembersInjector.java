/*
 * Fills the five injected fields of BaseActivity. create stores one provider per field, and
 * injectMembers asks each provider for a value and assigns it in the order sharedPreferences,
 * locationRepository, loginRepository, blacklistUseCase, logImutavelUseCase. Each static inject
 * method writes a single public field, so injectors for subclasses can call them directly, as
 * BaseVistoriaActivity_MembersInjector does.
 */
package br.com.welvanix.branovia.sp.ui.activity;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;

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
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  // One provider per injected field, fixed at construction; get is called on each only when
  // injectMembers runs.
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

  private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

  // Private, so instances come only from create.
  private BaseActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.blacklistUseCaseProvider = blacklistUseCaseProvider;
    this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
  }

  // Argument order matches the field order; since each provider has a distinct type, a mix-up
  // fails to compile.
  public static MembersInjector<BaseActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider) {
    return new BaseActivity_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider);
  }

  // Has to complete before onCreate, which reads sharedPreferences right after super.onCreate and
  // would otherwise find null.
  @Override
  public void injectMembers(BaseActivity instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectLoginRepository(instance, loginRepositoryProvider.get());
    injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
    injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
  }

  // The annotation names the written field as a string; it must match the field's fully-qualified
  // name in BaseActivity.
  @InjectedFieldSignature("br.com.welvanix.branovia.sp.ui.activity.BaseActivity.sharedPreferences")
  public static void injectSharedPreferences(BaseActivity instance,
      SharedPreferences sharedPreferences) {
    // Direct assignment, so the target field must stay visible to this class; it is public in
    // BaseActivity.
    instance.sharedPreferences = sharedPreferences;
  }

  @InjectedFieldSignature("br.com.welvanix.branovia.sp.ui.activity.BaseActivity.locationRepository")
  public static void injectLocationRepository(BaseActivity instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  @InjectedFieldSignature("br.com.welvanix.branovia.sp.ui.activity.BaseActivity.loginRepository")
  public static void injectLoginRepository(BaseActivity instance,
      LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }

  @InjectedFieldSignature("br.com.welvanix.branovia.sp.ui.activity.BaseActivity.blacklistUseCase")
  public static void injectBlacklistUseCase(BaseActivity instance,
      BlacklistUseCase blacklistUseCase) {
    instance.blacklistUseCase = blacklistUseCase;
  }

  @InjectedFieldSignature("br.com.welvanix.branovia.sp.ui.activity.BaseActivity.logImutavelUseCase")
  public static void injectLogImutavelUseCase(BaseActivity instance,
      LogImutavelUseCase logImutavelUseCase) {
    instance.logImutavelUseCase = logImutavelUseCase;
  }
}
