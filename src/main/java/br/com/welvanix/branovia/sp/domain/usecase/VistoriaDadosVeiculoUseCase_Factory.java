/*
 * Supplies VistoriaDadosVeiculoUseCase objects from four providers: three repositories (vehicle
 * data, institution, user) and a SharedPreferences. There is no Application dependency. The create
 * method builds the factory, get resolves the providers and passes them to newInstance, and
 * newInstance runs the constructor. Each get creates a separate use case.
 */
package br.com.welvanix.branovia.sp.domain.usecase;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.repository.InstituicaoRepository;
import br.com.welvanix.branovia.sp.data.repository.UsuarioRepository;
import br.com.welvanix.branovia.sp.data.repository.VistoriaDadosVeiculoRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The repository of the same type is also handed to ServicoIaUseCase through its own factory.
 * Whether both receive the same object is up to the provider wiring.
 */
public final class VistoriaDadosVeiculoUseCase_Factory implements Factory<VistoriaDadosVeiculoUseCase> {
  private final Provider<VistoriaDadosVeiculoRepository> vistoriaDadosVeiculoRepositoryProvider;

  private final Provider<InstituicaoRepository> instituicaoRepositoryProvider;

  private final Provider<UsuarioRepository> usuarioRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Private, and it only stores the providers. A null provider is not noticed until get
   * dereferences it.
   */
  private VistoriaDadosVeiculoUseCase_Factory(
      Provider<VistoriaDadosVeiculoRepository> vistoriaDadosVeiculoRepositoryProvider,
      Provider<InstituicaoRepository> instituicaoRepositoryProvider,
      Provider<UsuarioRepository> usuarioRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.vistoriaDadosVeiculoRepositoryProvider = vistoriaDadosVeiculoRepositoryProvider;
    this.instituicaoRepositoryProvider = instituicaoRepositoryProvider;
    this.usuarioRepositoryProvider = usuarioRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Four lookups run left to right, the vehicle data repository first and sharedPreferences last,
   * followed by one constructor call.
   */
  @Override
  public VistoriaDadosVeiculoUseCase get() {
    return newInstance(vistoriaDadosVeiculoRepositoryProvider.get(), instituicaoRepositoryProvider.get(), usuarioRepositoryProvider.get(), sharedPreferencesProvider.get());
  }

  public static VistoriaDadosVeiculoUseCase_Factory create(
      Provider<VistoriaDadosVeiculoRepository> vistoriaDadosVeiculoRepositoryProvider,
      Provider<InstituicaoRepository> instituicaoRepositoryProvider,
      Provider<UsuarioRepository> usuarioRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new VistoriaDadosVeiculoUseCase_Factory(vistoriaDadosVeiculoRepositoryProvider, instituicaoRepositoryProvider, usuarioRepositoryProvider, sharedPreferencesProvider);
  }

  /**
   * SharedPreferences is the last parameter here, unlike factories that place it second. The order
   * must follow the use case constructor exactly.
   */
  public static VistoriaDadosVeiculoUseCase newInstance(
      VistoriaDadosVeiculoRepository vistoriaDadosVeiculoRepository,
      InstituicaoRepository instituicaoRepository, UsuarioRepository usuarioRepository,
      SharedPreferences sharedPreferences) {
    return new VistoriaDadosVeiculoUseCase(vistoriaDadosVeiculoRepository, instituicaoRepository, usuarioRepository, sharedPreferences);
  }
}
