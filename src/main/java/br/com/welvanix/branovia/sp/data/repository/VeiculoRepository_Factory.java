package br.com.welvanix.branovia.sp.data.repository;

import br.com.welvanix.branovia.sp.data.remote.api.VeiculoApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * get() resolves the provider on every call and returns a fresh VeiculoRepository.
 * No instance is kept here; the component wraps this factory in DoubleCheck.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VeiculoRepository_Factory implements Factory<VeiculoRepository> {
  private final Provider<VeiculoApi> veiculoApiProvider;

  private VeiculoRepository_Factory(Provider<VeiculoApi> veiculoApiProvider) {
    this.veiculoApiProvider = veiculoApiProvider;
  }

  @Override
  public VeiculoRepository get() {
    return newInstance(veiculoApiProvider.get());
  }

  public static VeiculoRepository_Factory create(Provider<VeiculoApi> veiculoApiProvider) {
    return new VeiculoRepository_Factory(veiculoApiProvider);
  }

  public static VeiculoRepository newInstance(VeiculoApi veiculoApi) {
    return new VeiculoRepository(veiculoApi);
  }
}
