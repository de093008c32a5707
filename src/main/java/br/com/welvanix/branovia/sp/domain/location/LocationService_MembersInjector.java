/*
 * Fills LocationService's locationRepository and sharedPreferences fields from two Dagger
 * providers. injectMembers asks each provider once per call and hands the value to a static setter
 * that writes the field directly. Those fields must therefore be visible to this package.
 */
package br.com.welvanix.branovia.sp.domain.location;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.repository.LocationRepository;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationService_MembersInjector implements MembersInjector<LocationService> {
  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  // Private; create is the only way to obtain an injector.
  private LocationService_MembersInjector(Provider<LocationRepository> locationRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public void injectMembers(LocationService instance) {
    // Repository first, then preferences. The setters are independent, so the order only decides
    // which provider is asked first.
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static MembersInjector<LocationService> create(
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LocationService_MembersInjector(locationRepositoryProvider, sharedPreferencesProvider);
  }

  // Static, so a caller holding a repository can set it without any provider.
  public static void injectLocationRepository(LocationService instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectSharedPreferences(LocationService instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
