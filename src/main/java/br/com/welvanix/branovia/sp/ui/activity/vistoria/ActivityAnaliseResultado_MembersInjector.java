/*
 * Fills the dependency fields of an ActivityAnaliseResultado from ten providers, as a Dagger
 * MembersInjector. A caller gets an injector from create, which only stores the providers, and
 * later hands an activity to injectMembers. That method asks each provider for one value and
 * writes it into the activity. It first sets the fields inherited from the base activity classes,
 * through the static helpers of BaseActivity_MembersInjector and
 * BaseVistoriaActivity_MembersInjector, and then the activity's own three fields through the
 * static inject methods below. The injector holds no state besides the providers, so one instance
 * can fill any number of activities.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOLogImutavel;
import br.com.welvanix.branovia.sp.data.repository.AnaliseAvariaRepository;
import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase;
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityAnaliseResultado_MembersInjector implements MembersInjector<ActivityAnaliseResultado> {
   /**
    * Feeds the BaseActivity field, while sharedPreferencesProvider2 feeds the field this activity
    * declares itself; as separate providers they may yield the same object or different ones,
    * depending on how each is bound.
    */
   private final Provider<SharedPreferences> sharedPreferencesProvider;

   private final Provider<LocationRepository> locationRepositoryProvider;

   private final Provider<LoginRepository> loginRepositoryProvider;

   private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

   private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

   private final Provider<DAOLogImutavel> daoLogImutavelProvider;

   /**
    * Feeds the base vistoria field set through injectVistoriaUseCaseMonitor;
    * vistoriaUseCaseProvider feeds this activity's own vistoriaUseCase field instead.
    */
   private final Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider;

   private final Provider<SharedPreferences> sharedPreferencesProvider2;

   private final Provider<VistoriaUseCase> vistoriaUseCaseProvider;

   private final Provider<AnaliseAvariaRepository> analiseAvariaRepositoryProvider;

   /**
    * Private, so instances come only from create. Two pairs of arguments share a type: the two
    * SharedPreferences providers and the two VistoriaUseCase providers. If either pair is swapped
    * here or in create, the code still compiles but fills the wrong fields.
    */
   private ActivityAnaliseResultado_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<DAOLogImutavel> daoLogImutavelProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<VistoriaUseCase> vistoriaUseCaseProvider,
      Provider<AnaliseAvariaRepository> analiseAvariaRepositoryProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.blacklistUseCaseProvider = blacklistUseCaseProvider;
    this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
    this.daoLogImutavelProvider = daoLogImutavelProvider;
    this.vistoriaUseCaseMonitorProvider = vistoriaUseCaseMonitorProvider;
    this.sharedPreferencesProvider2 = sharedPreferencesProvider2;
    this.vistoriaUseCaseProvider = vistoriaUseCaseProvider;
    this.analiseAvariaRepositoryProvider = analiseAvariaRepositoryProvider;
  }

  @Override
  public void injectMembers(ActivityAnaliseResultado instance) {
    // Fields are filled from the top of the class chain down: BaseActivity first, then
    // BaseVistoriaActivity, then this activity. Each get() runs once per injection, so whether an
    // activity receives a shared or a fresh object depends on how the provider is bound.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
    BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
    BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, daoLogImutavelProvider.get());
    BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCaseMonitorProvider.get());
    // Takes the second SharedPreferences provider, not the one handed to the BaseActivity helper
    // above.
    injectSharedPreferences(instance, sharedPreferencesProvider2.get());
    injectVistoriaUseCase(instance, vistoriaUseCaseProvider.get());
    injectAnaliseAvariaRepository(instance, analiseAvariaRepositoryProvider.get());
  }

  /**
   * Forwards the providers unchanged and in the same order, so callers must pass them exactly in
   * the listed order.
   */
  public static MembersInjector<ActivityAnaliseResultado> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<DAOLogImutavel> daoLogImutavelProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<VistoriaUseCase> vistoriaUseCaseProvider,
      Provider<AnaliseAvariaRepository> analiseAvariaRepositoryProvider) {
    return new ActivityAnaliseResultado_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, daoLogImutavelProvider, vistoriaUseCaseMonitorProvider, sharedPreferencesProvider2, vistoriaUseCaseProvider, analiseAvariaRepositoryProvider);
  }

  /**
   * Public and static, so another injector can set this field without an instance of this class,
   * the way injectMembers calls the base injectors' helpers. The value is stored as given, null
   * included, and a null instance throws NullPointerException.
   */
  public static void injectSharedPreferences(ActivityAnaliseResultado instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectVistoriaUseCase(ActivityAnaliseResultado instance,
      VistoriaUseCase vistoriaUseCase) {
    instance.vistoriaUseCase = vistoriaUseCase;
  }

  /**
   * Assigns the field directly, so the field must stay visible to this class rather than private.
   */
  public static void injectAnaliseAvariaRepository(ActivityAnaliseResultado instance,
      AnaliseAvariaRepository analiseAvariaRepository) {
    instance.analiseAvariaRepository = analiseAvariaRepository;
  }
}
