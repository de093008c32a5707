/*
 * Supplies TentativaReconhecimentoFacialUseCase objects from four providers: Application,
 * SharedPreferences and two repositories. The create method wraps the providers. The get method
 * resolves every provider and passes the values to newInstance, which calls the use case
 * constructor. Nothing is cached, so every get yields a new use case.
 */
package br.com.welvanix.branovia.sp.domain.usecase;

import android.app.Application;
import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.repository.TentativaReconhecimentoFacialRepository;
import br.com.welvanix.branovia.sp.data.repository.VistoriaRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TentativaReconhecimentoFacialUseCase_Factory implements Factory<TentativaReconhecimentoFacialUseCase> {
  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<TentativaReconhecimentoFacialRepository> tentativaReconhecimentoFacialRepositoryProvider;

  private final Provider<VistoriaRepository> vistoriaRepositoryProvider;

  /**
   * Private, so create is the only way to make a factory. The providers are stored without any
   * check, and get is where they are first dereferenced.
   */
  private TentativaReconhecimentoFacialUseCase_Factory(Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TentativaReconhecimentoFacialRepository> tentativaReconhecimentoFacialRepositoryProvider,
      Provider<VistoriaRepository> vistoriaRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.tentativaReconhecimentoFacialRepositoryProvider = tentativaReconhecimentoFacialRepositoryProvider;
    this.vistoriaRepositoryProvider = vistoriaRepositoryProvider;
  }

  /**
   * The providers are asked left to right in field order, four lookups and then one constructor
   * call per get. An exception from any provider stops the chain before the constructor runs.
   */
  @Override
  public TentativaReconhecimentoFacialUseCase get() {
    return newInstance(applicationProvider.get(), sharedPreferencesProvider.get(), tentativaReconhecimentoFacialRepositoryProvider.get(), vistoriaRepositoryProvider.get());
  }

  /**
   * Each call returns a fresh factory around the given providers. The factory has no state besides
   * them.
   */
  public static TentativaReconhecimentoFacialUseCase_Factory create(
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TentativaReconhecimentoFacialRepository> tentativaReconhecimentoFacialRepositoryProvider,
      Provider<VistoriaRepository> vistoriaRepositoryProvider) {
    return new TentativaReconhecimentoFacialUseCase_Factory(applicationProvider, sharedPreferencesProvider, tentativaReconhecimentoFacialRepositoryProvider, vistoriaRepositoryProvider);
  }

  /**
   * The parameter order must match the use case constructor: application, sharedPreferences, then
   * the two repositories. Other factories in this package order SharedPreferences differently, so
   * positions cannot be copied between them.
   */
  public static TentativaReconhecimentoFacialUseCase newInstance(Application application,
      SharedPreferences sharedPreferences,
      TentativaReconhecimentoFacialRepository tentativaReconhecimentoFacialRepository,
      VistoriaRepository vistoriaRepository) {
    return new TentativaReconhecimentoFacialUseCase(application, sharedPreferences, tentativaReconhecimentoFacialRepository, vistoriaRepository);
  }
}
