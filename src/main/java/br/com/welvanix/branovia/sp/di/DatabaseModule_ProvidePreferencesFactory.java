/*
 * Dagger factory for the SharedPreferences binding of DatabaseModule. get() looks up the
 * Application and delegates through the static providePreferences to the module. Instances come
 * only from create, because the constructor is private.
 */
package br.com.welvanix.branovia.sp.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the encrypted preferences; the component keeps the result in DoubleCheck.
 */
public final class DatabaseModule_ProvidePreferencesFactory implements Factory<SharedPreferences> {
  private final DatabaseModule module;

  private final Provider<Application> applicationProvider;

  private DatabaseModule_ProvidePreferencesFactory(DatabaseModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    return providePreferences(module, applicationProvider.get());
  }

  public static DatabaseModule_ProvidePreferencesFactory create(DatabaseModule module,
      Provider<Application> applicationProvider) {
    return new DatabaseModule_ProvidePreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences providePreferences(DatabaseModule instance, Application application) {
    // The module's result passes through checkNotNullFromProvides, which throws a
    // NullPointerException on null instead of handing a null SharedPreferences to the component.
    return Preconditions.checkNotNullFromProvides(instance.providePreferences(application));
  }
}
