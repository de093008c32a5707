/*
 * Creates LocaisAutorizadosUseCase objects for Dagger from three providers: SharedPreferences,
 * LocaisAutorizadosRepository and VistoriaDadosVeiculoRepository. create stores them, get resolves
 * each once per call, and newInstance hands the three values to the constructor. Every get
 * therefore returns a new use case.
 */
package br.com.welvanix.branovia.sp.domain.usecase;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.repository.LocaisAutorizadosRepository;
import br.com.welvanix.branovia.sp.data.repository.VistoriaDadosVeiculoRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocaisAutorizadosUseCase_Factory implements Factory<LocaisAutorizadosUseCase> {
  // Held unresolved; get asks it again on every call.
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LocaisAutorizadosRepository> locaisAutorizadosRepositoryProvider;

  private final Provider<VistoriaDadosVeiculoRepository> vistoriaDadosVeiculoRepositoryProvider;

  // Private; obtained only through create.
  private LocaisAutorizadosUseCase_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocaisAutorizadosRepository> locaisAutorizadosRepositoryProvider,
      Provider<VistoriaDadosVeiculoRepository> vistoriaDadosVeiculoRepositoryProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.locaisAutorizadosRepositoryProvider = locaisAutorizadosRepositoryProvider;
    this.vistoriaDadosVeiculoRepositoryProvider = vistoriaDadosVeiculoRepositoryProvider;
  }

  @Override
  public LocaisAutorizadosUseCase get() {
    // Providers are resolved in field order, preferences first, and passed in the same order the
    // constructor expects.
    return newInstance(sharedPreferencesProvider.get(), locaisAutorizadosRepositoryProvider.get(), vistoriaDadosVeiculoRepositoryProvider.get());
  }

  // Nothing is fetched here, so a provider that fails only surfaces when get runs.
  public static LocaisAutorizadosUseCase_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LocaisAutorizadosRepository> locaisAutorizadosRepositoryProvider,
      Provider<VistoriaDadosVeiculoRepository> vistoriaDadosVeiculoRepositoryProvider) {
    return new LocaisAutorizadosUseCase_Factory(sharedPreferencesProvider, locaisAutorizadosRepositoryProvider, vistoriaDadosVeiculoRepositoryProvider);
  }

  // Builds directly from values already in hand, for callers that skip the providers.
  public static LocaisAutorizadosUseCase newInstance(SharedPreferences sharedPreferences,
      LocaisAutorizadosRepository locaisAutorizadosRepository,
      VistoriaDadosVeiculoRepository vistoriaDadosVeiculoRepository) {
    return new LocaisAutorizadosUseCase(sharedPreferences, locaisAutorizadosRepository, vistoriaDadosVeiculoRepository);
  }
}
