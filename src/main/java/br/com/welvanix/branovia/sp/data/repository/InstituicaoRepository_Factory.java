/*
 * Dagger factory that wraps an InstituicaoApi provider and turns each get call into a new
 * InstituicaoRepository through newInstance.
 */
package br.com.welvanix.branovia.sp.data.repository;

import br.com.welvanix.branovia.sp.data.remote.api.InstituicaoApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InstituicaoRepository_Factory implements Factory<InstituicaoRepository> {
  private final Provider<InstituicaoApi> instituicaoApiProvider;

  private InstituicaoRepository_Factory(Provider<InstituicaoApi> instituicaoApiProvider) {
    this.instituicaoApiProvider = instituicaoApiProvider;
  }

  @Override
  public InstituicaoRepository get() {
    // Calls the provider every time, so no repository is cached by this factory.
    return newInstance(instituicaoApiProvider.get());
  }

  public static InstituicaoRepository_Factory create(
      Provider<InstituicaoApi> instituicaoApiProvider) {
    return new InstituicaoRepository_Factory(instituicaoApiProvider);
  }

  // Lets callers with a ready InstituicaoApi build the repository directly.
  public static InstituicaoRepository newInstance(InstituicaoApi instituicaoApi) {
    return new InstituicaoRepository(instituicaoApi);
  }
}
