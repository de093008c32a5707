package br.com.welvanix.branovia.sp.data.repository;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaMidia;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * get() resolves the provider on every call and returns a fresh VistoriaMidiaRepository.
 * No instance is kept here; the component wraps this factory in DoubleCheck.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VistoriaMidiaRepository_Factory implements Factory<VistoriaMidiaRepository> {
  private final Provider<DAOVistoriaMidia> daoProvider;

  private VistoriaMidiaRepository_Factory(Provider<DAOVistoriaMidia> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public VistoriaMidiaRepository get() {
    return newInstance(daoProvider.get());
  }

  public static VistoriaMidiaRepository_Factory create(Provider<DAOVistoriaMidia> daoProvider) {
    return new VistoriaMidiaRepository_Factory(daoProvider);
  }

  public static VistoriaMidiaRepository newInstance(DAOVistoriaMidia dao) {
    return new VistoriaMidiaRepository(dao);
  }
}
