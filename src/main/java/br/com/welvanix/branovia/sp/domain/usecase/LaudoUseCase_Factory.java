/*
 * Creates LaudoUseCase objects for Dagger from a LaudoRepository provider and a SharedPreferences
 * provider, building a new use case on each get.
 */
package br.com.welvanix.branovia.sp.domain.usecase;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.repository.LaudoRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LaudoUseCase_Factory implements Factory<LaudoUseCase> {
  private final Provider<LaudoRepository> laudoRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  // Private; create is the only way in.
  private LaudoUseCase_Factory(Provider<LaudoRepository> laudoRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.laudoRepositoryProvider = laudoRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LaudoUseCase get() {
    // Repository first, then preferences, matching the LaudoUseCase constructor. Swapping them
    // would not compile, since the types differ.
    return newInstance(laudoRepositoryProvider.get(), sharedPreferencesProvider.get());
  }

  // Keeps the providers unresolved until get is called.
  public static LaudoUseCase_Factory create(Provider<LaudoRepository> laudoRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LaudoUseCase_Factory(laudoRepositoryProvider, sharedPreferencesProvider);
  }

  // Direct construction from ready values, without providers.
  public static LaudoUseCase newInstance(LaudoRepository laudoRepository,
      SharedPreferences sharedPreferences) {
    return new LaudoUseCase(laudoRepository, sharedPreferences);
  }
}
