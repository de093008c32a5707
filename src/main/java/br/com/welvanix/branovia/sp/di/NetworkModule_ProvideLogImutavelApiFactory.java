/*
 * Wraps NetworkModule.provideLogImutavelApi as a Factory whose get() pulls a Retrofit from
 * retrofitProvider and delegates to the static provider method.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.remote.api.LogImutavelApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideLogImutavelApiFactory implements Factory<LogImutavelApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideLogImutavelApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LogImutavelApi get() {
    return provideLogImutavelApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideLogImutavelApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    // Sole entry point, since the constructor is private; both arguments are stored unchecked, so
    // a null provider only fails when get() runs.
    return new NetworkModule_ProvideLogImutavelApiFactory(module, retrofitProvider);
  }

  public static LogImutavelApi provideLogImutavelApi(NetworkModule instance, Retrofit retrofit) {
    // Throws NullPointerException when the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideLogImutavelApi(retrofit));
  }
}
