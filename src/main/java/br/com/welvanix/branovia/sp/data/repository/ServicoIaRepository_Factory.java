/*
 * Dagger factory for ServicoIaRepository, pairing a DAOServicoIA with an AntiFraudeApi. The
 * private constructor leaves create as the only entry point, and create stores the two providers
 * without resolving anything. get and newInstance pass the DAO before the API, the same order the
 * repository constructor takes.
 */
package br.com.welvanix.branovia.sp.data.repository;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOServicoIA;
import br.com.welvanix.branovia.sp.data.remote.api.AntiFraudeApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * get() resolves the providers on every call and returns a fresh ServicoIaRepository.
 * No instance is kept here; the component wraps this factory in DoubleCheck.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServicoIaRepository_Factory implements Factory<ServicoIaRepository> {
  private final Provider<DAOServicoIA> daoServicoIADaoProvider;

  private final Provider<AntiFraudeApi> antiFraudeApiProvider;

  private ServicoIaRepository_Factory(Provider<DAOServicoIA> daoServicoIADaoProvider,
      Provider<AntiFraudeApi> antiFraudeApiProvider) {
    this.daoServicoIADaoProvider = daoServicoIADaoProvider;
    this.antiFraudeApiProvider = antiFraudeApiProvider;
  }

  @Override
  public ServicoIaRepository get() {
    // The DAO provider is resolved before the API provider, and both are resolved on each call,
    // never when the factory is created.
    return newInstance(daoServicoIADaoProvider.get(), antiFraudeApiProvider.get());
  }

  public static ServicoIaRepository_Factory create(Provider<DAOServicoIA> daoServicoIADaoProvider,
      Provider<AntiFraudeApi> antiFraudeApiProvider) {
    return new ServicoIaRepository_Factory(daoServicoIADaoProvider, antiFraudeApiProvider);
  }

  public static ServicoIaRepository newInstance(DAOServicoIA daoServicoIADao,
      AntiFraudeApi antiFraudeApi) {
    return new ServicoIaRepository(daoServicoIADao, antiFraudeApi);
  }
}
