/*
 * Dagger factory that builds AnaliseAvariaRepository from an API provider and a DAO provider.
 * create wraps the providers; each get call pulls one value from each and passes them to
 * newInstance, in the constructor's order.
 */
package br.com.welvanix.branovia.sp.data.repository;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOAnalise;
import br.com.welvanix.branovia.sp.data.remote.api.AnaliseAvariaApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AnaliseAvariaRepository_Factory implements Factory<AnaliseAvariaRepository> {
  private final Provider<AnaliseAvariaApi> analiseAvariaApiProvider;

  private final Provider<DAOAnalise> daoAnaliseProvider;

  // Private, so create is the only way to obtain a factory.
  private AnaliseAvariaRepository_Factory(Provider<AnaliseAvariaApi> analiseAvariaApiProvider,
      Provider<DAOAnalise> daoAnaliseProvider) {
    this.analiseAvariaApiProvider = analiseAvariaApiProvider;
    this.daoAnaliseProvider = daoAnaliseProvider;
  }

  @Override
  public AnaliseAvariaRepository get() {
    // Providers are read here, not in create, so every call builds a new repository from whatever
    // the providers return at that moment.
    return newInstance(analiseAvariaApiProvider.get(), daoAnaliseProvider.get());
  }

  public static AnaliseAvariaRepository_Factory create(
      Provider<AnaliseAvariaApi> analiseAvariaApiProvider, Provider<DAOAnalise> daoAnaliseProvider) {
    return new AnaliseAvariaRepository_Factory(analiseAvariaApiProvider, daoAnaliseProvider);
  }

  public static AnaliseAvariaRepository newInstance(AnaliseAvariaApi analiseAvariaApi,
      DAOAnalise daoAnalise) {
    return new AnaliseAvariaRepository(analiseAvariaApi, daoAnalise);
  }
}
