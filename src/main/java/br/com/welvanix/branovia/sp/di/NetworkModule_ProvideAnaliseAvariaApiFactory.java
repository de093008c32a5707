/*
 * Wraps NetworkModule.provideAnaliseAvariaApi as a Factory: get() pulls a Retrofit from
 * retrofitProvider and passes it, along with the stored module, to the static provider method.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.remote.api.AnaliseAvariaApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideAnaliseAvariaApiFactory implements Factory<AnaliseAvariaApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideAnaliseAvariaApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AnaliseAvariaApi get() {
    // No value is cached here, so each get() calls the module method again; reuse comes only from
    // the scope applied outside this class.
    return provideAnaliseAvariaApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideAnaliseAvariaApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAnaliseAvariaApiFactory(module, retrofitProvider);
  }

  public static AnaliseAvariaApi provideAnaliseAvariaApi(NetworkModule instance,
      Retrofit retrofit) {
    // Throws NullPointerException if the module method returns null, because @Provides results
    // must not be null.
    return Preconditions.checkNotNullFromProvides(instance.provideAnaliseAvariaApi(retrofit));
  }
}
