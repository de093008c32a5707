/*
 * Fills the dependencies of an ActivityJustificativaOcr: first the fields it inherits from the
 * base activity classes, then its own two use-case fields. create takes nine providers and keeps
 * them, and nothing is fetched until injectMembers runs. Each injectMembers call calls get on
 * every provider once and passes the value to a static setter. The setters for inherited fields
 * belong to BaseActivity_MembersInjector and BaseVistoriaActivity_MembersInjector, while the
 * setters for this activity's own two fields are declared here.
 */
package br.com.welvanix.branovia.sp.ui.activity.midia;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOLogImutavel;
import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaJustificativaOcrUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase;
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityJustificativaOcr_MembersInjector implements MembersInjector<ActivityJustificativaOcr> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<LocationRepository> locationRepositoryProvider;
    private final Provider<LoginRepository> loginRepositoryProvider;
    private final Provider<BlacklistUseCase> blacklistUseCaseProvider;
    private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;
    private final Provider<DAOLogImutavel> daoLogImutavelProvider;
    /**
     * Supplies the field that BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor
     * fills, not a field declared by this activity.
     */
    private final Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider;
    private final Provider<VistoriaMidiaJustificativaOcrUseCase> vistoriaMidiaJustificativaOcrUseCaseProvider;
    private final Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider;

    /**
     * Private, so instances come only through create, which passes its arguments through in the
     * same order.
     */
    private ActivityJustificativaOcr_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider, Provider<LocationRepository> locationRepositoryProvider, Provider<LoginRepository> loginRepositoryProvider, Provider<BlacklistUseCase> blacklistUseCaseProvider, Provider<LogImutavelUseCase> logImutavelUseCaseProvider, Provider<DAOLogImutavel> daoLogImutavelProvider, Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider, Provider<VistoriaMidiaJustificativaOcrUseCase> vistoriaMidiaJustificativaOcrUseCaseProvider, Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.locationRepositoryProvider = locationRepositoryProvider;
        this.loginRepositoryProvider = loginRepositoryProvider;
        this.blacklistUseCaseProvider = blacklistUseCaseProvider;
        this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
        this.daoLogImutavelProvider = daoLogImutavelProvider;
        this.vistoriaUseCaseMonitorProvider = vistoriaUseCaseMonitorProvider;
        this.vistoriaMidiaJustificativaOcrUseCaseProvider = vistoriaMidiaJustificativaOcrUseCaseProvider;
        this.vistoriaMidiaUseCaseProvider = vistoriaMidiaUseCaseProvider;
    }

    @Override
    public void injectMembers(ActivityJustificativaOcr instance) {
        // Base-class fields go first, BaseActivity then BaseVistoriaActivity, so every inherited
        // dependency has been handed to its setter before this activity's own setters run.
        BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
        BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
        BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
        BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
        BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, daoLogImutavelProvider.get());
        BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCaseMonitorProvider.get());
        // Each get happens here, on every injectMembers call. Two injected activities therefore
        // receive whatever the provider returns each time, whether one shared object or new ones.
        injectVistoriaMidiaJustificativaOcrUseCase(instance, vistoriaMidiaJustificativaOcrUseCaseProvider.get());
        injectVistoriaMidiaUseCase(instance, vistoriaMidiaUseCaseProvider.get());
    }

    /**
     * Public entry point that wraps nine providers without resolving them, so no provider is asked
     * for a value until injectMembers runs.
     */
    public static MembersInjector<ActivityJustificativaOcr> create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<LocationRepository> locationRepositoryProvider, Provider<LoginRepository> loginRepositoryProvider, Provider<BlacklistUseCase> blacklistUseCaseProvider, Provider<LogImutavelUseCase> logImutavelUseCaseProvider, Provider<DAOLogImutavel> daoLogImutavelProvider, Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider, Provider<VistoriaMidiaJustificativaOcrUseCase> vistoriaMidiaJustificativaOcrUseCaseProvider, Provider<VistoriaMidiaUseCase> vistoriaMidiaUseCaseProvider) {
        return new ActivityJustificativaOcr_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, daoLogImutavelProvider, vistoriaUseCaseMonitorProvider, vistoriaMidiaJustificativaOcrUseCaseProvider, vistoriaMidiaUseCaseProvider);
    }

    /**
     * Public and static so other code can set this one field without an injector, the same way
     * this class calls the base injectors' setters. The direct assignment needs the activity field
     * to be visible from this package, so it cannot be private.
     */
    public static void injectVistoriaMidiaJustificativaOcrUseCase(ActivityJustificativaOcr instance, VistoriaMidiaJustificativaOcrUseCase vistoriaMidiaJustificativaOcrUseCase) {
        instance.vistoriaMidiaJustificativaOcrUseCase = vistoriaMidiaJustificativaOcrUseCase;
    }

    /**
     * Stores the argument as is: a null value is kept, and a null instance throws
     * NullPointerException.
     */
    public static void injectVistoriaMidiaUseCase(ActivityJustificativaOcr instance, VistoriaMidiaUseCase vistoriaMidiaUseCase) {
        instance.vistoriaMidiaUseCase = vistoriaMidiaUseCase;
    }
}
