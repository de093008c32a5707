/*
 * Gives an ActivityLogin its dependencies. create stores eight providers, and injectMembers
 * resolves each once per call, writing first the five BaseActivity fields and then the activity's
 * own three through the static setters below. Both SharedPreferences and LoginRepository have two
 * providers each: one feeds the base-class setter and the other feeds this activity's own field.
 */
package br.com.welvanix.branovia.sp.ui.activity;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.TentativaReconhecimentoFacialUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityLogin_MembersInjector implements MembersInjector<ActivityLogin> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

  private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider2;

  /**
   * Feeds only this activity's loginRepository field. loginRepositoryProvider goes to the
   * BaseActivity setter, and whether the two yield the same repository depends on their bindings.
   */
  private final Provider<LoginRepository> loginRepositoryProvider2;

  private final Provider<TentativaReconhecimentoFacialUseCase> tentativaReconhecimentoFacialUseCaseProvider;

  /**
   * Private, so instances come from create alone. The providers are final, so one injector keeps
   * the same sources for every activity it fills.
   */
  private ActivityLogin_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<LoginRepository> loginRepositoryProvider2,
      Provider<TentativaReconhecimentoFacialUseCase> tentativaReconhecimentoFacialUseCaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.blacklistUseCaseProvider = blacklistUseCaseProvider;
    this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
    this.sharedPreferencesProvider2 = sharedPreferencesProvider2;
    this.loginRepositoryProvider2 = loginRepositoryProvider2;
    this.tentativaReconhecimentoFacialUseCaseProvider = tentativaReconhecimentoFacialUseCaseProvider;
  }

  /**
   * Parameters are positional. Two pairs share a type, SharedPreferences and LoginRepository, and
   * mixing up either pair compiles silently.
   */
  public static MembersInjector<ActivityLogin> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<LoginRepository> loginRepositoryProvider2,
      Provider<TentativaReconhecimentoFacialUseCase> tentativaReconhecimentoFacialUseCaseProvider) {
    return new ActivityLogin_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, sharedPreferencesProvider2, loginRepositoryProvider2, tentativaReconhecimentoFacialUseCaseProvider);
  }

  /**
   * Every call asks each provider once and assigns the results, so calling it again refreshes all
   * eight fields.
   */
  @Override
  public void injectMembers(ActivityLogin instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
    BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
    // The activity's own setters run after the inherited ones, so these fields are written last.
    injectSharedPreferences(instance, sharedPreferencesProvider2.get());
    injectLoginRepository(instance, loginRepositoryProvider2.get());
    injectTentativaReconhecimentoFacialUseCase(instance, tentativaReconhecimentoFacialUseCaseProvider.get());
  }

  public static void injectSharedPreferences(ActivityLogin instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  /**
   * A direct write, so the field must be visible from this package. A null instance raises
   * NullPointerException, and a null repository is stored as is.
   */
  public static void injectLoginRepository(ActivityLogin instance, LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }

  public static void injectTentativaReconhecimentoFacialUseCase(ActivityLogin instance,
      TentativaReconhecimentoFacialUseCase tentativaReconhecimentoFacialUseCase) {
    instance.tentativaReconhecimentoFacialUseCase = tentativaReconhecimentoFacialUseCase;
  }
}
