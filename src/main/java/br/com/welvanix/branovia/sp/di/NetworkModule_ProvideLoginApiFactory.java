/*
 * Wraps NetworkModule.provideLoginApi as a Factory, holding the module and the Retrofit provider
 * given to create.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.remote.api.LoginApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideLoginApiFactory implements Factory<LoginApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideLoginApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginApi get() {
    // Each call resolves the Retrofit and invokes the module again; this object keeps no LoginApi
    // of its own.
    return provideLoginApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideLoginApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideLoginApiFactory(module, retrofitProvider);
  }

  public static LoginApi provideLoginApi(NetworkModule instance, Retrofit retrofit) {
    // Shared by get() and any direct caller, so the null check on the module's result applies in
    // both paths.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginApi(retrofit));
  }
}
