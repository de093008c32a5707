/*
 * Sets the sharedPreferences field of a FragmentDadosDispositivo from a single provider, calling
 * get() once for each injectMembers call. Instances are built only through create, and
 * injectSharedPreferences can also be called on its own to assign that one field directly.
 */
package br.com.welvanix.branovia.sp.ui.activity.configuracao;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class FragmentDadosDispositivo_MembersInjector implements MembersInjector<FragmentDadosDispositivo> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private FragmentDadosDispositivo_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<FragmentDadosDispositivo> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new FragmentDadosDispositivo_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(FragmentDadosDispositivo instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(FragmentDadosDispositivo instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
