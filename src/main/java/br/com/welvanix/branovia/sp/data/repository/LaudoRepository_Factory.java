/*
 * Dagger factory for LaudoRepository: create stores a LaudoApi provider and each get reads it and
 * constructs a new repository.
 */
package br.com.welvanix.branovia.sp.data.repository;

import br.com.welvanix.branovia.sp.data.remote.api.LaudoApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LaudoRepository_Factory implements Factory<LaudoRepository> {
  private final Provider<LaudoApi> laudoApiProvider;

  private LaudoRepository_Factory(Provider<LaudoApi> laudoApiProvider) {
    this.laudoApiProvider = laudoApiProvider;
  }

  @Override
  public LaudoRepository get() {
    // This factory keeps no instance, so every call constructs a fresh repository.
    return newInstance(laudoApiProvider.get());
  }

  public static LaudoRepository_Factory create(Provider<LaudoApi> laudoApiProvider) {
    return new LaudoRepository_Factory(laudoApiProvider);
  }

  // Static path that skips the provider when a LaudoApi is already at hand.
  public static LaudoRepository newInstance(LaudoApi laudoApi) {
    return new LaudoRepository(laudoApi);
  }
}
