/*
 * Supplies an ActivityListaVistorias with its dependencies. create holds eleven providers, and
 * each injectMembers call resolves every one of them once. The five BaseActivity fields are filled
 * first. No BaseVistoriaActivity setter is called. The six fields this activity declares are
 * filled last through the static setters here, which can also be called singly to set one field.
 */
package br.com.welvanix.branovia.sp.ui.activity;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LogImutavelRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.usecase.AnaliseAvariaUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.ServicoIaUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.TentativaReconhecimentoFacialUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityListaVistorias_MembersInjector implements MembersInjector<ActivityListaVistorias> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

  private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

  /**
   * A second SharedPreferences source, used only by this activity's own setter.
   * sharedPreferencesProvider goes to the BaseActivity setter.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider2;

  private final Provider<VistoriaUseCase> vistoriaUseCaseProvider;

  private final Provider<ServicoIaUseCase> servicoIaUseCaseProvider;

  /**
   * Together with the other three providers below, this one fills a field set nowhere in the
   * base-class steps, so each field has exactly one source.
   */
  private final Provider<TentativaReconhecimentoFacialUseCase> tentativaReconhecimentoFacialUseCaseProvider;

  private final Provider<AnaliseAvariaUseCase> analiseAvariaUseCaseProvider;

  /**
   * Yields a LogImutavelRepository for this activity, separate from logImutavelUseCaseProvider,
   * which fills the BaseActivity LogImutavelUseCase field.
   */
  private final Provider<LogImutavelRepository> logImutavelRepositoryProvider;

  /**
   * Reachable only through create. The stored providers are final and unchecked, so a null
   * provider shows up only later, when injectMembers calls get() on it.
   */
  private ActivityListaVistorias_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<VistoriaUseCase> vistoriaUseCaseProvider,
      Provider<ServicoIaUseCase> servicoIaUseCaseProvider,
      Provider<TentativaReconhecimentoFacialUseCase> tentativaReconhecimentoFacialUseCaseProvider,
      Provider<AnaliseAvariaUseCase> analiseAvariaUseCaseProvider,
      Provider<LogImutavelRepository> logImutavelRepositoryProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.blacklistUseCaseProvider = blacklistUseCaseProvider;
    this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
    this.sharedPreferencesProvider2 = sharedPreferencesProvider2;
    this.vistoriaUseCaseProvider = vistoriaUseCaseProvider;
    this.servicoIaUseCaseProvider = servicoIaUseCaseProvider;
    this.tentativaReconhecimentoFacialUseCaseProvider = tentativaReconhecimentoFacialUseCaseProvider;
    this.analiseAvariaUseCaseProvider = analiseAvariaUseCaseProvider;
    this.logImutavelRepositoryProvider = logImutavelRepositoryProvider;
  }

  /**
   * Arguments are positional. The two SharedPreferences providers have the same type, so
   * exchanging them compiles but swaps which field each one feeds.
   */
  public static MembersInjector<ActivityListaVistorias> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<VistoriaUseCase> vistoriaUseCaseProvider,
      Provider<ServicoIaUseCase> servicoIaUseCaseProvider,
      Provider<TentativaReconhecimentoFacialUseCase> tentativaReconhecimentoFacialUseCaseProvider,
      Provider<AnaliseAvariaUseCase> analiseAvariaUseCaseProvider,
      Provider<LogImutavelRepository> logImutavelRepositoryProvider) {
    return new ActivityListaVistorias_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, sharedPreferencesProvider2, vistoriaUseCaseProvider, servicoIaUseCaseProvider, tentativaReconhecimentoFacialUseCaseProvider, analiseAvariaUseCaseProvider, logImutavelRepositoryProvider);
  }

  /**
   * Resolves all eleven providers on every call and assigns the results in order. Repeating the
   * call replaces every field with whatever the providers return at that time.
   */
  @Override
  public void injectMembers(ActivityListaVistorias instance) {
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
    // The last of the inherited setters. The steps that follow write only fields declared for this
    // activity.
    BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
    // Runs after the BaseActivity setter that took sharedPreferencesProvider, so the activity's
    // own SharedPreferences field is written after the inherited one.
    injectSharedPreferences(instance, sharedPreferencesProvider2.get());
    injectVistoriaUseCase(instance, vistoriaUseCaseProvider.get());
    injectServicoIaUseCase(instance, servicoIaUseCaseProvider.get());
    injectTentativaReconhecimentoFacialUseCase(instance, tentativaReconhecimentoFacialUseCaseProvider.get());
    injectAnaliseAvariaUseCase(instance, analiseAvariaUseCaseProvider.get());
    injectLogImutavelRepository(instance, logImutavelRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so the field must not be private and must be visible from this
   * package. A null instance throws NullPointerException.
   */
  public static void injectSharedPreferences(ActivityListaVistorias instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectVistoriaUseCase(ActivityListaVistorias instance,
      VistoriaUseCase vistoriaUseCase) {
    instance.vistoriaUseCase = vistoriaUseCase;
  }

  public static void injectServicoIaUseCase(ActivityListaVistorias instance,
      ServicoIaUseCase servicoIaUseCase) {
    instance.servicoIaUseCase = servicoIaUseCase;
  }

  public static void injectTentativaReconhecimentoFacialUseCase(ActivityListaVistorias instance,
      TentativaReconhecimentoFacialUseCase tentativaReconhecimentoFacialUseCase) {
    instance.tentativaReconhecimentoFacialUseCase = tentativaReconhecimentoFacialUseCase;
  }

  public static void injectAnaliseAvariaUseCase(ActivityListaVistorias instance,
      AnaliseAvariaUseCase analiseAvariaUseCase) {
    instance.analiseAvariaUseCase = analiseAvariaUseCase;
  }

  /**
   * Stores the repository without validation. It is the final write made by injectMembers.
   */
  public static void injectLogImutavelRepository(ActivityListaVistorias instance,
      LogImutavelRepository logImutavelRepository) {
    instance.logImutavelRepository = logImutavelRepository;
  }
}
