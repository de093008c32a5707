/*
 * Fills the dependency fields of an ActivityVistoriaIniciarSelecao through Dagger's
 * MembersInjector contract. create keeps eight providers. Each injectMembers call takes one value
 * from each provider and writes it into the activity. BaseActivity_MembersInjector sets five
 * fields, BaseVistoriaActivity_MembersInjector sets two, and the local static setter sets the
 * activity's own sharedPreferences last. Providers are held rather than values, so a second
 * injection asks every provider again.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOLogImutavel;
import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase;
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityVistoriaIniciarSelecao_MembersInjector implements MembersInjector<ActivityVistoriaIniciarSelecao> {
    /**
     * Used only for the base-class setter; activitySharedPreferencesProvider, of the same type, is
     * the one for this activity's own field.
     */
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<LocationRepository> locationRepositoryProvider;

    private final Provider<LoginRepository> loginRepositoryProvider;

    private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

    private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

    private final Provider<DAOLogImutavel> daoLogImutavelProvider;

    /**
     * The only VistoriaUseCase this injector handles; it goes to the base vistoria activity, since
     * this activity gets no vistoriaUseCase of its own here.
     */
    private final Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider;

    private final Provider<SharedPreferences> activitySharedPreferencesProvider;

    /**
     * Private, reached only through create, whose parameters must follow this same order.
     */
    private ActivityVistoriaIniciarSelecao_MembersInjector(
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<LocationRepository> locationRepositoryProvider,
            Provider<LoginRepository> loginRepositoryProvider,
            Provider<BlacklistUseCase> blacklistUseCaseProvider,
            Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
            Provider<DAOLogImutavel> daoLogImutavelProvider,
            Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider,
            Provider<SharedPreferences> activitySharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.locationRepositoryProvider = locationRepositoryProvider;
        this.loginRepositoryProvider = loginRepositoryProvider;
        this.blacklistUseCaseProvider = blacklistUseCaseProvider;
        this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
        this.daoLogImutavelProvider = daoLogImutavelProvider;
        this.vistoriaUseCaseMonitorProvider = vistoriaUseCaseMonitorProvider;
        this.activitySharedPreferencesProvider = activitySharedPreferencesProvider;
    }

    @Override
    public void injectMembers(ActivityVistoriaIniciarSelecao instance) {
        // Order runs from the most general class to the activity itself; if the final setter and
        // this call touch the same field, the final one overwrites this one.
        BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
        BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
        BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
        BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
        BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, daoLogImutavelProvider.get());
        BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCaseMonitorProvider.get());
        // Writes the field through this class's static setter rather than a base injector, so it
        // can use a binding different from the base SharedPreferences.
        injectSharedPreferences(instance, activitySharedPreferencesProvider.get());
    }

    public static MembersInjector<ActivityVistoriaIniciarSelecao> create(
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<LocationRepository> locationRepositoryProvider,
            Provider<LoginRepository> loginRepositoryProvider,
            Provider<BlacklistUseCase> blacklistUseCaseProvider,
            Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
            Provider<DAOLogImutavel> daoLogImutavelProvider,
            Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider,
            Provider<SharedPreferences> activitySharedPreferencesProvider) {
        // Arguments go by position; the two SharedPreferences providers can be swapped without a
        // compile error, so their order must match the constructor by hand.
        return new ActivityVistoriaIniciarSelecao_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, daoLogImutavelProvider, vistoriaUseCaseMonitorProvider, activitySharedPreferencesProvider);
    }

    /**
     * Static and public so it can be called without an injector instance; a null instance throws
     * NullPointerException, and a null value is stored unchanged.
     */
    public static void injectSharedPreferences(ActivityVistoriaIniciarSelecao instance,
                                               SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
