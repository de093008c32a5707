/*
 * Dagger factory for LogImutavelRepository, combining a DAOLogImutavel provider with a
 * LogImutavelApi provider; each get reads both and constructs a new repository.
 */
package br.com.welvanix.branovia.sp.data.repository;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOLogImutavel;
import br.com.welvanix.branovia.sp.data.remote.api.LogImutavelApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogImutavelRepository_Factory implements Factory<LogImutavelRepository> {
  // Unlike the other repository factories here, the DAO comes before the API, and the same order
  // is kept in every method and in the constructor call.
  private final Provider<DAOLogImutavel> daoLogImutavelProvider;

  private final Provider<LogImutavelApi> logImutavelApiProvider;

  private LogImutavelRepository_Factory(Provider<DAOLogImutavel> daoLogImutavelProvider,
      Provider<LogImutavelApi> logImutavelApiProvider) {
    this.daoLogImutavelProvider = daoLogImutavelProvider;
    this.logImutavelApiProvider = logImutavelApiProvider;
  }

  @Override
  public LogImutavelRepository get() {
    return newInstance(daoLogImutavelProvider.get(), logImutavelApiProvider.get());
  }

  // Stores the providers only; nothing is read until get.
  public static LogImutavelRepository_Factory create(Provider<DAOLogImutavel> daoLogImutavelProvider,
      Provider<LogImutavelApi> logImutavelApiProvider) {
    return new LogImutavelRepository_Factory(daoLogImutavelProvider, logImutavelApiProvider);
  }

  // DAO first, then API.
  public static LogImutavelRepository newInstance(DAOLogImutavel daoLogImutavel,
      LogImutavelApi logImutavelApi) {
    return new LogImutavelRepository(daoLogImutavel, logImutavelApi);
  }
}
