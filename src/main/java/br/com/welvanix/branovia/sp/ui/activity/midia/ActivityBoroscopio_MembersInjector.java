/*
 * Fills the injectable fields of an ActivityBoroscopio from nine Dagger providers. The providers
 * are captured once by create and kept for the life of this injector. Each injectMembers call asks
 * every provider for a value and writes it into the given activity: first the five fields handled
 * by BaseActivity_MembersInjector, then the four fields of the activity itself through the static
 * inject methods at the end. Those static methods assign the fields directly, so they can also set
 * a single field on its own.
 */
package br.com.welvanix.branovia.sp.ui.activity.midia;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.ServicoIaUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase;
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityBoroscopio_MembersInjector implements MembersInjector<ActivityBoroscopio> {
  /**
   * Feeds the SharedPreferences field set through BaseActivity_MembersInjector;
   * sharedPreferencesProvider2 feeds the activity's own field of the same name.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

  private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

  /**
   * Kept apart from sharedPreferencesProvider, so each of the two fields gets its own get() call
   * and holds whatever instance its provider returns.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider2;

  private final Provider<VistoriaUseCase> vistoriaUseCaseProvider;

  private final Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider;

  private final Provider<ServicoIaUseCase> servicoIaUseCaseProvider;

  /**
   * Private, so instances come only from create. The argument order here must match the order
   * create passes them in, because two parameters share the SharedPreferences type and swapping
   * them would still compile.
   */
  private ActivityBoroscopio_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<VistoriaUseCase> vistoriaUseCaseProvider,
      Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider,
      Provider<ServicoIaUseCase> servicoIaUseCaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.blacklistUseCaseProvider = blacklistUseCaseProvider;
    this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
    this.sharedPreferencesProvider2 = sharedPreferencesProvider2;
    this.vistoriaUseCaseProvider = vistoriaUseCaseProvider;
    this.vistoriaMidiaUseCaseProvider = vistoriaMidiaUseCaseProvider;
    this.servicoIaUseCaseProvider = servicoIaUseCaseProvider;
  }

  /**
   * Each call runs every provider's get() once, so a provider bound without a scope may hand this
   * activity new objects on every injection.
   */
  @Override
  public void injectMembers(ActivityBoroscopio instance) {
    // Fields handled by BaseActivity_MembersInjector are written first and the activity's own
    // fields after; none of these assignments reads another field.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
    BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
    // Uses the second provider and this class's own static setter rather than the base one.
    injectSharedPreferences(instance, sharedPreferencesProvider2.get());
    injectVistoriaUseCase(instance, vistoriaUseCaseProvider.get());
    injectVistoriaMidiaUseCase(instance, vistoriaMidiaUseCaseProvider.get());
    injectServicoIaUseCase(instance, servicoIaUseCaseProvider.get());
  }

  /**
   * Builds the injector from the nine providers as given; get() is not called on any of them until
   * injectMembers runs.
   */
  public static MembersInjector<ActivityBoroscopio> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<VistoriaUseCase> vistoriaUseCaseProvider,
      Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider,
      Provider<ServicoIaUseCase> servicoIaUseCaseProvider) {
    return new ActivityBoroscopio_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, sharedPreferencesProvider2, vistoriaUseCaseProvider, vistoriaMidiaUseCaseProvider, servicoIaUseCaseProvider);
  }

  /**
   * Assigns the field directly, so it must be visible from this package; a null argument is stored
   * as is.
   */
  public static void injectSharedPreferences(ActivityBoroscopio instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectVistoriaUseCase(ActivityBoroscopio instance,
      VistoriaUseCase vistoriaUseCase) {
    instance.vistoriaUseCase = vistoriaUseCase;
  }

  public static void injectVistoriaMidiaUseCase(ActivityBoroscopio instance,
      VistoriaMidiaUseCase vistoriaMidiaUseCase) {
    instance.vistoriaMidiaUseCase = vistoriaMidiaUseCase;
  }

  public static void injectServicoIaUseCase(ActivityBoroscopio instance,
      ServicoIaUseCase servicoIaUseCase) {
    instance.servicoIaUseCase = servicoIaUseCase;
  }
}
