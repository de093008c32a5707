/*
 * Builds DAOLogImutavel objects for the graph: get() pulls a DaoSession from its provider and
 * hands it, with the held DatabaseModule, to the static provideDAOLogImutavel, which null-checks
 * the module's result.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOLogImutavel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory for DAOLogImutavel. Unscoped, so each get() builds a new DAO over the shared DaoSession.
 */
public final class DatabaseModule_ProvideDAOLogImutavelFactory implements Factory<DAOLogImutavel> {
  private final DatabaseModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private DatabaseModule_ProvideDAOLogImutavelFactory(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public DAOLogImutavel get() {
    // The session provider is asked on each call; nothing is cached in this factory.
    return provideDAOLogImutavel(module, daoSessionProvider.get());
  }

  public static DatabaseModule_ProvideDAOLogImutavelFactory create(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new DatabaseModule_ProvideDAOLogImutavelFactory(module, daoSessionProvider);
  }

  public static DAOLogImutavel provideDAOLogImutavel(DatabaseModule instance, DaoSession daoSession) {
    // A null from the module's method is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDAOLogImutavel(daoSession));
  }
}
