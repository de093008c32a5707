/*
 * Turns a DaoSession into a DAOVistoriaMidiaHash for the graph: get() resolves the session
 * provider, then the static provideDAOVistoriaMidiaHash calls the held DatabaseModule and
 * null-checks its result.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaMidiaHash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory for DAOVistoriaMidiaHash. Unscoped, so each get() builds a new DAO over the shared DaoSession.
 */
public final class DatabaseModule_ProvideDAOVistoriaMidiaHashFactory implements Factory<DAOVistoriaMidiaHash> {
  /**
   * Supplies the module-side provideDAOVistoriaMidiaHash; the factory only forwards to it.
   */
  private final DatabaseModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private DatabaseModule_ProvideDAOVistoriaMidiaHashFactory(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public DAOVistoriaMidiaHash get() {
    // A new session lookup on each call, with nothing cached here.
    return provideDAOVistoriaMidiaHash(module, daoSessionProvider.get());
  }

  public static DatabaseModule_ProvideDAOVistoriaMidiaHashFactory create(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new DatabaseModule_ProvideDAOVistoriaMidiaHashFactory(module, daoSessionProvider);
  }

  public static DAOVistoriaMidiaHash provideDAOVistoriaMidiaHash(DatabaseModule instance, DaoSession daoSession) {
    // A null DAO from the module ends in NullPointerException rather than reaching an injection
    // site.
    return Preconditions.checkNotNullFromProvides(instance.provideDAOVistoriaMidiaHash(daoSession));
  }
}
