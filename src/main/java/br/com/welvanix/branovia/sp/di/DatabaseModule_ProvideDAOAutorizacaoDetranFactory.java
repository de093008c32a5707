/*
 * Wraps DatabaseModule.provideDAOAutorizacaoDetran as a Factory. The constructor is private, so
 * instances come only from create, which keeps the module and the DaoSession provider. get
 * resolves a session on every call and passes it to the static helper, so each call yields a new
 * DAO.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOAutorizacaoDetran;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideDAOAutorizacaoDetranFactory implements Factory<DAOAutorizacaoDetran> {
  private final DatabaseModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private DatabaseModule_ProvideDAOAutorizacaoDetranFactory(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public DAOAutorizacaoDetran get() {
    return provideDAOAutorizacaoDetran(module, daoSessionProvider.get());
  }

  public static DatabaseModule_ProvideDAOAutorizacaoDetranFactory create(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new DatabaseModule_ProvideDAOAutorizacaoDetranFactory(module, daoSessionProvider);
  }

  public static DAOAutorizacaoDetran provideDAOAutorizacaoDetran(DatabaseModule instance,
      DaoSession daoSession) {
    // The static helper can also be called directly with a module and session; it rejects a null
    // result by throwing a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDAOAutorizacaoDetran(daoSession));
  }
}
