/*
 * Fills the dependencies of an ActivityListaOs: seven fields inherited from the base activity
 * classes, set through BaseActivity_MembersInjector and BaseVistoriaActivity_MembersInjector, and
 * two of its own, set through the static setters below. create keeps the nine providers. Each
 * injectMembers call asks every provider for a value once, in declaration order, before passing it
 * on.
 */
package br.com.welvanix.branovia.sp.ui.activity.ordemServico;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOLogImutavel;
import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.OrdemServicoUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase;
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityListaOs_MembersInjector implements MembersInjector<ActivityListaOs> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<LocationRepository> locationRepositoryProvider;
    private final Provider<LoginRepository> loginRepositoryProvider;
    private final Provider<BlacklistUseCase> blacklistUseCaseProvider;
    private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;
    private final Provider<DAOLogImutavel> daoLogImutavelProvider;
    private final Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider;
    /**
     * A second SharedPreferences provider, used by this activity's own setter rather than
     * BaseActivity's. It may be bound to the same object as the first or to another.
     */
    private final Provider<SharedPreferences> sharedPreferencesProvider2;
    private final Provider<OrdemServicoUseCase> ordemServicoUseCaseProvider;

    /**
     * Private, so instances come only from create. Providers are matched by position, so the two
     * SharedPreferences arguments could be swapped without a compile error.
     */
    private ActivityListaOs_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider, Provider<LocationRepository> locationRepositoryProvider, Provider<LoginRepository> loginRepositoryProvider, Provider<BlacklistUseCase> blacklistUseCaseProvider, Provider<LogImutavelUseCase> logImutavelUseCaseProvider, Provider<DAOLogImutavel> daoLogImutavelProvider, Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider, Provider<SharedPreferences> sharedPreferencesProvider2, Provider<OrdemServicoUseCase> ordemServicoUseCaseProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.locationRepositoryProvider = locationRepositoryProvider;
        this.loginRepositoryProvider = loginRepositoryProvider;
        this.blacklistUseCaseProvider = blacklistUseCaseProvider;
        this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
        this.daoLogImutavelProvider = daoLogImutavelProvider;
        this.vistoriaUseCaseMonitorProvider = vistoriaUseCaseMonitorProvider;
        this.sharedPreferencesProvider2 = sharedPreferencesProvider2;
        this.ordemServicoUseCaseProvider = ordemServicoUseCaseProvider;
    }

    @Override
    public void injectMembers(ActivityListaOs instance) {
        // Base setters run first, so if a later setter in this method writes a field an earlier
        // one already wrote, the later value is the one that stays.
        BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
        BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
        BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
        BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
        BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, daoLogImutavelProvider.get());
        BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCaseMonitorProvider.get());
        // Values are fetched here, per call, not at create, so injecting two activities asks each
        // provider twice.
        injectSharedPreferences(instance, sharedPreferencesProvider2.get());
        injectOrdemServicoUseCase(instance, ordemServicoUseCaseProvider.get());
    }

    /**
     * Public factory for the private constructor. The caller passes the base-class providers first
     * and this activity's two providers last.
     */
    public static MembersInjector<ActivityListaOs> create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<LocationRepository> locationRepositoryProvider, Provider<LoginRepository> loginRepositoryProvider, Provider<BlacklistUseCase> blacklistUseCaseProvider, Provider<LogImutavelUseCase> logImutavelUseCaseProvider, Provider<DAOLogImutavel> daoLogImutavelProvider, Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider, Provider<SharedPreferences> sharedPreferencesProvider2, Provider<OrdemServicoUseCase> ordemServicoUseCaseProvider) {
        return new ActivityListaOs_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, daoLogImutavelProvider, vistoriaUseCaseMonitorProvider, sharedPreferencesProvider2, ordemServicoUseCaseProvider);
    }

    /**
     * Writes the field that sharedPreferences names on an ActivityListaOs, which must be visible
     * from this package. It runs after the BaseActivity setter.
     */
    public static void injectSharedPreferences(ActivityListaOs instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }

    /**
     * Stores the argument without checks: a null is kept, and a null instance throws
     * NullPointerException.
     */
    public static void injectOrdemServicoUseCase(ActivityListaOs instance, OrdemServicoUseCase ordemServicoUseCase) {
        instance.ordemServicoUseCase = ordemServicoUseCase;
    }
}
