/*
 * Yields DAOVistoria for injection: get() asks its provider for a DaoSession and forwards it with
 * the stored DatabaseModule to the static provideDAOVistoria, which null-checks the module's DAO.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoria;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory for DAOVistoria. Unscoped, so each get() builds a new DAO over the shared DaoSession.
 */
public final class DatabaseModule_ProvideDAOVistoriaFactory implements Factory<DAOVistoria> {
  private final DatabaseModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private DatabaseModule_ProvideDAOVistoriaFactory(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public DAOVistoria get() {
    // The provider is consulted on every get(); this factory keeps no DAO or session between
    // calls.
    return provideDAOVistoria(module, daoSessionProvider.get());
  }

  public static DatabaseModule_ProvideDAOVistoriaFactory create(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new DatabaseModule_ProvideDAOVistoriaFactory(module, daoSessionProvider);
  }

  public static DAOVistoria provideDAOVistoria(DatabaseModule instance, DaoSession daoSession) {
    // Usable without a factory instance; a null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDAOVistoria(daoSession));
  }
}
