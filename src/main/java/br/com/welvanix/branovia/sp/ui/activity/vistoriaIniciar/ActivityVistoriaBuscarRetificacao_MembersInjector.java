/*
 * Fills the dependency fields of an ActivityVistoriaBuscarRetificacao through Dagger's
 * MembersInjector contract. create stores nine providers. Each injectMembers call asks every
 * provider once for a value and writes it into the activity in three stages.
 * BaseActivity_MembersInjector sets five base fields, BaseVistoriaActivity_MembersInjector sets
 * two more, and this class's own static setters set the last two. Only the providers are kept, not
 * their values, so every injection fetches from them again; whether that yields a new object
 * depends on how each binding is scoped.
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

public final class ActivityVistoriaBuscarRetificacao_MembersInjector implements MembersInjector<ActivityVistoriaBuscarRetificacao> {
    /**
     * Feeds the SharedPreferences handed to BaseActivity_MembersInjector;
     * activitySharedPreferencesProvider has the same type but feeds this activity's own setter, so
     * the two must stay in their own slots.
     */
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<LocationRepository> locationRepositoryProvider;

    private final Provider<LoginRepository> loginRepositoryProvider;

    private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

    private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

    private final Provider<DAOLogImutavel> daoLogImutavelProvider;

    /**
     * Feeds the base vistoria activity's monitor field, while vistoriaUseCaseProvider of the same
     * type feeds the activity's vistoriaUseCase; swapping them would still compile.
     */
    private final Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider;

    private final Provider<SharedPreferences> activitySharedPreferencesProvider;

    private final Provider<VistoriaUseCase> vistoriaUseCaseProvider;

    /**
     * Private so that create is the only way to build one; the parameter order here and in create
     * must match exactly.
     */
    private ActivityVistoriaBuscarRetificacao_MembersInjector(
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<LocationRepository> locationRepositoryProvider,
            Provider<LoginRepository> loginRepositoryProvider,
            Provider<BlacklistUseCase> blacklistUseCaseProvider,
            Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
            Provider<DAOLogImutavel> daoLogImutavelProvider,
            Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider,
            Provider<SharedPreferences> activitySharedPreferencesProvider,
            Provider<VistoriaUseCase> vistoriaUseCaseProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.locationRepositoryProvider = locationRepositoryProvider;
        this.loginRepositoryProvider = loginRepositoryProvider;
        this.blacklistUseCaseProvider = blacklistUseCaseProvider;
        this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
        this.daoLogImutavelProvider = daoLogImutavelProvider;
        this.vistoriaUseCaseMonitorProvider = vistoriaUseCaseMonitorProvider;
        this.activitySharedPreferencesProvider = activitySharedPreferencesProvider;
        this.vistoriaUseCaseProvider = vistoriaUseCaseProvider;
    }

    @Override
    public void injectMembers(ActivityVistoriaBuscarRetificacao instance) {
        // Base-class fields are written first and the activity's own fields last, so if the later
        // injectSharedPreferences call writes the same field as this one, the value from
        // activitySharedPreferencesProvider is what remains.
        BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
        BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
        BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
        BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
        BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, daoLogImutavelProvider.get());
        BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCaseMonitorProvider.get());
        injectSharedPreferences(instance, activitySharedPreferencesProvider.get());
        injectVistoriaUseCase(instance, vistoriaUseCaseProvider.get());
    }

    public static MembersInjector<ActivityVistoriaBuscarRetificacao> create(
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<LocationRepository> locationRepositoryProvider,
            Provider<LoginRepository> loginRepositoryProvider,
            Provider<BlacklistUseCase> blacklistUseCaseProvider,
            Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
            Provider<DAOLogImutavel> daoLogImutavelProvider,
            Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider,
            Provider<SharedPreferences> activitySharedPreferencesProvider,
            Provider<VistoriaUseCase> vistoriaUseCaseProvider) {
        // Arguments are passed by position, and two pairs share a type (SharedPreferences and
        // VistoriaUseCase), so a reordering here still compiles but wires the wrong provider to a
        // field.
        return new ActivityVistoriaBuscarRetificacao_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, daoLogImutavelProvider, vistoriaUseCaseMonitorProvider, activitySharedPreferencesProvider, vistoriaUseCaseProvider);
    }

    /**
     * Public and static so an injector can set this one field without a whole injector instance.
     * It writes the field directly, which needs the field to be visible from this package. A null
     * instance throws NullPointerException, and a null value is stored as is.
     */
    public static void injectSharedPreferences(ActivityVistoriaBuscarRetificacao instance,
                                               SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }

    /**
     * Same direct write as injectSharedPreferences, fed by vistoriaUseCaseProvider rather than the
     * monitor provider.
     */
    public static void injectVistoriaUseCase(ActivityVistoriaBuscarRetificacao instance,
                                             VistoriaUseCase vistoriaUseCase) {
        instance.vistoriaUseCase = vistoriaUseCase;
    }
}
