/*
 * Supplies DAOModalidade instances: the held DatabaseModule builds each one from a DaoSession that
 * get() fetches through its provider, and the static helper rejects a null result.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOModalidade;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory for DAOModalidade. Unscoped, so each get() builds a new DAO over the shared DaoSession.
 */
public final class DatabaseModule_ProvideDAOModalidadeFactory implements Factory<DAOModalidade> {
  private final DatabaseModule module;

  private final Provider<DaoSession> daoSessionProvider;

  /**
   * Private so that instances come only through create(module, daoSessionProvider).
   */
  private DatabaseModule_ProvideDAOModalidadeFactory(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public DAOModalidade get() {
    // The provider is resolved first, so a failure building the DaoSession surfaces before the
    // module is called.
    return provideDAOModalidade(module, daoSessionProvider.get());
  }

  public static DatabaseModule_ProvideDAOModalidadeFactory create(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new DatabaseModule_ProvideDAOModalidadeFactory(module, daoSessionProvider);
  }

  public static DAOModalidade provideDAOModalidade(DatabaseModule instance, DaoSession daoSession) {
    // checkNotNullFromProvides throws NullPointerException if provideDAOModalidade returns null,
    // so get() never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideDAOModalidade(daoSession));
  }
}
