/*
 * Wraps NetworkModule.provideLocaisAutorizadosApi as a Factory: it stores the module and a
 * Retrofit provider and joins them in get().
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.remote.api.LocaisAutorizadosApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideLocaisAutorizadosApiFactory implements Factory<LocaisAutorizadosApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideLocaisAutorizadosApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LocaisAutorizadosApi get() {
    // The Retrofit is requested at call time, so building this factory does not yet build the
    // Retrofit.
    return provideLocaisAutorizadosApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideLocaisAutorizadosApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideLocaisAutorizadosApiFactory(module, retrofitProvider);
  }

  public static LocaisAutorizadosApi provideLocaisAutorizadosApi(NetworkModule instance,
      Retrofit retrofit) {
    // Static so it can be called with an existing Retrofit; the Preconditions check throws
    // NullPointerException if the module returns null instead of letting null be injected.
    return Preconditions.checkNotNullFromProvides(instance.provideLocaisAutorizadosApi(retrofit));
  }
}
