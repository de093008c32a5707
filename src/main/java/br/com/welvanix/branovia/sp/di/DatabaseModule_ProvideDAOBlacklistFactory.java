/*
 * Turns DatabaseModule.provideDAOBlacklist into a Factory for DAOBlacklist. create is the only
 * entry point and stores the module with a DaoSession provider; get fetches a session on each call
 * and routes it through the static helper.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOBlacklist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideDAOBlacklistFactory implements Factory<DAOBlacklist> {
  private final DatabaseModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private DatabaseModule_ProvideDAOBlacklistFactory(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public DAOBlacklist get() {
    return provideDAOBlacklist(module, daoSessionProvider.get());
  }

  public static DatabaseModule_ProvideDAOBlacklistFactory create(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new DatabaseModule_ProvideDAOBlacklistFactory(module, daoSessionProvider);
  }

  public static DAOBlacklist provideDAOBlacklist(DatabaseModule instance, DaoSession daoSession) {
    // Throws a NullPointerException when the module returns null, so a DAOBlacklist handed out by
    // this factory is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideDAOBlacklist(daoSession));
  }
}
