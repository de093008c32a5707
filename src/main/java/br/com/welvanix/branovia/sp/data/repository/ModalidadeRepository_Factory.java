/*
 * Dagger factory for ModalidadeRepository that keeps a ModalidadeApi provider and a DAOModalidade
 * provider and builds a new repository from both on every get.
 */
package br.com.welvanix.branovia.sp.data.repository;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOModalidade;
import br.com.welvanix.branovia.sp.data.remote.api.ModalidadeApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ModalidadeRepository_Factory implements Factory<ModalidadeRepository> {
  private final Provider<ModalidadeApi> modalidadeApiProvider;

  private final Provider<DAOModalidade> daoModalidadeProvider;

  private ModalidadeRepository_Factory(Provider<ModalidadeApi> modalidadeApiProvider,
      Provider<DAOModalidade> daoModalidadeProvider) {
    this.modalidadeApiProvider = modalidadeApiProvider;
    this.daoModalidadeProvider = daoModalidadeProvider;
  }

  @Override
  public ModalidadeRepository get() {
    // Reads both providers per call in API-then-DAO order, matching newInstance and the repository
    // constructor.
    return newInstance(modalidadeApiProvider.get(), daoModalidadeProvider.get());
  }

  // The private constructor leaves this as the only way to obtain the factory.
  public static ModalidadeRepository_Factory create(Provider<ModalidadeApi> modalidadeApiProvider,
      Provider<DAOModalidade> daoModalidadeProvider) {
    return new ModalidadeRepository_Factory(modalidadeApiProvider, daoModalidadeProvider);
  }

  // Bypasses providers for callers that already have both instances.
  public static ModalidadeRepository newInstance(ModalidadeApi modalidadeApi,
      DAOModalidade daoModalidade) {
    return new ModalidadeRepository(modalidadeApi, daoModalidade);
  }
}
