/*
 * Wraps NetworkModule.provideDadosVeiculoApi as a Factory: get() takes a Retrofit from the
 * provider and passes it with the stored module to the static provider method.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.remote.api.DadosVeiculoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideDadosVeiculoApiFactory implements Factory<DadosVeiculoApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideDadosVeiculoApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DadosVeiculoApi get() {
    return provideDadosVeiculoApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideDadosVeiculoApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    // The private constructor makes create the only entry point; it neither validates nor copies
    // the provider it receives.
    return new NetworkModule_ProvideDadosVeiculoApiFactory(module, retrofitProvider);
  }

  public static DadosVeiculoApi provideDadosVeiculoApi(NetworkModule instance, Retrofit retrofit) {
    // Rejects a null DadosVeiculoApi with NullPointerException, so injected fields never receive
    // null from this path.
    return Preconditions.checkNotNullFromProvides(instance.provideDadosVeiculoApi(retrofit));
  }
}
