package br.com.welvanix.branovia.sp.data.repository;

import br.com.welvanix.branovia.sp.data.remote.api.LoginApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * get() resolves the provider on every call and returns a fresh LoginRepository.
 * No instance is kept here; the component wraps this factory in DoubleCheck.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginRepository_Factory implements Factory<LoginRepository> {
  private final Provider<LoginApi> loginApiProvider;

  private LoginRepository_Factory(Provider<LoginApi> loginApiProvider) {
    this.loginApiProvider = loginApiProvider;
  }

  @Override
  public LoginRepository get() {
    return newInstance(loginApiProvider.get());
  }

  public static LoginRepository_Factory create(Provider<LoginApi> loginApiProvider) {
    return new LoginRepository_Factory(loginApiProvider);
  }

  public static LoginRepository newInstance(LoginApi loginApi) {
    return new LoginRepository(loginApi);
  }
}
