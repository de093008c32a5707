/*
 * Wraps NetworkModule.provideModalidadeApi as a Factory that resolves its Retrofit from
 * retrofitProvider whenever get() runs.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.remote.api.ModalidadeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideModalidadeApiFactory implements Factory<ModalidadeApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideModalidadeApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ModalidadeApi get() {
    // Delegates to the static method so that the null check lives in one place.
    return provideModalidadeApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideModalidadeApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideModalidadeApiFactory(module, retrofitProvider);
  }

  public static ModalidadeApi provideModalidadeApi(NetworkModule instance, Retrofit retrofit) {
    // If provideModalidadeApi returns null, this throws NullPointerException rather than passing
    // null on.
    return Preconditions.checkNotNullFromProvides(instance.provideModalidadeApi(retrofit));
  }
}
