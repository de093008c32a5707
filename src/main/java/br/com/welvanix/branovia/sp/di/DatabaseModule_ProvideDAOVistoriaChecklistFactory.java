/*
 * Delivers DAOVistoriaChecklist objects to the graph; each get() fetches a DaoSession through its
 * provider and lets the held DatabaseModule turn it into the DAO, with a null check in between.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaChecklist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory for DAOVistoriaChecklist. Unscoped, so each get() builds a new DAO over the shared DaoSession.
 */
public final class DatabaseModule_ProvideDAOVistoriaChecklistFactory implements Factory<DAOVistoriaChecklist> {
  private final DatabaseModule module;

  private final Provider<DaoSession> daoSessionProvider;

  /**
   * Private constructor: create(module, daoSessionProvider) is the only way in, and both arguments
   * are stored unchanged.
   */
  private DatabaseModule_ProvideDAOVistoriaChecklistFactory(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public DAOVistoriaChecklist get() {
    return provideDAOVistoriaChecklist(module, daoSessionProvider.get());
  }

  public static DatabaseModule_ProvideDAOVistoriaChecklistFactory create(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new DatabaseModule_ProvideDAOVistoriaChecklistFactory(module, daoSessionProvider);
  }

  public static DAOVistoriaChecklist provideDAOVistoriaChecklist(DatabaseModule instance, DaoSession daoSession) {
    // Throws NullPointerException when provideDAOVistoriaChecklist gives null, so injected fields
    // never hold null from here.
    return Preconditions.checkNotNullFromProvides(instance.provideDAOVistoriaChecklist(daoSession));
  }
}
