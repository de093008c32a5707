/*
 * Supplies a Retrofit instance to the Dagger graph by taking an Application and a
 * SharedPreferences from their providers and passing both to NetworkModule.provideRetrofit. The
 * constructor is private, so instances come only from create(). The static provideRetrofit does
 * the same work without a factory object. A null from the module method is turned into a
 * NullPointerException by checkNotNullFromProvides instead of being handed on.
 */
package br.com.welvanix.branovia.sp.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private NetworkModule_ProvideRetrofitFactory(NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public Retrofit get() {
    // Nothing is cached here: each get() asks both providers again and calls the module method
    // again.
    return provideRetrofit(module, applicationProvider.get(), sharedPreferencesProvider.get());
  }

  public static NetworkModule_ProvideRetrofitFactory create(NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, applicationProvider, sharedPreferencesProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule module, Application application,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(module.provideRetrofit(application, sharedPreferences));
  }
}
