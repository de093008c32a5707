/*
 * Builds the UsuarioApi binding: get() takes a Retrofit from its provider and passes it to
 * NetworkModule.provideUsuarioApi. The static provideUsuarioApi does the same work without a
 * factory instance, and create() is the only way to build one.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.remote.api.UsuarioApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideUsuarioApiFactory implements Factory<UsuarioApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideUsuarioApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UsuarioApi get() {
    return provideUsuarioApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideUsuarioApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideUsuarioApiFactory(module, retrofitProvider);
  }

  public static UsuarioApi provideUsuarioApi(NetworkModule module, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // UsuarioApi never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(module.provideUsuarioApi(retrofit));
  }
}
