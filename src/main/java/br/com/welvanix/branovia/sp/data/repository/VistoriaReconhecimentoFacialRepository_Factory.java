package br.com.welvanix.branovia.sp.data.repository;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaReconhecimentoFacial;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * get() resolves the provider on every call and returns a fresh VistoriaReconhecimentoFacialRepository.
 * No instance is kept here; the component wraps this factory in DoubleCheck.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VistoriaReconhecimentoFacialRepository_Factory implements Factory<VistoriaReconhecimentoFacialRepository> {
  private final Provider<DAOVistoriaReconhecimentoFacial> daoProvider;

  private VistoriaReconhecimentoFacialRepository_Factory(Provider<DAOVistoriaReconhecimentoFacial> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public VistoriaReconhecimentoFacialRepository get() {
    return newInstance(daoProvider.get());
  }

  public static VistoriaReconhecimentoFacialRepository_Factory create(Provider<DAOVistoriaReconhecimentoFacial> daoProvider) {
    return new VistoriaReconhecimentoFacialRepository_Factory(daoProvider);
  }

  public static VistoriaReconhecimentoFacialRepository newInstance(DAOVistoriaReconhecimentoFacial dao) {
    return new VistoriaReconhecimentoFacialRepository(dao);
  }
}
