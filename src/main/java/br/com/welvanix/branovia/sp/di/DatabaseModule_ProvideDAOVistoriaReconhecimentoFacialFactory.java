/*
 * Wires DAOVistoriaReconhecimentoFacial into the graph. create wraps a DatabaseModule and a
 * DaoSession provider. get() resolves a session from the provider and passes it to the static
 * provide method, which asks the module for the DAO.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaReconhecimentoFacial;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory for DAOVistoriaReconhecimentoFacial. Unscoped, so each get() builds a new DAO over the shared DaoSession.
 */
public final class DatabaseModule_ProvideDAOVistoriaReconhecimentoFacialFactory implements Factory<DAOVistoriaReconhecimentoFacial> {
  private final DatabaseModule module;

  private final Provider<DaoSession> daoSessionProvider;

  /**
   * Reachable only through create; the module and provider are stored as given and never replaced.
   */
  private DatabaseModule_ProvideDAOVistoriaReconhecimentoFacialFactory(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public DAOVistoriaReconhecimentoFacial get() {
    // The session comes first and the module second, so a failure in the provider surfaces before
    // the module is touched.
    return provideDAOVistoriaReconhecimentoFacial(module, daoSessionProvider.get());
  }

  public static DatabaseModule_ProvideDAOVistoriaReconhecimentoFacialFactory create(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new DatabaseModule_ProvideDAOVistoriaReconhecimentoFacialFactory(module, daoSessionProvider);
  }

  /**
   * Calls the module's provide method and rejects a null result with a NullPointerException.
   */
  public static DAOVistoriaReconhecimentoFacial provideDAOVistoriaReconhecimentoFacial(DatabaseModule instance, DaoSession daoSession) {
    // A null session is not rejected here; the check applies only to the DAO the module returns.
    return Preconditions.checkNotNullFromProvides(instance.provideDAOVistoriaReconhecimentoFacial(daoSession));
  }
}
