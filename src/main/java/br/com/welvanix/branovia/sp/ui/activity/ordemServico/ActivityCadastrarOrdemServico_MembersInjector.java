/*
 * Fills the dependencies of an ActivityCadastrarOrdemServico from ten providers that create stores
 * and injectMembers reads, one get per provider per call. The first seven go to fields inherited
 * from the base activity classes through those injectors' setters. The last three go to this
 * activity's own fields through the setters declared here. Two types appear twice:
 * SharedPreferences has one provider for the base field and one for this activity's field, and
 * VistoriaUseCase has one for the base monitor field and one for this activity's vistoriaUseCase.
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

public final class ActivityCadastrarOrdemServico_MembersInjector implements MembersInjector<ActivityCadastrarOrdemServico> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<LocationRepository> locationRepositoryProvider;
    private final Provider<LoginRepository> loginRepositoryProvider;
    private final Provider<BlacklistUseCase> blacklistUseCaseProvider;
    private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;
    private final Provider<DAOLogImutavel> daoLogImutavelProvider;
    private final Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider;
    /**
     * Separate from sharedPreferencesProvider; it feeds the setter declared below, not
     * BaseActivity's.
     */
    private final Provider<SharedPreferences> sharedPreferencesProvider2;
    /**
     * Distinct from vistoriaUseCaseMonitorProvider, which serves the base class. Keeping the two
     * apart lets each be bound to a different object.
     */
    private final Provider<VistoriaUseCase> vistoriaUseCaseProvider;
    private final Provider<OrdemServicoUseCase> ordemServicoUseCaseProvider;

    /**
     * Arguments are assigned by position, so swapping the two SharedPreferences providers or the
     * two VistoriaUseCase providers would still compile but would cross the wiring.
     */
    private ActivityCadastrarOrdemServico_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider, Provider<LocationRepository> locationRepositoryProvider, Provider<LoginRepository> loginRepositoryProvider, Provider<BlacklistUseCase> blacklistUseCaseProvider, Provider<LogImutavelUseCase> logImutavelUseCaseProvider, Provider<DAOLogImutavel> daoLogImutavelProvider, Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider, Provider<SharedPreferences> sharedPreferencesProvider2, Provider<VistoriaUseCase> vistoriaUseCaseProvider, Provider<OrdemServicoUseCase> ordemServicoUseCaseProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.locationRepositoryProvider = locationRepositoryProvider;
        this.loginRepositoryProvider = loginRepositoryProvider;
        this.blacklistUseCaseProvider = blacklistUseCaseProvider;
        this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
        this.daoLogImutavelProvider = daoLogImutavelProvider;
        this.vistoriaUseCaseMonitorProvider = vistoriaUseCaseMonitorProvider;
        this.sharedPreferencesProvider2 = sharedPreferencesProvider2;
        this.vistoriaUseCaseProvider = vistoriaUseCaseProvider;
        this.ordemServicoUseCaseProvider = ordemServicoUseCaseProvider;
    }

    @Override
    public void injectMembers(ActivityCadastrarOrdemServico instance) {
        BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
        BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
        BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
        BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
        BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, daoLogImutavelProvider.get());
        BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCaseMonitorProvider.get());
        // Runs after the BaseActivity setter, so if both setters reach the same field, the value
        // from sharedPreferencesProvider2 is the one that stays.
        injectSharedPreferences(instance, sharedPreferencesProvider2.get());
        injectVistoriaUseCase(instance, vistoriaUseCaseProvider.get());
        injectOrdemServicoUseCase(instance, ordemServicoUseCaseProvider.get());
    }

    /**
     * Public factory, since the constructor is private. Callers must keep this parameter order,
     * with the base-class providers first.
     */
    public static MembersInjector<ActivityCadastrarOrdemServico> create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<LocationRepository> locationRepositoryProvider, Provider<LoginRepository> loginRepositoryProvider, Provider<BlacklistUseCase> blacklistUseCaseProvider, Provider<LogImutavelUseCase> logImutavelUseCaseProvider, Provider<DAOLogImutavel> daoLogImutavelProvider, Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider, Provider<SharedPreferences> sharedPreferencesProvider2, Provider<VistoriaUseCase> vistoriaUseCaseProvider, Provider<OrdemServicoUseCase> ordemServicoUseCaseProvider) {
        return new ActivityCadastrarOrdemServico_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, daoLogImutavelProvider, vistoriaUseCaseMonitorProvider, sharedPreferencesProvider2, vistoriaUseCaseProvider, ordemServicoUseCaseProvider);
    }

    /**
     * Assigns through the ActivityCadastrarOrdemServico type, so it targets whichever field that
     * name resolves to from this class. That field must not be private for the assignment to
     * compile.
     */
    public static void injectSharedPreferences(ActivityCadastrarOrdemServico instance, SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }

    /**
     * Fills this activity's own vistoriaUseCase, not the base monitor field set earlier from the
     * other VistoriaUseCase provider.
     */
    public static void injectVistoriaUseCase(ActivityCadastrarOrdemServico instance, VistoriaUseCase vistoriaUseCase) {
        instance.vistoriaUseCase = vistoriaUseCase;
    }

    /**
     * A null argument is stored as is, and a null instance throws NullPointerException. The method
     * is public and static so code outside this injector can set the field too.
     */
    public static void injectOrdemServicoUseCase(ActivityCadastrarOrdemServico instance, OrdemServicoUseCase ordemServicoUseCase) {
        instance.ordemServicoUseCase = ordemServicoUseCase;
    }
}
