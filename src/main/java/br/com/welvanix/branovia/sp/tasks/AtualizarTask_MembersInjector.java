/*
 * Fills the four injected fields of an AtualizarTask. injectMembers asks each provider for a value
 * and passes it to a static inject method that assigns the field directly. The static methods can
 * also be used one at a time. Because they write the fields themselves, those fields cannot be
 * private in AtualizarTask.
 */
package br.com.welvanix.branovia.sp.tasks;

import android.content.SharedPreferences;

import br.com.welvanix.branovia.sp.domain.usecase.LocaisAutorizadosUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.ModalidadeUseCase;
import br.com.welvanix.branovia.sp.domain.usecase.ServicoIaUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AtualizarTask_MembersInjector implements MembersInjector<AtualizarTask> {
  // The injector holds providers rather than values, so values are fetched on each injectMembers
  // call, not when the injector is created.
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ModalidadeUseCase> modalidadeUseCaseProvider;

  private final Provider<LocaisAutorizadosUseCase> locaisAutorizadosUseCaseProvider;

  private final Provider<ServicoIaUseCase> servicoIaUseCaseProvider;

  private AtualizarTask_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ModalidadeUseCase> modalidadeUseCaseProvider,
      Provider<LocaisAutorizadosUseCase> locaisAutorizadosUseCaseProvider,
      Provider<ServicoIaUseCase> servicoIaUseCaseProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.modalidadeUseCaseProvider = modalidadeUseCaseProvider;
    this.locaisAutorizadosUseCaseProvider = locaisAutorizadosUseCaseProvider;
    this.servicoIaUseCaseProvider = servicoIaUseCaseProvider;
  }

  @Override
  public void injectMembers(AtualizarTask instance) {
    // Fields are set in this fixed order; if a provider throws, the later fields stay unset.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectModalidadeUseCase(instance, modalidadeUseCaseProvider.get());
    injectLocaisAutorizadosUseCase(instance, locaisAutorizadosUseCaseProvider.get());
    injectServicoIaUseCase(instance, servicoIaUseCaseProvider.get());
  }

  // Returns the injector typed as the MembersInjector interface, so callers depend only on that
  // interface.
  public static MembersInjector<AtualizarTask> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ModalidadeUseCase> modalidadeUseCaseProvider,
      Provider<LocaisAutorizadosUseCase> locaisAutorizadosUseCaseProvider,
      Provider<ServicoIaUseCase> servicoIaUseCaseProvider) {
    return new AtualizarTask_MembersInjector(sharedPreferencesProvider, modalidadeUseCaseProvider, locaisAutorizadosUseCaseProvider, servicoIaUseCaseProvider);
  }

  public static void injectSharedPreferences(AtualizarTask instance,
      SharedPreferences sharedPreferences) {
    // A plain field write with no null check, so passing null leaves the field null.
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectModalidadeUseCase(AtualizarTask instance,
      ModalidadeUseCase modalidadeUseCase) {
    instance.modalidadeUseCase = modalidadeUseCase;
  }

  public static void injectLocaisAutorizadosUseCase(AtualizarTask instance,
      LocaisAutorizadosUseCase locaisAutorizadosUseCase) {
    instance.locaisAutorizadosUseCase = locaisAutorizadosUseCase;
  }

  public static void injectServicoIaUseCase(AtualizarTask instance,
      ServicoIaUseCase servicoIaUseCase) {
    instance.servicoIaUseCase = servicoIaUseCase;
  }
}
