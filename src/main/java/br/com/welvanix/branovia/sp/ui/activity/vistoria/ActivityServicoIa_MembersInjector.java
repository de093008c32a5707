/*
 * Writes the dependencies of an ActivityServicoIa, implementing Dagger's MembersInjector over ten
 * providers. create builds the injector by storing those providers, and injectMembers later draws
 * one value from each provider and assigns it to the given activity. Assignment runs from the top
 * of the class chain down: fields owned by BaseActivity, then those owned by BaseVistoriaActivity,
 * both through those injectors' static helpers, and last the three fields ActivityServicoIa
 * declares, through the public static methods here. Apart from the final provider references
 * nothing is kept, so the same injector may be reused across activities.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOLogImutavel;
import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.ServicoIaUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase;
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityServicoIa_MembersInjector implements MembersInjector<ActivityServicoIa> {
   /**
    * Used only for the BaseActivity field; the activity's own SharedPreferences field reads from
    * sharedPreferencesProvider2, and the two need not return the same object.
    */
   private final Provider<SharedPreferences> sharedPreferencesProvider;

   private final Provider<LocationRepository> locationRepositoryProvider;

   private final Provider<LoginRepository> loginRepositoryProvider;

   private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

   private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

   private final Provider<DAOLogImutavel> daoLogImutavelProvider;

   /**
    * Despite its type matching the use case of other vistoria screens, here it feeds only the base
    * field through injectVistoriaUseCaseMonitor; this activity declares no VistoriaUseCase field
    * of its own.
    */
   private final Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider;

   private final Provider<SharedPreferences> sharedPreferencesProvider2;

   private final Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider;

   private final Provider<ServicoIaUseCase> servicoIaUseCaseProvider;

   /**
    * Private, so construction goes only through create. The two SharedPreferences providers share
    * a type, so swapping them here or at a call site still compiles but swaps which field gets
    * which object.
    */
   private ActivityServicoIa_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
       Provider<LocationRepository> locationRepositoryProvider,
       Provider<LoginRepository> loginRepositoryProvider,
       Provider<BlacklistUseCase> blacklistUseCaseProvider,
       Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
       Provider<DAOLogImutavel> daoLogImutavelProvider,
       Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider,
       Provider<SharedPreferences> sharedPreferencesProvider2,
       Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider,
       Provider<ServicoIaUseCase> servicoIaUseCaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.blacklistUseCaseProvider = blacklistUseCaseProvider;
    this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
    this.daoLogImutavelProvider = daoLogImutavelProvider;
    this.vistoriaUseCaseMonitorProvider = vistoriaUseCaseMonitorProvider;
    this.sharedPreferencesProvider2 = sharedPreferencesProvider2;
    this.vistoriaMidiaUseCaseProvider = vistoriaMidiaUseCaseProvider;
    this.servicoIaUseCaseProvider = servicoIaUseCaseProvider;
  }

  @Override
  public void injectMembers(ActivityServicoIa instance) {
    // Each provider is read exactly once per call, so repeated injections get new objects unless
    // the binding behind the provider returns the same one.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
    BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
    BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, daoLogImutavelProvider.get());
    BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCaseMonitorProvider.get());
    // Fills the field this activity declares, from the second SharedPreferences provider rather
    // than the one given to the BaseActivity helper.
    injectSharedPreferences(instance, sharedPreferencesProvider2.get());
    injectVistoriaMidiaUseCase(instance, vistoriaMidiaUseCaseProvider.get());
    injectServicoIaUseCase(instance, servicoIaUseCaseProvider.get());
  }

  /**
   * Passes the providers straight to the constructor in the same order; the argument order is the
   * only thing that ties each provider to its field.
   */
  public static MembersInjector<ActivityServicoIa> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<DAOLogImutavel> daoLogImutavelProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider,
      Provider<ServicoIaUseCase> servicoIaUseCaseProvider) {
    return new ActivityServicoIa_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, daoLogImutavelProvider, vistoriaUseCaseMonitorProvider, sharedPreferencesProvider2, vistoriaMidiaUseCaseProvider, servicoIaUseCaseProvider);
  }

  /**
   * Static and public so that a subclass's injector or other code can set this field on an
   * existing activity without building an injector. The value, even null, is stored unchecked, and
   * a null instance raises NullPointerException.
   */
  public static void injectSharedPreferences(ActivityServicoIa instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectVistoriaMidiaUseCase(ActivityServicoIa instance,
      VistoriaMidiaUseCase vistoriaMidiaUseCase) {
    instance.vistoriaMidiaUseCase = vistoriaMidiaUseCase;
  }

  /**
   * Assigns the field directly, so it has to stay accessible from this class and cannot be made
   * private.
   */
  public static void injectServicoIaUseCase(ActivityServicoIa instance,
      ServicoIaUseCase servicoIaUseCase) {
    instance.servicoIaUseCase = servicoIaUseCase;
  }
}
