/*
 * Supplies DAOVistoriaDadosVeiculo to the graph. get() asks the DaoSession provider for a session
 * and passes it, with the stored DatabaseModule, to the static provide method, which delegates to
 * the module.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaDadosVeiculo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory for DAOVistoriaDadosVeiculo. Unscoped, so each get() builds a new DAO over the shared DaoSession.
 */
public final class DatabaseModule_ProvideDAOVistoriaDadosVeiculoFactory implements Factory<DAOVistoriaDadosVeiculo> {
  private final DatabaseModule module;

  private final Provider<DaoSession> daoSessionProvider;

  /**
   * The constructor is private, so instances come only from create, which stores the module and
   * provider as given without checking either for null.
   */
  private DatabaseModule_ProvideDAOVistoriaDadosVeiculoFactory(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public DAOVistoriaDadosVeiculo get() {
    return provideDAOVistoriaDadosVeiculo(module, daoSessionProvider.get());
  }

  public static DatabaseModule_ProvideDAOVistoriaDadosVeiculoFactory create(DatabaseModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new DatabaseModule_ProvideDAOVistoriaDadosVeiculoFactory(module, daoSessionProvider);
  }

  /**
   * Calls the module's provide method and rejects a null result with a NullPointerException.
   */
  public static DAOVistoriaDadosVeiculo provideDAOVistoriaDadosVeiculo(DatabaseModule instance, DaoSession daoSession) {
    // Because this method is static, a caller that already holds a module and a session can obtain
    // the DAO without any factory instance.
    return Preconditions.checkNotNullFromProvides(instance.provideDAOVistoriaDadosVeiculo(daoSession));
  }
}
