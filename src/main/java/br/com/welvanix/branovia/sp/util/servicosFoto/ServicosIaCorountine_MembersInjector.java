/*
 * Sets six dependencies on a ServicosIaCorountine instance through Dagger's MembersInjector
 * contract. create stores one Provider per dependency, and injectMembers calls each provider's get
 * and writes the result into the matching field through the static inject methods, which can also
 * be called one at a time. Whether two instances receive the same object depends only on what each
 * provider returns from get.
 */
package br.com.welvanix.branovia.sp.util.servicosFoto;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOServicoIA;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoria;
import br.com.welvanix.branovia.sp.domain.usecase.ServicoIaUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaDadosVeiculoUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds providers rather than values, so nothing is resolved until injectMembers runs.
 */
public final class ServicosIaCorountine_MembersInjector implements MembersInjector<ServicosIaCorountine> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<DAOServicoIA> daoServicoIaProvider;

  private final Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider;

  private final Provider<VistoriaDadosVeiculoUseCase> vistoriaDadosVeiculoUseCaseProvider;

  private final Provider<DAOVistoria> daoVistoriaProvider;

  private final Provider<ServicoIaUseCase> servicoIaUseCaseProvider;

  /**
   * Private, so instances are made only through create.
   */
  private ServicosIaCorountine_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DAOServicoIA> daoServicoIaProvider,
      Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider,
      Provider<VistoriaDadosVeiculoUseCase> vistoriaDadosVeiculoUseCaseProvider,
      Provider<DAOVistoria> daoVistoriaProvider,
      Provider<ServicoIaUseCase> servicoIaUseCaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.daoServicoIaProvider = daoServicoIaProvider;
    this.vistoriaMidiaUseCaseProvider = vistoriaMidiaUseCaseProvider;
    this.vistoriaDadosVeiculoUseCaseProvider = vistoriaDadosVeiculoUseCaseProvider;
    this.daoVistoriaProvider = daoVistoriaProvider;
    this.servicoIaUseCaseProvider = servicoIaUseCaseProvider;
  }

  /**
   * Each call asks every provider once, so injecting two instances calls each get twice.
   */
  @Override
  public void injectMembers(ServicosIaCorountine instance) {
    // Fields are set one after another in this order; if a provider's get throws, the fields
    // before it stay set and the ones after it remain unassigned.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectDaoServicoIa(instance, daoServicoIaProvider.get());
    injectVistoriaMidiaUseCase(instance, vistoriaMidiaUseCaseProvider.get());
    injectVistoriaDadosVeiculoUseCase(instance, vistoriaDadosVeiculoUseCaseProvider.get());
    injectDaoVistoria(instance, daoVistoriaProvider.get());
    injectServicoIaUseCase(instance, servicoIaUseCaseProvider.get());
  }

  public static MembersInjector<ServicosIaCorountine> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<DAOServicoIA> daoServicoIaProvider,
      Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider,
      Provider<VistoriaDadosVeiculoUseCase> vistoriaDadosVeiculoUseCaseProvider,
      Provider<DAOVistoria> daoVistoriaProvider,
      Provider<ServicoIaUseCase> servicoIaUseCaseProvider) {
    // The providers are stored as given without checks; a null provider fails only when
    // injectMembers calls get on it.
    return new ServicosIaCorountine_MembersInjector(sharedPreferencesProvider, daoServicoIaProvider, vistoriaMidiaUseCaseProvider, vistoriaDadosVeiculoUseCaseProvider, daoVistoriaProvider, servicoIaUseCaseProvider);
  }

  public static void injectSharedPreferences(ServicosIaCorountine instance,
      SharedPreferences sharedPreferences) {
    // Writes the field directly, so ServicosIaCorountine must keep it non-private and visible from
    // this package; a null instance throws NullPointerException.
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectDaoServicoIa(ServicosIaCorountine instance, DAOServicoIA daoServicoIa) {
    instance.daoServicoIa = daoServicoIa;
  }

  public static void injectVistoriaMidiaUseCase(ServicosIaCorountine instance,
      VistoriaMidiaUseCase vistoriaMidiaUseCase) {
    instance.vistoriaMidiaUseCase = vistoriaMidiaUseCase;
  }

  public static void injectVistoriaDadosVeiculoUseCase(ServicosIaCorountine instance,
      VistoriaDadosVeiculoUseCase vistoriaDadosVeiculoUseCase) {
    instance.vistoriaDadosVeiculoUseCase = vistoriaDadosVeiculoUseCase;
  }

  public static void injectDaoVistoria(ServicosIaCorountine instance, DAOVistoria daoVistoria) {
    instance.daoVistoria = daoVistoria;
  }

  public static void injectServicoIaUseCase(ServicosIaCorountine instance,
      ServicoIaUseCase servicoIaUseCase) {
    // Last of the six fields set by injectMembers; the method gives no signal that injection has
    // finished.
    instance.servicoIaUseCase = servicoIaUseCase;
  }
}
