/*
 * Dagger factory for the DaoSession binding of DatabaseModule. get() takes the Application from
 * its provider and passes it, with the module, to the static provideDaoSession, which does the
 * work. The constructor is private, so instances come only from create.
 */
package br.com.welvanix.branovia.sp.di;

import android.app.Application;

import br.com.welvanix.branovia.sp.data.local.db.DaoSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Opens the encrypted database on the first get(); the component keeps the result in DoubleCheck.
 */
public final class DatabaseModule_ProvideDaoSessionFactory implements Factory<DaoSession> {
  private final DatabaseModule module;

  private final Provider<Application> applicationProvider;

  private DatabaseModule_ProvideDaoSessionFactory(DatabaseModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DaoSession get() {
    return provideDaoSession(module, applicationProvider.get());
  }

  public static DatabaseModule_ProvideDaoSessionFactory create(DatabaseModule module,
      Provider<Application> applicationProvider) {
    return new DatabaseModule_ProvideDaoSessionFactory(module, applicationProvider);
  }

  public static DaoSession provideDaoSession(DatabaseModule instance, Application application) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // missing session fails at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideDaoSession(application));
  }
}
