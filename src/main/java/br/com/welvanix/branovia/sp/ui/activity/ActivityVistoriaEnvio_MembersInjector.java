/*
 * Fills every injectable field of an ActivityVistoriaEnvio from eighteen Dagger providers, working
 * up from the base class. create stores the providers in one fixed order. injectMembers then calls
 * get once on each provider, in three layers. It passes the values first to
 * BaseActivity_MembersInjector, then to BaseVistoriaActivity_MembersInjector, and last to this
 * class's own static setters. Several types appear more than once: SharedPreferences,
 * LogImutavelUseCase and VistoriaUseCase each have two providers. Each provider feeds a different
 * field, reached through a different class.
 */
package br.com.welvanix.branovia.sp.ui.activity;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOLogImutavel;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOOrdemServico;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOServicoIA;
import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.usecase.AnaliseAvariaUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.ModalidadeUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.ServicoIaUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.TentativaReconhecimentoFacialUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaReconhecimentoFacialUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivityVistoriaEnvio_MembersInjector implements MembersInjector<ActivityVistoriaEnvio> {
  // The first five providers serve the BaseActivity layer, the next two serve the
  // BaseVistoriaActivity layer, and the remaining eleven serve ActivityVistoriaEnvio. The fields
  // are declared in that same order.
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

  private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

  private final Provider<DAOLogImutavel> daoLogImutavelProvider;

  // This has the same type as vistoriaUseCaseProvider but fills the monitor field of the
  // BaseVistoriaActivity layer. The two get calls are separate, so the activity holds one shared
  // object only if the binding is scoped that way.
  private final Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider;

  // This is a second SharedPreferences provider, for the field written through this class.
  // logImutavelUseCaseProvider2 likewise pairs with the base layer's logImutavelUseCaseProvider.
  private final Provider<SharedPreferences> sharedPreferencesProvider2;

  private final Provider<ModalidadeUseCase> modalidadeUseCaseProvider;

  private final Provider<VistoriaUseCase> vistoriaUseCaseProvider;

  private final Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider;

  private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider2;

  private final Provider<ServicoIaUseCase> servicoIaUseCaseProvider;

  private final Provider<AnaliseAvariaUseCase> analiseAvariaUseCaseProvider;

  private final Provider<DAOOrdemServico> daoOrdemServicoProvider;

  private final Provider<DAOServicoIA> daoServicoIAProvider;

  private final Provider<VistoriaReconhecimentoFacialUseCase> vistoriaReconhecimentoFacialUseCaseProvider;

  private final Provider<TentativaReconhecimentoFacialUseCase> tentativaReconhecimentoFacialUseCaseProvider;

  // Private, so instances come only from create. Three pairs of parameters share a type, so
  // swapping any pair would still compile and would wire a dependency to the wrong field without
  // any error.
  private ActivityVistoriaEnvio_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<DAOLogImutavel> daoLogImutavelProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<ModalidadeUseCase> modalidadeUseCaseProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseProvider,
      Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider2,
      Provider<ServicoIaUseCase> servicoIaUseCaseProvider,
      Provider<AnaliseAvariaUseCase> analiseAvariaUseCaseProvider,
      Provider<DAOOrdemServico> daoOrdemServicoProvider,
      Provider<DAOServicoIA> daoServicoIAProvider,
      Provider<VistoriaReconhecimentoFacialUseCase> vistoriaReconhecimentoFacialUseCaseProvider,
      Provider<TentativaReconhecimentoFacialUseCase> tentativaReconhecimentoFacialUseCaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.blacklistUseCaseProvider = blacklistUseCaseProvider;
    this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
    this.daoLogImutavelProvider = daoLogImutavelProvider;
    this.vistoriaUseCaseMonitorProvider = vistoriaUseCaseMonitorProvider;
    this.sharedPreferencesProvider2 = sharedPreferencesProvider2;
    this.modalidadeUseCaseProvider = modalidadeUseCaseProvider;
    this.vistoriaUseCaseProvider = vistoriaUseCaseProvider;
    this.vistoriaMidiaUseCaseProvider = vistoriaMidiaUseCaseProvider;
    this.logImutavelUseCaseProvider2 = logImutavelUseCaseProvider2;
    this.servicoIaUseCaseProvider = servicoIaUseCaseProvider;
    this.analiseAvariaUseCaseProvider = analiseAvariaUseCaseProvider;
    this.daoOrdemServicoProvider = daoOrdemServicoProvider;
    this.daoServicoIAProvider = daoServicoIAProvider;
    this.vistoriaReconhecimentoFacialUseCaseProvider = vistoriaReconhecimentoFacialUseCaseProvider;
    this.tentativaReconhecimentoFacialUseCaseProvider = tentativaReconhecimentoFacialUseCaseProvider;
  }

  @Override
  public void injectMembers(ActivityVistoriaEnvio instance) {
    // These five writes match the ones the splash activity's injector makes for BaseActivity.
    // Activities that share that base get the same first layer here.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
    BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
    BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
    BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
    // The BaseVistoriaActivity layer comes after BaseActivity and before the subclass, following
    // the chain from the base class down.
    BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, daoLogImutavelProvider.get());
    BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCaseMonitorProvider.get());
    // The subclass setters run last. If any of these names refer to a field that an earlier layer
    // already wrote, the value from this layer is the one left.
    injectSharedPreferences(instance, sharedPreferencesProvider2.get());
    injectModalidadeUseCase(instance, modalidadeUseCaseProvider.get());
    injectVistoriaUseCase(instance, vistoriaUseCaseProvider.get());
    injectVistoriaMidiaUseCase(instance, vistoriaMidiaUseCaseProvider.get());
    injectLogImutavelUseCase(instance, logImutavelUseCaseProvider2.get());
    // Each of these setters only assigns. Nothing here checks for null or calls back into the
    // activity, so any use of these fields belongs after injection has finished.
    injectServicoIaUseCase(instance, servicoIaUseCaseProvider.get());
    injectAnaliseAvariaUseCase(instance, analiseAvariaUseCaseProvider.get());
    injectDaoOrdemServico(instance, daoOrdemServicoProvider.get());
    injectDaoServicoIA(instance, daoServicoIAProvider.get());
    injectVistoriaReconhecimentoFacialUseCase(instance, vistoriaReconhecimentoFacialUseCaseProvider.get());
    injectTentativaReconhecimentoFacialUseCase(instance, tentativaReconhecimentoFacialUseCaseProvider.get());
  }

  // The parameters come in the same order as the constructor and the fields. Whatever calls this
  // must pass the providers in that order, because the paired types cannot be told apart by the
  // compiler.
  public static MembersInjector<ActivityVistoriaEnvio> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<BlacklistUseCase> blacklistUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
      Provider<DAOLogImutavel> daoLogImutavelProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider2,
      Provider<ModalidadeUseCase> modalidadeUseCaseProvider,
      Provider<VistoriaUseCase> vistoriaUseCaseProvider,
      Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider,
      Provider<LogImutavelUseCase> logImutavelUseCaseProvider2,
      Provider<ServicoIaUseCase> servicoIaUseCaseProvider,
      Provider<AnaliseAvariaUseCase> analiseAvariaUseCaseProvider,
      Provider<DAOOrdemServico> daoOrdemServicoProvider,
      Provider<DAOServicoIA> daoServicoIAProvider,
      Provider<VistoriaReconhecimentoFacialUseCase> vistoriaReconhecimentoFacialUseCaseProvider,
      Provider<TentativaReconhecimentoFacialUseCase> tentativaReconhecimentoFacialUseCaseProvider) {
    // Passes the arguments straight through without copying or checking them, so a null provider
    // only shows up when injectMembers calls get on it.
    return new ActivityVistoriaEnvio_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, daoLogImutavelProvider, vistoriaUseCaseMonitorProvider, sharedPreferencesProvider2, modalidadeUseCaseProvider, vistoriaUseCaseProvider, vistoriaMidiaUseCaseProvider, logImutavelUseCaseProvider2, servicoIaUseCaseProvider, analiseAvariaUseCaseProvider, daoOrdemServicoProvider, daoServicoIAProvider, vistoriaReconhecimentoFacialUseCaseProvider, tentativaReconhecimentoFacialUseCaseProvider);
  }

  // Writes the field reached through an ActivityVistoriaEnvio reference, which is separate from
  // the BaseActivity setter used above. The field must not be private for this class to reach it.
  public static void injectSharedPreferences(ActivityVistoriaEnvio instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectModalidadeUseCase(ActivityVistoriaEnvio instance,
      ModalidadeUseCase modalidadeUseCase) {
    instance.modalidadeUseCase = modalidadeUseCase;
  }

  public static void injectVistoriaUseCase(ActivityVistoriaEnvio instance,
      VistoriaUseCase vistoriaUseCase) {
    instance.vistoriaUseCase = vistoriaUseCase;
  }

  public static void injectVistoriaMidiaUseCase(ActivityVistoriaEnvio instance,
      VistoriaMidiaUseCase vistoriaMidiaUseCase) {
    instance.vistoriaMidiaUseCase = vistoriaMidiaUseCase;
  }

  // This takes its value from logImutavelUseCaseProvider2, not from the provider that filled the
  // base layer's field of the same type.
  public static void injectLogImutavelUseCase(ActivityVistoriaEnvio instance,
      LogImutavelUseCase logImutavelUseCase) {
    instance.logImutavelUseCase = logImutavelUseCase;
  }

  public static void injectServicoIaUseCase(ActivityVistoriaEnvio instance,
      ServicoIaUseCase servicoIaUseCase) {
    instance.servicoIaUseCase = servicoIaUseCase;
  }

  public static void injectAnaliseAvariaUseCase(ActivityVistoriaEnvio instance,
      AnaliseAvariaUseCase analiseAvariaUseCase) {
    instance.analiseAvariaUseCase = analiseAvariaUseCase;
  }

  // The DAO fields are filled from providers like any use case. Whether each injection gets a
  // fresh DAO or a shared one depends on the binding's scope.
  public static void injectDaoOrdemServico(ActivityVistoriaEnvio instance,
      DAOOrdemServico daoOrdemServico) {
    instance.daoOrdemServico = daoOrdemServico;
  }

  public static void injectDaoServicoIA(ActivityVistoriaEnvio instance, DAOServicoIA daoServicoIA) {
    instance.daoServicoIA = daoServicoIA;
  }

  public static void injectVistoriaReconhecimentoFacialUseCase(ActivityVistoriaEnvio instance,
      VistoriaReconhecimentoFacialUseCase vistoriaReconhecimentoFacialUseCase) {
    instance.vistoriaReconhecimentoFacialUseCase = vistoriaReconhecimentoFacialUseCase;
  }

  // This is the last setter called in injectMembers. A new dependency added to
  // ActivityVistoriaEnvio would need a field, a constructor parameter and argument in create, a
  // setter like this one, and a call at the end of injectMembers.
  public static void injectTentativaReconhecimentoFacialUseCase(ActivityVistoriaEnvio instance,
      TentativaReconhecimentoFacialUseCase tentativaReconhecimentoFacialUseCase) {
    instance.tentativaReconhecimentoFacialUseCase = tentativaReconhecimentoFacialUseCase;
  }
}
