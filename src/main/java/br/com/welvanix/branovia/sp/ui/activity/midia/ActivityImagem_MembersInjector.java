/*
 * Sets the SharedPreferences field of an ActivityImagem from a stored provider. create wraps the
 * provider, and each injectMembers call asks it for a value and hands that to the static setter.
 */
package br.com.welvanix.branovia.sp.ui.activity.midia;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityImagem_MembersInjector implements MembersInjector<ActivityImagem> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private ActivityImagem_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public void injectMembers(ActivityImagem instance) {
        // A null instance throws NullPointerException in the setter, and a null from the provider
        // is stored as is.
        injectSharedPreferences(instance, sharedPreferencesProvider.get());
    }

    public static MembersInjector<ActivityImagem> create(
            Provider<SharedPreferences> sharedPreferencesProvider) {
        return new ActivityImagem_MembersInjector(sharedPreferencesProvider);
    }

    public static void injectSharedPreferences(
            ActivityImagem instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
