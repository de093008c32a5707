/*
 * Wraps NetworkModule.provideInstituicaoApi as a Factory that combines the stored module with a
 * Retrofit obtained from retrofitProvider on each get().
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.remote.api.InstituicaoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideInstituicaoApiFactory implements Factory<InstituicaoApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideInstituicaoApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InstituicaoApi get() {
    // Asking the provider on every call means any scoping of the Retrofit is decided by that
    // provider, not here.
    return provideInstituicaoApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideInstituicaoApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideInstituicaoApiFactory(module, retrofitProvider);
  }

  public static InstituicaoApi provideInstituicaoApi(NetworkModule instance, Retrofit retrofit) {
    // A null from the module method becomes a NullPointerException instead of an injected null.
    return Preconditions.checkNotNullFromProvides(instance.provideInstituicaoApi(retrofit));
  }
}
