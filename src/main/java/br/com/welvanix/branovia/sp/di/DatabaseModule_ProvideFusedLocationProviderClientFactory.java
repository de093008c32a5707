/*
 * Dagger factory for the fused location client binding of DatabaseModule. get() resolves the
 * Application through its provider on each call and delegates to the static method, which calls
 * the module. create is the only way to build an instance.
 */
package br.com.welvanix.branovia.sp.di;

import android.app.Application;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the fused location client; the component keeps the result in DoubleCheck.
 */
public final class DatabaseModule_ProvideFusedLocationProviderClientFactory implements Factory<FusedLocationProviderClient> {
  private final DatabaseModule module;

  private final Provider<Application> applicationProvider;

  private DatabaseModule_ProvideFusedLocationProviderClientFactory(DatabaseModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FusedLocationProviderClient get() {
    return provideFusedLocationProviderClient(module, applicationProvider.get());
  }

  public static DatabaseModule_ProvideFusedLocationProviderClientFactory create(DatabaseModule module,
      Provider<Application> applicationProvider) {
    return new DatabaseModule_ProvideFusedLocationProviderClientFactory(module, applicationProvider);
  }

  /**
   * This method is static, so the module method can be called with an Application directly,
   * without a factory instance. A null return from the module is rejected with a
   * NullPointerException.
   */
  public static FusedLocationProviderClient provideFusedLocationProviderClient(DatabaseModule instance, Application application) {
    return Preconditions.checkNotNullFromProvides(instance.provideFusedLocationProviderClient(application));
  }
}
