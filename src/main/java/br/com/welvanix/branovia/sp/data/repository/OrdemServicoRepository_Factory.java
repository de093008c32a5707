/*
 * Dagger factory for OrdemServicoRepository, built on a DAOOrdemServico and an OrdemServicoApi.
 * The constructor is private, so create is the only way to get a factory, and create just keeps
 * the two providers. newInstance takes the DAO first and the API second, matching the repository
 * constructor. It can also be called with ready-made instances when no provider is involved.
 */
package br.com.welvanix.branovia.sp.data.repository;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOOrdemServico;
import br.com.welvanix.branovia.sp.data.remote.api.OrdemServicoApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * get() resolves the providers on every call and returns a fresh OrdemServicoRepository.
 * No instance is kept here; the component wraps this factory in DoubleCheck.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrdemServicoRepository_Factory implements Factory<OrdemServicoRepository> {
  private final Provider<DAOOrdemServico> daoOrdemServicoProvider;

  private final Provider<OrdemServicoApi> ordemServicoApiProvider;

  private OrdemServicoRepository_Factory(Provider<DAOOrdemServico> daoOrdemServicoProvider,
      Provider<OrdemServicoApi> ordemServicoApiProvider) {
    this.daoOrdemServicoProvider = daoOrdemServicoProvider;
    this.ordemServicoApiProvider = ordemServicoApiProvider;
  }

  @Override
  public OrdemServicoRepository get() {
    // Both providers are asked again on each call, so whether the DAO and API are shared depends
    // on how they were provided, not on this factory.
    return newInstance(daoOrdemServicoProvider.get(), ordemServicoApiProvider.get());
  }

  public static OrdemServicoRepository_Factory create(Provider<DAOOrdemServico> daoOrdemServicoProvider,
      Provider<OrdemServicoApi> ordemServicoApiProvider) {
    return new OrdemServicoRepository_Factory(daoOrdemServicoProvider, ordemServicoApiProvider);
  }

  public static OrdemServicoRepository newInstance(DAOOrdemServico daoOrdemServico,
      OrdemServicoApi ordemServicoApi) {
    return new OrdemServicoRepository(daoOrdemServico, ordemServicoApi);
  }
}
