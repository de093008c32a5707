/*
 * Supplies VistoriaMidiaJustificativaOcrUseCase objects from a single repository provider. The get
 * method asks that provider once and passes the result to newInstance, which calls the
 * constructor. The same repository type is also a dependency of ServicoIaUseCase, and whether the
 * two share one object depends on the provider.
 */
package br.com.welvanix.branovia.sp.domain.usecase;

import br.com.welvanix.branovia.sp.data.repository.VistoriaMidiaJustificativaOcrRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VistoriaMidiaJustificativaOcrUseCase_Factory implements Factory<VistoriaMidiaJustificativaOcrUseCase> {
  private final Provider<VistoriaMidiaJustificativaOcrRepository> vistoriaMidiaJustificativaOcrRepositoryProvider;

  private VistoriaMidiaJustificativaOcrUseCase_Factory(
      Provider<VistoriaMidiaJustificativaOcrRepository> vistoriaMidiaJustificativaOcrRepositoryProvider) {
    this.vistoriaMidiaJustificativaOcrRepositoryProvider = vistoriaMidiaJustificativaOcrRepositoryProvider;
  }

  /**
   * One lookup and one constructor call per get. Nothing is cached.
   */
  @Override
  public VistoriaMidiaJustificativaOcrUseCase get() {
    return newInstance(vistoriaMidiaJustificativaOcrRepositoryProvider.get());
  }

  public static VistoriaMidiaJustificativaOcrUseCase_Factory create(
      Provider<VistoriaMidiaJustificativaOcrRepository> vistoriaMidiaJustificativaOcrRepositoryProvider) {
    return new VistoriaMidiaJustificativaOcrUseCase_Factory(vistoriaMidiaJustificativaOcrRepositoryProvider);
  }

  public static VistoriaMidiaJustificativaOcrUseCase newInstance(
      VistoriaMidiaJustificativaOcrRepository vistoriaMidiaJustificativaOcrRepository) {
    return new VistoriaMidiaJustificativaOcrUseCase(vistoriaMidiaJustificativaOcrRepository);
  }
}
