/*
 * Wraps NetworkModule.provideOcrApi as a Factory, joining the stored module with a Retrofit
 * fetched from its provider.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.remote.api.OcrApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideOcrApiFactory implements Factory<OcrApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideOcrApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OcrApi get() {
    // The Retrofit is fetched per call, so this factory's own state never changes after
    // construction.
    return provideOcrApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideOcrApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideOcrApiFactory(module, retrofitProvider);
  }

  public static OcrApi provideOcrApi(NetworkModule instance, Retrofit retrofit) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideOcrApi(retrofit));
  }
}
