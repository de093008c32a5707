/*
 * Dagger factory for VistoriaRepository over a VistoriaApi and a DAOVistoria. Unlike the other
 * two-provider repository factories here, this one puts the API first and the DAO second, in the
 * fields, in create, in get and in newInstance, to match the repository constructor. Because the
 * two types differ, swapping them is a compile error rather than a silent mix-up.
 */
package br.com.welvanix.branovia.sp.data.repository;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoria;
import br.com.welvanix.branovia.sp.data.remote.api.VistoriaApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * get() resolves the providers on every call and returns a fresh VistoriaRepository.
 * No instance is kept here; the component wraps this factory in DoubleCheck.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VistoriaRepository_Factory implements Factory<VistoriaRepository> {
  private final Provider<VistoriaApi> vistoriaApiProvider;

  private final Provider<DAOVistoria> daoVistoriaProvider;

  private VistoriaRepository_Factory(Provider<VistoriaApi> vistoriaApiProvider,
      Provider<DAOVistoria> daoVistoriaProvider) {
    this.vistoriaApiProvider = vistoriaApiProvider;
    this.daoVistoriaProvider = daoVistoriaProvider;
  }

  @Override
  public VistoriaRepository get() {
    // Resolved on each call, API provider first, then the DAO provider.
    return newInstance(vistoriaApiProvider.get(), daoVistoriaProvider.get());
  }

  public static VistoriaRepository_Factory create(Provider<VistoriaApi> vistoriaApiProvider,
      Provider<DAOVistoria> daoVistoriaProvider) {
    return new VistoriaRepository_Factory(vistoriaApiProvider, daoVistoriaProvider);
  }

  // Callable directly with ready instances, API first.
  public static VistoriaRepository newInstance(VistoriaApi vistoriaApi,
      DAOVistoria daoVistoria) {
    return new VistoriaRepository(vistoriaApi, daoVistoria);
  }
}
