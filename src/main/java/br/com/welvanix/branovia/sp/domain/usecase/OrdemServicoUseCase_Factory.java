/*
 * Creates OrdemServicoUseCase objects for Dagger from an OrdemServicoRepository provider and a
 * SharedPreferences provider. get resolves both and builds a new use case each time.
 */
package br.com.welvanix.branovia.sp.domain.usecase;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.repository.OrdemServicoRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrdemServicoUseCase_Factory implements Factory<OrdemServicoUseCase> {
  private final Provider<OrdemServicoRepository> ordemServicoRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  // Private; only create calls it.
  private OrdemServicoUseCase_Factory(
      Provider<OrdemServicoRepository> ordemServicoRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.ordemServicoRepositoryProvider = ordemServicoRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public OrdemServicoUseCase get() {
    // Repository first, then preferences, the order the OrdemServicoUseCase constructor takes.
    return newInstance(ordemServicoRepositoryProvider.get(), sharedPreferencesProvider.get());
  }

  // Stores the providers unresolved; values are fetched only when get runs.
  public static OrdemServicoUseCase_Factory create(
      Provider<OrdemServicoRepository> ordemServicoRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new OrdemServicoUseCase_Factory(ordemServicoRepositoryProvider, sharedPreferencesProvider);
  }

  // Direct construction from ready values, bypassing both providers.
  public static OrdemServicoUseCase newInstance(OrdemServicoRepository ordemServicoRepository,
      SharedPreferences sharedPreferences) {
    return new OrdemServicoUseCase(ordemServicoRepository, sharedPreferences);
  }
}
