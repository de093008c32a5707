/*
 * Provides DAOVistoriaMidia objects: the DatabaseModule held here builds each one from the
 * DaoSession that get() pulls from its provider, and the static helper refuses a null DAO.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaMidia;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory for DAOVistoriaMidia. Unscoped, so each get() builds a new DAO over the shared DaoSession.
 */
public final class DatabaseModule_ProvideDAOVistoriaMidiaFactory implements Factory<DAOVistoriaMidia> {
  private final DatabaseModule module;

  /**
   * Kept as a provider so the session is looked up only when a DAO is requested.
   */
  private final Provider<DaoSession> daoSessionProvider;

  private DatabaseModule_ProvideDAOVistoriaMidiaFactory(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public DAOVistoriaMidia get() {
    return provideDAOVistoriaMidia(module, daoSessionProvider.get());
  }

  /**
   * Only way to build this factory; both arguments are stored as given.
   */
  public static DatabaseModule_ProvideDAOVistoriaMidiaFactory create(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new DatabaseModule_ProvideDAOVistoriaMidiaFactory(module, daoSessionProvider);
  }

  public static DAOVistoriaMidia provideDAOVistoriaMidia(DatabaseModule instance, DaoSession daoSession) {
    // checkNotNullFromProvides raises NullPointerException if provideDAOVistoriaMidia returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideDAOVistoriaMidia(daoSession));
  }
}
