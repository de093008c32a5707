/*
 * Dagger factory that builds a CidadeRepository from a single CidadeApi provider, asking the
 * provider afresh on every get.
 */
package br.com.welvanix.branovia.sp.data.repository;

import br.com.welvanix.branovia.sp.data.remote.api.CidadeApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CidadeRepository_Factory implements Factory<CidadeRepository> {
  private final Provider<CidadeApi> cidadeApiProvider;

  private CidadeRepository_Factory(Provider<CidadeApi> cidadeApiProvider) {
    this.cidadeApiProvider = cidadeApiProvider;
  }

  @Override
  public CidadeRepository get() {
    return newInstance(cidadeApiProvider.get());
  }

  // Only public entry for a factory; the constructor is private and the provider is not read until
  // get.
  public static CidadeRepository_Factory create(Provider<CidadeApi> cidadeApiProvider) {
    return new CidadeRepository_Factory(cidadeApiProvider);
  }

  public static CidadeRepository newInstance(CidadeApi cidadeApi) {
    return new CidadeRepository(cidadeApi);
  }
}
