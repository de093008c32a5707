/*
 * Builds DAOTentativaReconhecimentoFacial objects for the dependency graph from a DatabaseModule
 * and a Provider of DaoSession. Callers obtain the factory through create; each get() then pulls a
 * session from the provider and passes it, with the module, to the static provide method, which
 * delegates to the module.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOTentativaReconhecimentoFacial;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory for DAOTentativaReconhecimentoFacial. Unscoped, so each get() builds a new DAO over the shared DaoSession.
 */
public final class DatabaseModule_ProvideDAOTentativaReconhecimentoFacialFactory implements Factory<DAOTentativaReconhecimentoFacial> {
  private final DatabaseModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private DatabaseModule_ProvideDAOTentativaReconhecimentoFacialFactory(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public DAOTentativaReconhecimentoFacial get() {
    // The session is fetched before the module is called, so if the provider throws, the module's
    // provide method never runs.
    return provideDAOTentativaReconhecimentoFacial(module, daoSessionProvider.get());
  }

  public static DatabaseModule_ProvideDAOTentativaReconhecimentoFacialFactory create(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new DatabaseModule_ProvideDAOTentativaReconhecimentoFacialFactory(module, daoSessionProvider);
  }

  /**
   * Calls the module's provide method and rejects a null result with a NullPointerException.
   */
  public static DAOTentativaReconhecimentoFacial provideDAOTentativaReconhecimentoFacial(DatabaseModule instance, DaoSession daoSession) {
    // Only the DAO the module returns is checked; the daoSession argument is handed on unchecked.
    return Preconditions.checkNotNullFromProvides(instance.provideDAOTentativaReconhecimentoFacial(daoSession));
  }
}
