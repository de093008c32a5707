/*
 * Builds the VeiculoApi binding: get() takes the Retrofit from its provider and hands it to
 * NetworkModule.provideVeiculoApi. The static method allows the call without a factory object, and
 * the private constructor leaves create() as the only entry.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.remote.api.VeiculoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideVeiculoApiFactory implements Factory<VeiculoApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideVeiculoApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VeiculoApi get() {
    return provideVeiculoApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideVeiculoApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideVeiculoApiFactory(module, retrofitProvider);
  }

  public static VeiculoApi provideVeiculoApi(NetworkModule module, Retrofit retrofit) {
    // A null from the module method becomes a NullPointerException here rather than a null
    // VeiculoApi.
    return Preconditions.checkNotNullFromProvides(module.provideVeiculoApi(retrofit));
  }
}
