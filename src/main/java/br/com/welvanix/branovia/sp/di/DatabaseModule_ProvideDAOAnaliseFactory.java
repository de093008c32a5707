/*
 * Adapts DatabaseModule.provideDAOAnalise to Dagger's Factory interface. create, the only way to
 * build one, stores the module and a DaoSession provider, and each get asks that provider for a
 * session and hands it to the static helper.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOAnalise;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideDAOAnaliseFactory implements Factory<DAOAnalise> {
  private final DatabaseModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private DatabaseModule_ProvideDAOAnaliseFactory(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public DAOAnalise get() {
    return provideDAOAnalise(module, daoSessionProvider.get());
  }

  public static DatabaseModule_ProvideDAOAnaliseFactory create(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new DatabaseModule_ProvideDAOAnaliseFactory(module, daoSessionProvider);
  }

  public static DAOAnalise provideDAOAnalise(DatabaseModule instance, DaoSession daoSession) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // since the binding is not declared nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideDAOAnalise(daoSession));
  }
}
