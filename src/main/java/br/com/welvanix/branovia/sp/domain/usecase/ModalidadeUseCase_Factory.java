/*
 * Creates ModalidadeUseCase objects for Dagger from one ModalidadeRepository provider.
 */
package br.com.welvanix.branovia.sp.domain.usecase;

import br.com.welvanix.branovia.sp.data.repository.ModalidadeRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModalidadeUseCase_Factory implements Factory<ModalidadeUseCase> {
  private final Provider<ModalidadeRepository> modalidadeRepositoryProvider;

  private ModalidadeUseCase_Factory(Provider<ModalidadeRepository> modalidadeRepositoryProvider) {
    this.modalidadeRepositoryProvider = modalidadeRepositoryProvider;
  }

  @Override
  public ModalidadeUseCase get() {
    // Resolves the provider on each call and returns a new use case; no instance is cached here.
    return newInstance(modalidadeRepositoryProvider.get());
  }

  // The constructor is private, so this is the entry point.
  public static ModalidadeUseCase_Factory create(
      Provider<ModalidadeRepository> modalidadeRepositoryProvider) {
    return new ModalidadeUseCase_Factory(modalidadeRepositoryProvider);
  }

  // Builds from an existing repository without a provider.
  public static ModalidadeUseCase newInstance(ModalidadeRepository modalidadeRepository) {
    return new ModalidadeUseCase(modalidadeRepository);
  }
}
