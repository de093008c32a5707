/*
 * Produces DAOOrdemServico for injection by passing a freshly resolved DaoSession and the stored
 * DatabaseModule to provideDAOOrdemServico, whose result is checked for null before get() returns
 * it.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOOrdemServico;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory for DAOOrdemServico. Unscoped, so each get() builds a new DAO over the shared DaoSession.
 */
public final class DatabaseModule_ProvideDAOOrdemServicoFactory implements Factory<DAOOrdemServico> {
  /**
   * Module whose provideDAOOrdemServico builds the DAO; kept for the factory's lifetime.
   */
  private final DatabaseModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private DatabaseModule_ProvideDAOOrdemServicoFactory(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public DAOOrdemServico get() {
    return provideDAOOrdemServico(module, daoSessionProvider.get());
  }

  public static DatabaseModule_ProvideDAOOrdemServicoFactory create(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new DatabaseModule_ProvideDAOOrdemServicoFactory(module, daoSessionProvider);
  }

  /**
   * Static, so a caller that already holds a module and a DaoSession can get the DAO without a
   * factory; it throws NullPointerException on a null result.
   */
  public static DAOOrdemServico provideDAOOrdemServico(DatabaseModule instance, DaoSession daoSession) {
    return Preconditions.checkNotNullFromProvides(instance.provideDAOOrdemServico(daoSession));
  }
}
