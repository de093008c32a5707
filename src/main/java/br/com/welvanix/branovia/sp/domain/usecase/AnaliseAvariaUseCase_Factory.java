/*
 * Creates AnaliseAvariaUseCase objects for Dagger from a single repository provider.
 */
package br.com.welvanix.branovia.sp.domain.usecase;

import br.com.welvanix.branovia.sp.data.repository.AnaliseAvariaRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnaliseAvariaUseCase_Factory implements Factory<AnaliseAvariaUseCase> {
  private final Provider<AnaliseAvariaRepository> analiseAvariaRepositoryProvider;

  private AnaliseAvariaUseCase_Factory(
      Provider<AnaliseAvariaRepository> analiseAvariaRepositoryProvider) {
    this.analiseAvariaRepositoryProvider = analiseAvariaRepositoryProvider;
  }

  @Override
  public AnaliseAvariaUseCase get() {
    // Each call asks the provider again and builds a new use case; this factory caches nothing.
    return newInstance(analiseAvariaRepositoryProvider.get());
  }

  // The constructor is private, so instances come only from here.
  public static AnaliseAvariaUseCase_Factory create(
      Provider<AnaliseAvariaRepository> analiseAvariaRepositoryProvider) {
    return new AnaliseAvariaUseCase_Factory(analiseAvariaRepositoryProvider);
  }

  // Builds a use case from an existing repository without going through a provider.
  public static AnaliseAvariaUseCase newInstance(
      AnaliseAvariaRepository analiseAvariaRepository) {
    return new AnaliseAvariaUseCase(analiseAvariaRepository);
  }
}
