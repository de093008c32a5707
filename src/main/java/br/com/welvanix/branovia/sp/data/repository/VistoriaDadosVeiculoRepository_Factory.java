/*
 * Dagger factory for VistoriaDadosVeiculoRepository over a DAOVistoriaDadosVeiculo and a
 * DadosVeiculoApi. The private constructor makes create the single entry point, and create only
 * records the two providers. get resolves them in field order, DAO then API, and forwards to
 * newInstance, which calls the repository constructor in the same order.
 */
package br.com.welvanix.branovia.sp.data.repository;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaDadosVeiculo;
import br.com.welvanix.branovia.sp.data.remote.api.DadosVeiculoApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * get() resolves the providers on every call and returns a fresh VistoriaDadosVeiculoRepository.
 * No instance is kept here; the component wraps this factory in DoubleCheck.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VistoriaDadosVeiculoRepository_Factory implements Factory<VistoriaDadosVeiculoRepository> {
  private final Provider<DAOVistoriaDadosVeiculo> daoProvider;

  private final Provider<DadosVeiculoApi> dadosVeiculoApiProvider;

  private VistoriaDadosVeiculoRepository_Factory(Provider<DAOVistoriaDadosVeiculo> daoProvider,
      Provider<DadosVeiculoApi> dadosVeiculoApiProvider) {
    this.daoProvider = daoProvider;
    this.dadosVeiculoApiProvider = dadosVeiculoApiProvider;
  }

  @Override
  public VistoriaDadosVeiculoRepository get() {
    // Each call resolves both providers afresh; the factory holds no repository, DAO or API
    // between calls.
    return newInstance(daoProvider.get(), dadosVeiculoApiProvider.get());
  }

  public static VistoriaDadosVeiculoRepository_Factory create(Provider<DAOVistoriaDadosVeiculo> daoProvider,
      Provider<DadosVeiculoApi> dadosVeiculoApiProvider) {
    return new VistoriaDadosVeiculoRepository_Factory(daoProvider, dadosVeiculoApiProvider);
  }

  // Callable directly with existing instances, DAO first.
  public static VistoriaDadosVeiculoRepository newInstance(DAOVistoriaDadosVeiculo dao,
      DadosVeiculoApi dadosVeiculoApi) {
    return new VistoriaDadosVeiculoRepository(dao, dadosVeiculoApi);
  }
}
