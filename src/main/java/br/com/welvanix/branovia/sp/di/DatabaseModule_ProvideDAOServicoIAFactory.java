/*
 * Creates DAOServicoIA values: get() resolves the DaoSession provider, then the static
 * provideDAOServicoIA calls the held DatabaseModule with that session and null-checks the DAO it
 * returns.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOServicoIA;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory for DAOServicoIA. Unscoped, so each get() builds a new DAO over the shared DaoSession.
 */
public final class DatabaseModule_ProvideDAOServicoIAFactory implements Factory<DAOServicoIA> {
  private final DatabaseModule module;

  /**
   * Resolved in get() rather than at construction, so building the factory does not require a
   * DaoSession yet.
   */
  private final Provider<DaoSession> daoSessionProvider;

  private DatabaseModule_ProvideDAOServicoIAFactory(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public DAOServicoIA get() {
    return provideDAOServicoIA(module, daoSessionProvider.get());
  }

  public static DatabaseModule_ProvideDAOServicoIAFactory create(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new DatabaseModule_ProvideDAOServicoIAFactory(module, daoSessionProvider);
  }

  public static DAOServicoIA provideDAOServicoIA(DatabaseModule instance, DaoSession daoSession) {
    // A null from the module's provider method ends in NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDAOServicoIA(daoSession));
  }
}
