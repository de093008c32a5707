/*
 * Dagger members injector for FragmentGerais: create wraps a SharedPreferences provider, and each
 * injectMembers call asks that provider for a value and assigns it to the fragment's public field.
 */
package br.com.welvanix.branovia.sp.ui.activity.configuracao;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FragmentGerais_MembersInjector implements MembersInjector<FragmentGerais> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private FragmentGerais_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public void injectMembers(FragmentGerais instance) {
    // Each call to get() gives the provider the choice of instance; nothing is cached in this
    // class.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static MembersInjector<FragmentGerais> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FragmentGerais_MembersInjector(sharedPreferencesProvider);
  }

  public static void injectSharedPreferences(FragmentGerais instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
