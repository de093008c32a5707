package br.com.welvanix.branovia.sp.data.repository;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaMidiaHash;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * get() resolves the provider on every call and returns a fresh VistoriaMidiaHashRepository.
 * No instance is kept here; the component wraps this factory in DoubleCheck.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VistoriaMidiaHashRepository_Factory implements Factory<VistoriaMidiaHashRepository> {
  private final Provider<DAOVistoriaMidiaHash> daoVistoriaMidiaHashProvider;

  private VistoriaMidiaHashRepository_Factory(Provider<DAOVistoriaMidiaHash> daoVistoriaMidiaHashProvider) {
    this.daoVistoriaMidiaHashProvider = daoVistoriaMidiaHashProvider;
  }

  @Override
  public VistoriaMidiaHashRepository get() {
    return newInstance(daoVistoriaMidiaHashProvider.get());
  }

  public static VistoriaMidiaHashRepository_Factory create(Provider<DAOVistoriaMidiaHash> daoVistoriaMidiaHashProvider) {
    return new VistoriaMidiaHashRepository_Factory(daoVistoriaMidiaHashProvider);
  }

  public static VistoriaMidiaHashRepository newInstance(DAOVistoriaMidiaHash daoVistoriaMidiaHash) {
    return new VistoriaMidiaHashRepository(daoVistoriaMidiaHash);
  }
}
