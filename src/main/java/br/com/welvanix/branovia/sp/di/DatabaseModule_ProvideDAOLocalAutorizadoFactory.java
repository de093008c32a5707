/*
 * Exposes DatabaseModule.provideDAOLocalAutorizado as a Factory. create keeps the module and the
 * DaoSession provider; each get asks the provider for a session, which resolves to the singleton
 * session, and calls the static helper, so a new DAOLocalAutorizado is built per call.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOLocalAutorizado;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideDAOLocalAutorizadoFactory implements Factory<DAOLocalAutorizado> {
  private final DatabaseModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private DatabaseModule_ProvideDAOLocalAutorizadoFactory(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public DAOLocalAutorizado get() {
    return provideDAOLocalAutorizado(module, daoSessionProvider.get());
  }

  public static DatabaseModule_ProvideDAOLocalAutorizadoFactory create(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new DatabaseModule_ProvideDAOLocalAutorizadoFactory(module, daoSessionProvider);
  }

  public static DAOLocalAutorizado provideDAOLocalAutorizado(DatabaseModule instance,
      DaoSession daoSession) {
    // The module method's result is checked for null here, and a null return throws a
    // NullPointerException instead of reaching the injected field.
    return Preconditions.checkNotNullFromProvides(instance.provideDAOLocalAutorizado(daoSession));
  }
}
