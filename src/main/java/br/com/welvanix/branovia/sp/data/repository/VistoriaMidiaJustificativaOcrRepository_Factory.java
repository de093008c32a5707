package br.com.welvanix.branovia.sp.data.repository;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaMidiaJustificativaOcr;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * get() resolves the provider on every call and returns a fresh VistoriaMidiaJustificativaOcrRepository.
 * No instance is kept here; the component wraps this factory in DoubleCheck.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VistoriaMidiaJustificativaOcrRepository_Factory implements Factory<VistoriaMidiaJustificativaOcrRepository> {
  private final Provider<DAOVistoriaMidiaJustificativaOcr> daoProvider;

  private VistoriaMidiaJustificativaOcrRepository_Factory(Provider<DAOVistoriaMidiaJustificativaOcr> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public VistoriaMidiaJustificativaOcrRepository get() {
    return newInstance(daoProvider.get());
  }

  public static VistoriaMidiaJustificativaOcrRepository_Factory create(Provider<DAOVistoriaMidiaJustificativaOcr> daoProvider) {
    return new VistoriaMidiaJustificativaOcrRepository_Factory(daoProvider);
  }

  public static VistoriaMidiaJustificativaOcrRepository newInstance(DAOVistoriaMidiaJustificativaOcr dao) {
    return new VistoriaMidiaJustificativaOcrRepository(dao);
  }
}
