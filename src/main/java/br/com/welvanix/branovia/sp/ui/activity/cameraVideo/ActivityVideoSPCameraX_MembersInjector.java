/*
 * Fills the injectable fields of an ActivityVideoSPCameraX from nine providers. Instances come
 * only from create, because the constructor is private. injectMembers first passes five values to
 * BaseActivity_MembersInjector for the fields the activity inherits. It then sets the four fields
 * declared on ActivityVideoSPCameraX itself through the static inject methods below. Each
 * provider's get() is called once per injectMembers call, so whether the activity shares an
 * instance with other objects depends on how that provider is bound.
 */
package br.com.welvanix.branovia.sp.ui.activity.cameraVideo;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LocaisAutorizadosUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase;
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityVideoSPCameraX_MembersInjector implements MembersInjector<ActivityVideoSPCameraX> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

  private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

  /**
   * The two SharedPreferences providers feed two different fields: the first feeds the inherited
   * field set through BaseActivity_MembersInjector, and this one feeds the sharedPreferences field
   * declared on ActivityVideoSPCameraX.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider2;

  private final Provider<VistoriaUseCase> vistoriaUseCaseProvider;

  private final Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider;

  private final Provider<LocaisAutorizadosUseCase> localAutorizadosUseCaseProvider;

  private ActivityVideoSPCameraX_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<VistoriaUseCase> vistoriaUseCaseProvider,
      Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider,
      Provider<LocaisAutorizadosUseCase> localAutorizadosUseCaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.blacklistUseCaseProvider = blacklistUseCaseProvider;
    this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
    this.sharedPreferencesProvider2 = sharedPreferencesProvider2;
    this.vistoriaUseCaseProvider = vistoriaUseCaseProvider;
    this.vistoriaMidiaUseCaseProvider = vistoriaMidiaUseCaseProvider;
    this.localAutorizadosUseCaseProvider = localAutorizadosUseCaseProvider;
  }

  /**
   * Two parameters have the same type, Provider<SharedPreferences>, so a caller that swaps them
   * still compiles but fills each field from the other provider; the argument order must match the
   * constructor's.
   */
  public static MembersInjector<ActivityVideoSPCameraX> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<VistoriaUseCase> vistoriaUseCaseProvider,
      Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider,
      Provider<LocaisAutorizadosUseCase> localAutorizadosUseCaseProvider) {
    return new ActivityVideoSPCameraX_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, sharedPreferencesProvider2, vistoriaUseCaseProvider, vistoriaMidiaUseCaseProvider, localAutorizadosUseCaseProvider);
  }

  @Override
  public void injectMembers(ActivityVideoSPCameraX instance) {
    // Inherited fields are filled before the activity's own fields, and each value is fetched from
    // its provider at the moment it is assigned.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
    BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
    // This calls this class's own static injectSharedPreferences, not the BaseActivity one, so it
    // writes the field declared on ActivityVideoSPCameraX.
    injectSharedPreferences(instance, sharedPreferencesProvider2.get());
    injectVistoriaUseCase(instance, vistoriaUseCaseProvider.get());
    injectVistoriaMidiaUseCase(instance, vistoriaMidiaUseCaseProvider.get());
    injectLocalAutorizadosUseCase(instance, localAutorizadosUseCaseProvider.get());
  }

  /**
   * The static inject methods assign straight to the activity's fields, so those fields must be
   * visible from this package. They can also be called alone to set one dependency without the
   * others.
   */
  public static void injectSharedPreferences(ActivityVideoSPCameraX instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectVistoriaUseCase(ActivityVideoSPCameraX instance,
      VistoriaUseCase vistoriaUseCase) {
    instance.vistoriaUseCase = vistoriaUseCase;
  }

  public static void injectVistoriaMidiaUseCase(ActivityVideoSPCameraX instance,
      VistoriaMidiaUseCase vistoriaMidiaUseCase) {
    instance.vistoriaMidiaUseCase = vistoriaMidiaUseCase;
  }

  public static void injectLocalAutorizadosUseCase(ActivityVideoSPCameraX instance,
      LocaisAutorizadosUseCase localAutorizadosUseCase) {
    instance.localAutorizadosUseCase = localAutorizadosUseCase;
  }
}
