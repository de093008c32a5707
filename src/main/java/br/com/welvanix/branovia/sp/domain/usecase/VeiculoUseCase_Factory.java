/*
 * Supplies VeiculoUseCase objects from two repository providers. The get method resolves both,
 * vehicle first and city second, and passes them to newInstance, which calls the constructor. No
 * instance is kept, so every get builds a new use case.
 */
package br.com.welvanix.branovia.sp.domain.usecase;

import br.com.welvanix.branovia.sp.data.repository.CidadeRepository;
import br.com.welvanix.branovia.sp.data.repository.VeiculoRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * This factory has no Application or SharedPreferences dependency, unlike most factories in this
 * package.
 */
public final class VeiculoUseCase_Factory implements Factory<VeiculoUseCase> {
  private final Provider<VeiculoRepository> veiculoRepositoryProvider;

  private final Provider<CidadeRepository> cidadeRepositoryProvider;

  private VeiculoUseCase_Factory(Provider<VeiculoRepository> veiculoRepositoryProvider,
      Provider<CidadeRepository> cidadeRepositoryProvider) {
    this.veiculoRepositoryProvider = veiculoRepositoryProvider;
    this.cidadeRepositoryProvider = cidadeRepositoryProvider;
  }

  /**
   * Two provider lookups happen per call. If the first one throws, cidadeRepositoryProvider is
   * never asked.
   */
  @Override
  public VeiculoUseCase get() {
    return newInstance(veiculoRepositoryProvider.get(), cidadeRepositoryProvider.get());
  }

  public static VeiculoUseCase_Factory create(Provider<VeiculoRepository> veiculoRepositoryProvider,
      Provider<CidadeRepository> cidadeRepositoryProvider) {
    return new VeiculoUseCase_Factory(veiculoRepositoryProvider, cidadeRepositoryProvider);
  }

  public static VeiculoUseCase newInstance(VeiculoRepository veiculoRepository,
      CidadeRepository cidadeRepository) {
    return new VeiculoUseCase(veiculoRepository, cidadeRepository);
  }
}
