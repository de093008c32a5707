package br.com.welvanix.branovia.sp.data.repository;

import br.com.welvanix.branovia.sp.data.remote.api.UsuarioApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * get() resolves the provider on every call and returns a fresh UsuarioRepository.
 * No instance is kept here; the component wraps this factory in DoubleCheck.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UsuarioRepository_Factory implements Factory<UsuarioRepository> {
  private final Provider<UsuarioApi> usuarioApiProvider;

  private UsuarioRepository_Factory(Provider<UsuarioApi> usuarioApiProvider) {
    this.usuarioApiProvider = usuarioApiProvider;
  }

  @Override
  public UsuarioRepository get() {
    return newInstance(usuarioApiProvider.get());
  }

  public static UsuarioRepository_Factory create(Provider<UsuarioApi> usuarioApiProvider) {
    return new UsuarioRepository_Factory(usuarioApiProvider);
  }

  public static UsuarioRepository newInstance(UsuarioApi usuarioApi) {
    return new UsuarioRepository(usuarioApi);
  }
}
