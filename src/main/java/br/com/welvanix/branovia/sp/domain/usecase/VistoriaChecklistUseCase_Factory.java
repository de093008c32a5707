/*
 * Supplies VistoriaChecklistUseCase objects from four providers: Application, the checklist
 * repository, SharedPreferences and the inspection repository. The create method wraps the
 * providers. The get method resolves them in that order and passes the values to newInstance,
 * which calls the use case constructor. Every get returns a new instance, because nothing is
 * cached.
 */
package br.com.welvanix.branovia.sp.domain.usecase;

import android.app.Application;
import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.repository.VistoriaChecklistRepository;
import br.com.welvanix.branovia.sp.data.repository.VistoriaRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VistoriaChecklistUseCase_Factory implements Factory<VistoriaChecklistUseCase> {
  private final Provider<Application> applicationProvider;

  private final Provider<VistoriaChecklistRepository> vistoriaChecklistRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<VistoriaRepository> vistoriaRepositoryProvider;

  /**
   * Private and free of checks: the providers are only stored, and get is the first place they are
   * used.
   */
  private VistoriaChecklistUseCase_Factory(Provider<Application> applicationProvider,
      Provider<VistoriaChecklistRepository> vistoriaChecklistRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<VistoriaRepository> vistoriaRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.vistoriaChecklistRepositoryProvider = vistoriaChecklistRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.vistoriaRepositoryProvider = vistoriaRepositoryProvider;
  }

  /**
   * The lookups run left to right: application, checklist repository, sharedPreferences,
   * inspection repository. An exception from any provider skips the ones after it and the
   * constructor.
   */
  @Override
  public VistoriaChecklistUseCase get() {
    return newInstance(applicationProvider.get(), vistoriaChecklistRepositoryProvider.get(), sharedPreferencesProvider.get(), vistoriaRepositoryProvider.get());
  }

  public static VistoriaChecklistUseCase_Factory create(Provider<Application> applicationProvider,
      Provider<VistoriaChecklistRepository> vistoriaChecklistRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<VistoriaRepository> vistoriaRepositoryProvider) {
    return new VistoriaChecklistUseCase_Factory(applicationProvider, vistoriaChecklistRepositoryProvider, sharedPreferencesProvider, vistoriaRepositoryProvider);
  }

  /**
   * SharedPreferences sits third here, between the two repositories, to match this use case's
   * constructor. Argument positions therefore differ from sibling factories.
   */
  public static VistoriaChecklistUseCase newInstance(Application application,
      VistoriaChecklistRepository vistoriaChecklistRepository,
      SharedPreferences sharedPreferences, VistoriaRepository vistoriaRepository) {
    return new VistoriaChecklistUseCase(application, vistoriaChecklistRepository, sharedPreferences, vistoriaRepository);
  }
}
