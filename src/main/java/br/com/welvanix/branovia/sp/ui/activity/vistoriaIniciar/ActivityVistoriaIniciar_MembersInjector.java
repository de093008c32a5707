/*
 * Fills the dependency fields of an ActivityVistoriaIniciar through Dagger's MembersInjector
 * contract. create stores fifteen providers, and each injectMembers call takes exactly one value
 * from each and writes it into the activity. BaseActivity_MembersInjector sets five fields,
 * BaseVistoriaActivity_MembersInjector sets two, and this class's eight static setters set the
 * rest (5 + 2 + 8 = 15). The activity-level setters are public so other code can set a single
 * field on its own. Because providers rather than values are kept, a repeated injection asks each
 * provider again.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOLogImutavel;
import br.com.welvanix.branovia.sp.data.repository.LaudoRepository;
import br.com.welvanix.branovia.sp.data.repository.LocationRepository;
import br.com.welvanix.branovia.sp.data.repository.LoginRepository;
import br.com.welvanix.branovia.sp.domain.usecase.BlacklistUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LocaisAutorizadosUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.LogImutavelUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.ModalidadeUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.TentativaReconhecimentoFacialUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VeiculoUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaDadosVeiculoUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase;
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity_MembersInjector;
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ActivityVistoriaIniciar_MembersInjector implements MembersInjector<ActivityVistoriaIniciar> {
    /**
     * Feeds the base-class SharedPreferences setter; activitySharedPreferencesProvider has the
     * same type but feeds injectSharedPreferences here, so the two must not be swapped.
     */
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<LocationRepository> locationRepositoryProvider;

    private final Provider<LoginRepository> loginRepositoryProvider;

    private final Provider<BlacklistUseCase> blacklistUseCaseProvider;

    private final Provider<LogImutavelUseCase> logImutavelUseCaseProvider;

    private final Provider<DAOLogImutavel> daoLogImutavelProvider;

    /**
     * Goes to the base vistoria activity; vistoriaUseCaseProvider, also a VistoriaUseCase, goes to
     * the activity's own vistoriaUseCase field.
     */
    private final Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider;

    /**
     * First of the eight providers whose values are written by this class's own setters rather
     * than by a base injector.
     */
    private final Provider<LaudoRepository> laudoRepositoryProvider;

    private final Provider<SharedPreferences> activitySharedPreferencesProvider;

    private final Provider<ModalidadeUseCase> modalidadeUseCaseProvider;

    private final Provider<VistoriaUseCase> vistoriaUseCaseProvider;

    private final Provider<VeiculoUseCase> veiculoUseCaseProvider;

    private final Provider<LocaisAutorizadosUseCase> locaisAutorizadosUseCaseProvider;

    private final Provider<VistoriaDadosVeiculoUseCase> vistoriaDadosVeiculoUseCaseProvider;

    private final Provider<TentativaReconhecimentoFacialUseCase> tentativaReconhecimentoFacialUseCaseProvider;

    /**
     * Private, built only through create, whose fifteen parameters must be in this same order.
     */
    private ActivityVistoriaIniciar_MembersInjector(
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<LocationRepository> locationRepositoryProvider,
            Provider<LoginRepository> loginRepositoryProvider,
            Provider<BlacklistUseCase> blacklistUseCaseProvider,
            Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
            Provider<DAOLogImutavel> daoLogImutavelProvider,
            Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider,
            Provider<LaudoRepository> laudoRepositoryProvider,
            Provider<SharedPreferences> activitySharedPreferencesProvider,
            Provider<ModalidadeUseCase> modalidadeUseCaseProvider,
            Provider<VistoriaUseCase> vistoriaUseCaseProvider,
            Provider<VeiculoUseCase> veiculoUseCaseProvider,
            Provider<LocaisAutorizadosUseCase> locaisAutorizadosUseCaseProvider,
            Provider<VistoriaDadosVeiculoUseCase> vistoriaDadosVeiculoUseCaseProvider,
            Provider<TentativaReconhecimentoFacialUseCase> tentativaReconhecimentoFacialUseCaseProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.locationRepositoryProvider = locationRepositoryProvider;
        this.loginRepositoryProvider = loginRepositoryProvider;
        this.blacklistUseCaseProvider = blacklistUseCaseProvider;
        this.logImutavelUseCaseProvider = logImutavelUseCaseProvider;
        this.daoLogImutavelProvider = daoLogImutavelProvider;
        this.vistoriaUseCaseMonitorProvider = vistoriaUseCaseMonitorProvider;
        this.laudoRepositoryProvider = laudoRepositoryProvider;
        this.activitySharedPreferencesProvider = activitySharedPreferencesProvider;
        this.modalidadeUseCaseProvider = modalidadeUseCaseProvider;
        this.vistoriaUseCaseProvider = vistoriaUseCaseProvider;
        this.veiculoUseCaseProvider = veiculoUseCaseProvider;
        this.locaisAutorizadosUseCaseProvider = locaisAutorizadosUseCaseProvider;
        this.vistoriaDadosVeiculoUseCaseProvider = vistoriaDadosVeiculoUseCaseProvider;
        this.tentativaReconhecimentoFacialUseCaseProvider = tentativaReconhecimentoFacialUseCaseProvider;
    }

    @Override
    public void injectMembers(ActivityVistoriaIniciar instance) {
        // The five base fields are written first, then the two base vistoria fields, then the
        // activity's own eight. If injectSharedPreferences below writes the same field as this
        // call, the activity-level value is the one left in place.
        BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        BaseActivity_MembersInjector.injectLocationRepository(instance, locationRepositoryProvider.get());
        BaseActivity_MembersInjector.injectLoginRepository(instance, loginRepositoryProvider.get());
        BaseActivity_MembersInjector.injectBlacklistUseCase(instance, blacklistUseCaseProvider.get());
        BaseActivity_MembersInjector.injectLogImutavelUseCase(instance, logImutavelUseCaseProvider.get());
        BaseVistoriaActivity_MembersInjector.injectDaoLogImutavel(instance, daoLogImutavelProvider.get());
        // Every base-class injection is done by this point, so the local setters that follow can
        // only add to or overwrite what the base injectors wrote.
        BaseVistoriaActivity_MembersInjector.injectVistoriaUseCaseMonitor(instance, vistoriaUseCaseMonitorProvider.get());
        // Each local setter consumes one fresh get() from its provider; none of them depends on
        // another, so their relative order matters only where two write the same field.
        injectLaudoRepository(instance, laudoRepositoryProvider.get());
        injectSharedPreferences(instance, activitySharedPreferencesProvider.get());
        injectModalidadeUseCase(instance, modalidadeUseCaseProvider.get());
        // Uses vistoriaUseCaseProvider, not vistoriaUseCaseMonitorProvider; mixing the two up
        // would still compile.
        injectVistoriaUseCase(instance, vistoriaUseCaseProvider.get());
        injectVeiculoUseCase(instance, veiculoUseCaseProvider.get());
        injectLocaisAutorizadosUseCase(instance, locaisAutorizadosUseCaseProvider.get());
        injectVistoriaDadosVeiculoUseCase(instance, vistoriaDadosVeiculoUseCaseProvider.get());
        // Last of the fifteen get() calls; if any provider throws, the fields set before it keep
        // their new values and those after keep whatever they held.
        injectTentativaReconhecimentoFacialUseCase(instance, tentativaReconhecimentoFacialUseCaseProvider.get());
    }

    public static MembersInjector<ActivityVistoriaIniciar> create(
            Provider<SharedPreferences> sharedPreferencesProvider,
            Provider<LocationRepository> locationRepositoryProvider,
            Provider<LoginRepository> loginRepositoryProvider,
            Provider<BlacklistUseCase> blacklistUseCaseProvider,
            Provider<LogImutavelUseCase> logImutavelUseCaseProvider,
            Provider<DAOLogImutavel> daoLogImutavelProvider,
            Provider<VistoriaUseCase> vistoriaUseCaseMonitorProvider,
            Provider<LaudoRepository> laudoRepositoryProvider,
            Provider<SharedPreferences> activitySharedPreferencesProvider,
            Provider<ModalidadeUseCase> modalidadeUseCaseProvider,
            Provider<VistoriaUseCase> vistoriaUseCaseProvider,
            Provider<VeiculoUseCase> veiculoUseCaseProvider,
            Provider<LocaisAutorizadosUseCase> locaisAutorizadosUseCaseProvider,
            Provider<VistoriaDadosVeiculoUseCase> vistoriaDadosVeiculoUseCaseProvider,
            Provider<TentativaReconhecimentoFacialUseCase> tentativaReconhecimentoFacialUseCaseProvider) {
        // Arguments are positional, and two pairs share a type (the SharedPreferences providers
        // and the VistoriaUseCase providers), so a reordering compiles but wires the wrong
        // dependency.
        return new ActivityVistoriaIniciar_MembersInjector(sharedPreferencesProvider, locationRepositoryProvider, loginRepositoryProvider, blacklistUseCaseProvider, logImutavelUseCaseProvider, daoLogImutavelProvider, vistoriaUseCaseMonitorProvider, laudoRepositoryProvider, activitySharedPreferencesProvider, modalidadeUseCaseProvider, vistoriaUseCaseProvider, veiculoUseCaseProvider, locaisAutorizadosUseCaseProvider, vistoriaDadosVeiculoUseCaseProvider, tentativaReconhecimentoFacialUseCaseProvider);
    }

    /**
     * Writes the field directly, which needs it to be visible from this package. A null instance
     * throws NullPointerException, and a null laudoRepository is stored as is.
     */
    public static void injectLaudoRepository(ActivityVistoriaIniciar instance,
                                             LaudoRepository laudoRepository) {
        instance.laudoRepository = laudoRepository;
    }

    /**
     * Sets the activity-level SharedPreferences, fed by activitySharedPreferencesProvider rather
     * than the base-class one.
     */
    public static void injectSharedPreferences(ActivityVistoriaIniciar instance,
                                               SharedPreferences sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }

    /**
     * Same direct field write as the other setters, with no check on the value.
     */
    public static void injectModalidadeUseCase(ActivityVistoriaIniciar instance,
                                               ModalidadeUseCase modalidadeUseCase) {
        instance.modalidadeUseCase = modalidadeUseCase;
    }

    /**
     * Receives the value from vistoriaUseCaseProvider, a provider separate from the monitor one
     * given to the base vistoria activity.
     */
    public static void injectVistoriaUseCase(ActivityVistoriaIniciar instance,
                                             VistoriaUseCase vistoriaUseCase) {
        instance.vistoriaUseCase = vistoriaUseCase;
    }

    public static void injectVeiculoUseCase(ActivityVistoriaIniciar instance,
                                            VeiculoUseCase veiculoUseCase) {
        instance.veiculoUseCase = veiculoUseCase;
    }

    public static void injectLocaisAutorizadosUseCase(ActivityVistoriaIniciar instance,
                                                      LocaisAutorizadosUseCase locaisAutorizadosUseCase) {
        instance.locaisAutorizadosUseCase = locaisAutorizadosUseCase;
    }

    public static void injectVistoriaDadosVeiculoUseCase(ActivityVistoriaIniciar instance,
                                                         VistoriaDadosVeiculoUseCase vistoriaDadosVeiculoUseCase) {
        instance.vistoriaDadosVeiculoUseCase = vistoriaDadosVeiculoUseCase;
    }

    /**
     * The last of the eight public setters; like the others it only stores the reference and does
     * not call into the use case.
     */
    public static void injectTentativaReconhecimentoFacialUseCase(
            ActivityVistoriaIniciar instance,
            TentativaReconhecimentoFacialUseCase tentativaReconhecimentoFacialUseCase) {
        instance.tentativaReconhecimentoFacialUseCase = tentativaReconhecimentoFacialUseCase;
    }
}
