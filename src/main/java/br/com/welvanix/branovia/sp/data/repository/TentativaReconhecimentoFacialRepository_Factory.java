/*
 * Dagger factory for TentativaReconhecimentoFacialRepository, combining the
 * DAOTentativaReconhecimentoFacial from local persistence with the ReconhecimentoFacialApi from
 * the remote layer. create is the only way to obtain the factory, because the constructor is
 * private, and it captures the two providers without resolving them. get resolves both and
 * forwards to newInstance, which puts the DAO first and the API second, as the repository
 * constructor expects.
 */
package br.com.welvanix.branovia.sp.data.repository;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOTentativaReconhecimentoFacial;
import br.com.welvanix.branovia.sp.data.remote.api.ReconhecimentoFacialApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * get() resolves the providers on every call and returns a fresh TentativaReconhecimentoFacialRepository.
 * No instance is kept here; the component wraps this factory in DoubleCheck.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TentativaReconhecimentoFacialRepository_Factory implements Factory<TentativaReconhecimentoFacialRepository> {
  // Supplies the first constructor argument and is read only inside get.
  private final Provider<DAOTentativaReconhecimentoFacial> daoTentativaReconhecimentoFacialProvider;

  private final Provider<ReconhecimentoFacialApi> reconhecimentoFacialApiProvider;

  private TentativaReconhecimentoFacialRepository_Factory(Provider<DAOTentativaReconhecimentoFacial> daoTentativaReconhecimentoFacialProvider,
      Provider<ReconhecimentoFacialApi> reconhecimentoFacialApiProvider) {
    this.daoTentativaReconhecimentoFacialProvider = daoTentativaReconhecimentoFacialProvider;
    this.reconhecimentoFacialApiProvider = reconhecimentoFacialApiProvider;
  }

  @Override
  public TentativaReconhecimentoFacialRepository get() {
    return newInstance(daoTentativaReconhecimentoFacialProvider.get(), reconhecimentoFacialApiProvider.get());
  }

  public static TentativaReconhecimentoFacialRepository_Factory create(Provider<DAOTentativaReconhecimentoFacial> daoTentativaReconhecimentoFacialProvider,
      Provider<ReconhecimentoFacialApi> reconhecimentoFacialApiProvider) {
    return new TentativaReconhecimentoFacialRepository_Factory(daoTentativaReconhecimentoFacialProvider, reconhecimentoFacialApiProvider);
  }

  // Usable without any provider, for example to build the repository by hand from a DAO and an API
  // already in hand; the get path also ends here.
  public static TentativaReconhecimentoFacialRepository newInstance(DAOTentativaReconhecimentoFacial daoTentativaReconhecimentoFacial,
      ReconhecimentoFacialApi reconhecimentoFacialApi) {
    return new TentativaReconhecimentoFacialRepository(daoTentativaReconhecimentoFacial, reconhecimentoFacialApi);
  }
}
