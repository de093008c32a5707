/*
 * Wraps NetworkModule.provideLaudoApi as a Factory, resolving the Retrofit through its provider
 * only when get() is called.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.remote.api.LaudoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideLaudoApiFactory implements Factory<LaudoApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideLaudoApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LaudoApi get() {
    // No caching happens here, so repeated get() calls run retrofit.create again unless an outer
    // scope reuses the first result.
    return provideLaudoApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideLaudoApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideLaudoApiFactory(module, retrofitProvider);
  }

  public static LaudoApi provideLaudoApi(NetworkModule instance, Retrofit retrofit) {
    // Fails with NullPointerException if provideLaudoApi returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideLaudoApi(retrofit));
  }
}
