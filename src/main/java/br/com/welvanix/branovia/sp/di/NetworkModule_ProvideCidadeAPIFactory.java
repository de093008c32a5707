/*
 * Wraps NetworkModule.provideCidadeAPI as a Factory, keeping the module and the Retrofit provider
 * it was created with.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.remote.api.CidadeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideCidadeAPIFactory implements Factory<CidadeApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideCidadeAPIFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CidadeApi get() {
    // Each call resolves the Retrofit and calls the module method again; no result is stored in
    // this object.
    return provideCidadeAPI(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideCidadeAPIFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCidadeAPIFactory(module, retrofitProvider);
  }

  public static CidadeApi provideCidadeAPI(NetworkModule instance, Retrofit retrofit) {
    // The static form keeps the null check in one place for both get() and direct callers; a null
    // result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCidadeAPI(retrofit));
  }
}
