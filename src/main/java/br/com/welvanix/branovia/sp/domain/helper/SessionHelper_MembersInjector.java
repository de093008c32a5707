/*
 * Fills SessionHelper's sharedPreferences and loginRepository fields from two Dagger providers.
 * injectMembers takes one get() from each provider per call and passes the value to a static
 * setter that assigns the field directly. For that reason those fields cannot be private in
 * SessionHelper.
 */
package br.com.welvanix.branovia.sp.domain.helper;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.repository.LoginRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionHelper_MembersInjector implements MembersInjector<SessionHelper> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<LoginRepository> loginRepositoryProvider;

  // Private; instances come only from create.
  private SessionHelper_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public void injectMembers(SessionHelper instance) {
    // Preferences are set before the repository, though neither setter reads the other field.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectLoginRepository(instance, loginRepositoryProvider.get());
  }

  public static MembersInjector<SessionHelper> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<LoginRepository> loginRepositoryProvider) {
    return new SessionHelper_MembersInjector(sharedPreferencesProvider, loginRepositoryProvider);
  }

  // Static, so a value already at hand can be set without an injector instance.
  public static void injectSharedPreferences(SessionHelper instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectLoginRepository(SessionHelper instance,
      LoginRepository loginRepository) {
    instance.loginRepository = loginRepository;
  }
}
