/*
 * Wraps NetworkModule.provideAntiFraudeApi as a Factory, holding the module and a Retrofit
 * provider and combining them each time get() runs.
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.remote.api.AntiFraudeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideAntiFraudeApiFactory implements Factory<AntiFraudeApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideAntiFraudeApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AntiFraudeApi get() {
    return provideAntiFraudeApi(module, retrofitProvider.get());
  }

  /**
   * This is the only way to obtain an instance, since the constructor is private; the arguments
   * are stored as given, without checks.
   */
  public static NetworkModule_ProvideAntiFraudeApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAntiFraudeApiFactory(module, retrofitProvider);
  }

  public static AntiFraudeApi provideAntiFraudeApi(NetworkModule instance, Retrofit retrofit) {
    // A null from the module method is turned into a NullPointerException here rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAntiFraudeApi(retrofit));
  }
}
