/*
 * Dagger members injector for ActivityModalidade, holding seven providers. Five of them set the
 * BaseActivity fields through BaseActivity_MembersInjector. A second SharedPreferences provider
 * and a ModalidadeUseCase provider then fill the assignments made through ActivityModalidade
 * references. injectMembers fetches one value from each provider per call, with the base
 * injections first and the activity's own two afterward.
 */
package br.com.welvanix.branovia.sp.ui.activity.menu;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.ModalidadeUseCase;
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityModalidade_MembersInjector implements MembersInjector<ActivityModalidade> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

  private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider2;

  private final Provider<ModalidadeUseCase> modalidadeUseCaseProvider;

  /**
   * Private; create is the only way to build one, and it forwards its arguments in this exact
   * order.
   */
  private ActivityModalidade_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<ModalidadeUseCase> modalidadeUseCaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.blacklistUseCaseProvider = blacklistUseCaseProvider;
    this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
    this.sharedPreferencesProvider2 = sharedPreferencesProvider2;
    this.modalidadeUseCaseProvider = modalidadeUseCaseProvider;
  }

  @Override
  public void injectMembers(ActivityModalidade instance) {
    // The five base-class fields are set before the subclass's own, matching the constructor's
    // parameter order.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
    BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
    // This second SharedPreferences value comes from its own get() call, separate from the one
    // passed to the base injector.
    injectSharedPreferences(instance, sharedPreferencesProvider2.get());
    injectModalidadeUseCase(instance, modalidadeUseCaseProvider.get());
  }

  public static MembersInjector<ActivityModalidade> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<ModalidadeUseCase> modalidadeUseCaseProvider) {
    // The two SharedPreferences providers have the same type, so only their position tells the
    // base injection apart from the subclass one.
    return new ActivityModalidade_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, sharedPreferencesProvider2, modalidadeUseCaseProvider);
  }

  /**
   * Assigns through an ActivityModalidade reference, which distinguishes it from the
   * BaseActivity_MembersInjector method of the same name.
   */
  public static void injectSharedPreferences(ActivityModalidade instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * Static and public so ModalidadeUseCase can be set on an instance directly, without
   * constructing the injector.
   */
  public static void injectModalidadeUseCase(ActivityModalidade instance,
      ModalidadeUseCase modalidadeUseCase) {
    instance.modalidadeUseCase = modalidadeUseCase;
  }
}
