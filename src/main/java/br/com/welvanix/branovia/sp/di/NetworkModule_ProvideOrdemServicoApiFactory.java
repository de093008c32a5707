/*
 * Wraps NetworkModule.provideOrdemServicoApi as a Factory: get() takes a Retrofit from the
 * provider and passes it, with the stored module, to the static method.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.remote.api.OrdemServicoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideOrdemServicoApiFactory implements Factory<OrdemServicoApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideOrdemServicoApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OrdemServicoApi get() {
    return provideOrdemServicoApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideOrdemServicoApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    // The constructor is private, so instances come only from here; the arguments are kept exactly
    // as passed.
    return new NetworkModule_ProvideOrdemServicoApiFactory(module, retrofitProvider);
  }

  public static OrdemServicoApi provideOrdemServicoApi(NetworkModule instance, Retrofit retrofit) {
    // Usable without a factory instance when a Retrofit is already at hand; a null result from the
    // module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOrdemServicoApi(retrofit));
  }
}
