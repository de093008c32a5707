/*
 * Supplies VistoriaReconhecimentoFacialUseCase objects from three providers: Application,
 * SharedPreferences and one repository. The create method wraps the providers, get resolves them
 * in that order, and newInstance calls the use case constructor. No instance is kept between
 * calls, so every get returns a new use case.
 */
package br.com.welvanix.branovia.sp.domain.usecase;

import android.app.Application;
import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.repository.VistoriaReconhecimentoFacialRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VistoriaReconhecimentoFacialUseCase_Factory implements Factory<VistoriaReconhecimentoFacialUseCase> {
  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<VistoriaReconhecimentoFacialRepository> vistoriaReconhecimentoFacialRepositoryProvider;

  /**
   * Private, and it stores the providers unchecked. A null provider fails only when get uses it.
   */
  private VistoriaReconhecimentoFacialUseCase_Factory(Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<VistoriaReconhecimentoFacialRepository> vistoriaReconhecimentoFacialRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.vistoriaReconhecimentoFacialRepositoryProvider = vistoriaReconhecimentoFacialRepositoryProvider;
  }

  /**
   * Three lookups run left to right, then one constructor call. A failing provider leaves the
   * later ones uncalled.
   */
  @Override
  public VistoriaReconhecimentoFacialUseCase get() {
    return newInstance(applicationProvider.get(), sharedPreferencesProvider.get(), vistoriaReconhecimentoFacialRepositoryProvider.get());
  }

  public static VistoriaReconhecimentoFacialUseCase_Factory create(
      Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<VistoriaReconhecimentoFacialRepository> vistoriaReconhecimentoFacialRepositoryProvider) {
    return new VistoriaReconhecimentoFacialUseCase_Factory(applicationProvider, sharedPreferencesProvider, vistoriaReconhecimentoFacialRepositoryProvider);
  }

  /**
   * The parameter order is application, sharedPreferences, repository, which matches the use case
   * constructor.
   */
  public static VistoriaReconhecimentoFacialUseCase newInstance(Application application,
      SharedPreferences sharedPreferences,
      VistoriaReconhecimentoFacialRepository vistoriaReconhecimentoFacialRepository) {
    return new VistoriaReconhecimentoFacialUseCase(application, sharedPreferences, vistoriaReconhecimentoFacialRepository);
  }
}
