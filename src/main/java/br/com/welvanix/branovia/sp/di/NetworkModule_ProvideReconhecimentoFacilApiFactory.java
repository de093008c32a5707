/*
 * Wraps NetworkModule.provideReconhecimentoFacilApi as a Factory of ReconhecimentoFacialApi,
 * keeping the module and a Retrofit provider and combining them on each get().
 */
package br.com.welvanix.branovia.sp.di;

import br.com.welvanix.branovia.sp.data.remote.api.ReconhecimentoFacialApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideReconhecimentoFacilApiFactory implements Factory<ReconhecimentoFacialApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideReconhecimentoFacilApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReconhecimentoFacialApi get() {
    // The Retrofit is resolved at call time, so this factory can be created before the Retrofit
    // exists.
    return provideReconhecimentoFacilApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideReconhecimentoFacilApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideReconhecimentoFacilApiFactory(module, retrofitProvider);
  }

  public static ReconhecimentoFacialApi provideReconhecimentoFacilApi(NetworkModule instance,
      Retrofit retrofit) {
    // Calls the module method by its exact name, which differs from the returned type's name; a
    // null result is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideReconhecimentoFacilApi(retrofit));
  }
}
