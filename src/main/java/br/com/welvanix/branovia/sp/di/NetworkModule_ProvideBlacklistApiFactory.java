/*
 * Wraps NetworkModule.provideBlacklistApi as a Factory whose get() fetches the Retrofit lazily
 * from retrofitProvider rather than holding one directly.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.remote.api.BlacklistApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideBlacklistApiFactory implements Factory<BlacklistApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideBlacklistApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BlacklistApi get() {
    // The Retrofit is resolved at call time, so its construction is deferred until a BlacklistApi
    // is first requested.
    return provideBlacklistApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideBlacklistApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideBlacklistApiFactory(module, retrofitProvider);
  }

  public static BlacklistApi provideBlacklistApi(NetworkModule instance, Retrofit retrofit) {
    // Static so callers that already have a Retrofit can skip the provider; it fails fast if the
    // module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBlacklistApi(retrofit));
  }
}
