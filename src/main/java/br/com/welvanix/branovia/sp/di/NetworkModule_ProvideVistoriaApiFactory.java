/*
 * Builds the VistoriaApi binding: get() takes a Retrofit from its provider and passes it to
 * NetworkModule.provideVistoriaApi. The static provideVistoriaApi does the same work without an
 * instance, and create() is the only constructor path.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.remote.api.VistoriaApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideVistoriaApiFactory implements Factory<VistoriaApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideVistoriaApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VistoriaApi get() {
    return provideVistoriaApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideVistoriaApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideVistoriaApiFactory(module, retrofitProvider);
  }

  public static VistoriaApi provideVistoriaApi(NetworkModule module, Retrofit retrofit) {
    // checkNotNullFromProvides rejects a null result with a NullPointerException, so callers can
    // rely on a non-null VistoriaApi.
    return Preconditions.checkNotNullFromProvides(module.provideVistoriaApi(retrofit));
  }
}
