/*
 * Dagger factory for LocaisAutorizadosRepository, which needs an API for authorized locations and
 * a local DAO. create stores both providers; get reads each once per call and hands the pair to
 * newInstance, so every get returns a separately built repository.
 */
package br.com.welvanix.branovia.sp.data.repository;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOLocalAutorizado;
import br.com.welvanix.branovia.sp.data.remote.api.LocaisAutorizadosApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocaisAutorizadosRepository_Factory implements Factory<LocaisAutorizadosRepository> {
  private final Provider<LocaisAutorizadosApi> locaisAutorizadosApiProvider;

  private final Provider<DAOLocalAutorizado> daoLocalAutorizadoProvider;

  // Private; factories come only from create.
  private LocaisAutorizadosRepository_Factory(
      Provider<LocaisAutorizadosApi> locaisAutorizadosApiProvider,
      Provider<DAOLocalAutorizado> daoLocalAutorizadoProvider) {
    this.locaisAutorizadosApiProvider = locaisAutorizadosApiProvider;
    this.daoLocalAutorizadoProvider = daoLocalAutorizadoProvider;
  }

  @Override
  public LocaisAutorizadosRepository get() {
    // Argument order must stay API then DAO to match the repository constructor.
    return newInstance(locaisAutorizadosApiProvider.get(), daoLocalAutorizadoProvider.get());
  }

  public static LocaisAutorizadosRepository_Factory create(
      Provider<LocaisAutorizadosApi> locaisAutorizadosApiProvider,
      Provider<DAOLocalAutorizado> daoLocalAutorizadoProvider) {
    return new LocaisAutorizadosRepository_Factory(locaisAutorizadosApiProvider, daoLocalAutorizadoProvider);
  }

  // Builds directly from instances, for callers that do not use providers.
  public static LocaisAutorizadosRepository newInstance(LocaisAutorizadosApi locaisAutorizadosApi,
      DAOLocalAutorizado daoLocalAutorizado) {
    return new LocaisAutorizadosRepository(locaisAutorizadosApi, daoLocalAutorizado);
  }
}
