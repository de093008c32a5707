/*
 * Yields DAOVistoriaMidiaJustificativaOcr through a DatabaseModule and a DaoSession provider. The
 * factory holds both references for its whole life. Every get() takes a fresh value from the
 * provider and routes it through the static provide method to the module.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaMidiaJustificativaOcr;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory for DAOVistoriaMidiaJustificativaOcr. Unscoped, so each get() builds a new DAO over the shared DaoSession.
 */
public final class DatabaseModule_ProvideDAOVistoriaMidiaJustificativaOcrFactory implements Factory<DAOVistoriaMidiaJustificativaOcr> {
  private final DatabaseModule module;

  private final Provider<DaoSession> daoSessionProvider;

  /**
   * The constructor is private, so create is the only entry point. Both fields are final and set
   * once here.
   */
  private DatabaseModule_ProvideDAOVistoriaMidiaJustificativaOcrFactory(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public DAOVistoriaMidiaJustificativaOcr get() {
    // The provider is consulted on every call, so this factory caches neither a session nor a DAO.
    return provideDAOVistoriaMidiaJustificativaOcr(module, daoSessionProvider.get());
  }

  public static DatabaseModule_ProvideDAOVistoriaMidiaJustificativaOcrFactory create(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new DatabaseModule_ProvideDAOVistoriaMidiaJustificativaOcrFactory(module, daoSessionProvider);
  }

  /**
   * Calls the module's provide method and rejects a null result with a NullPointerException.
   */
  public static DAOVistoriaMidiaJustificativaOcr provideDAOVistoriaMidiaJustificativaOcr(DatabaseModule instance, DaoSession daoSession) {
    return Preconditions.checkNotNullFromProvides(instance.provideDAOVistoriaMidiaJustificativaOcr(daoSession));
  }
}
