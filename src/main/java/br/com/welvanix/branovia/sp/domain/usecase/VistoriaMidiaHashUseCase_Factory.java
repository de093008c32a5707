/*
 * Supplies VistoriaMidiaHashUseCase objects from four providers: Application, SharedPreferences,
 * the media hash repository and the media repository. The get method resolves them in that order
 * and passes the values to newInstance, which runs the constructor. VistoriaMidiaUseCase_Factory
 * takes a provider of this use case, so this factory can sit inside that larger chain.
 */
package br.com.welvanix.branovia.sp.domain.usecase;

import android.app.Application;
import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.repository.VistoriaMidiaHashRepository;
import br.com.welvanix.branovia.sp.data.repository.VistoriaMidiaRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * No instance is cached, so each get builds a new use case.
 */
public final class VistoriaMidiaHashUseCase_Factory implements Factory<VistoriaMidiaHashUseCase> {
  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<VistoriaMidiaHashRepository> vistoriaMidiaHashRepositoryProvider;

  private final Provider<VistoriaMidiaRepository> vistoriaMidiaRepositoryProvider;

  /**
   * Private, and it only stores the providers. Use create to obtain a factory.
   */
  private VistoriaMidiaHashUseCase_Factory(Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<VistoriaMidiaHashRepository> vistoriaMidiaHashRepositoryProvider,
      Provider<VistoriaMidiaRepository> vistoriaMidiaRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.vistoriaMidiaHashRepositoryProvider = vistoriaMidiaHashRepositoryProvider;
    this.vistoriaMidiaRepositoryProvider = vistoriaMidiaRepositoryProvider;
  }

  /**
   * The providers are asked left to right. If the hash repository provider throws, the media
   * repository provider is never called and no use case exists.
   */
  @Override
  public VistoriaMidiaHashUseCase get() {
    return newInstance(applicationProvider.get(), sharedPreferencesProvider.get(), vistoriaMidiaHashRepositoryProvider.get(), vistoriaMidiaRepositoryProvider.get());
  }

  public static VistoriaMidiaHashUseCase_Factory create(Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<VistoriaMidiaHashRepository> vistoriaMidiaHashRepositoryProvider,
      Provider<VistoriaMidiaRepository> vistoriaMidiaRepositoryProvider) {
    return new VistoriaMidiaHashUseCase_Factory(applicationProvider, sharedPreferencesProvider, vistoriaMidiaHashRepositoryProvider, vistoriaMidiaRepositoryProvider);
  }

  /**
   * This can be called directly with ready objects, for example to build the use case by hand
   * around chosen repositories without any providers.
   */
  public static VistoriaMidiaHashUseCase newInstance(Application application,
      SharedPreferences sharedPreferences,
      VistoriaMidiaHashRepository vistoriaMidiaHashRepository,
      VistoriaMidiaRepository vistoriaMidiaRepository) {
    return new VistoriaMidiaHashUseCase(application, sharedPreferences, vistoriaMidiaHashRepository, vistoriaMidiaRepository);
  }
}
