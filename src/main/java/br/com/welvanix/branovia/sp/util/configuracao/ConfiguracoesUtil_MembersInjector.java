/*
 * Injects the SharedPreferences into a ConfiguracoesUtil. create wraps a Provider, and each
 * injectMembers call takes one preferences instance from it and writes it straight into the
 * object's sharedPreferences field.
 */
package br.com.welvanix.branovia.sp.util.configuracao;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Sets the preferences on a ConfiguracoesUtil. Its init block asks the component for this before
 * it reads any stored configuration.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConfiguracoesUtil_MembersInjector implements MembersInjector<ConfiguracoesUtil> {
  // Queried on each injectMembers call, not at construction, so the preferences are resolved only
  // when an instance is injected.
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  // Private, so instances come only through create.
  private ConfiguracoesUtil_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public void injectMembers(ConfiguracoesUtil instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static MembersInjector<ConfiguracoesUtil> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ConfiguracoesUtil_MembersInjector(sharedPreferencesProvider);
  }

  // Static, so a caller that already holds the preferences can set them without a Provider. It
  // assigns the field directly, which is why that field must be visible from this package.
  public static void injectSharedPreferences(ConfiguracoesUtil instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
