/*
 * Dagger factory for VistoriaChecklistRepository, built on a DAOVistoriaChecklist and an
 * AntiFraudeApi. create is the only public way in, since the constructor is private, and it keeps
 * both providers untouched. get pulls one value from each provider, DAO first, and hands them to
 * newInstance, whose parameter order mirrors the repository constructor.
 */
package br.com.welvanix.branovia.sp.data.repository;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaChecklist;
import br.com.welvanix.branovia.sp.data.remote.api.AntiFraudeApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * get() resolves the providers on every call and returns a fresh VistoriaChecklistRepository.
 * No instance is kept here; the component wraps this factory in DoubleCheck.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VistoriaChecklistRepository_Factory implements Factory<VistoriaChecklistRepository> {
  private final Provider<DAOVistoriaChecklist> daoVistoriaChecklistProvider;

  private final Provider<AntiFraudeApi> antiFraudeApiProvider;

  private VistoriaChecklistRepository_Factory(Provider<DAOVistoriaChecklist> daoVistoriaChecklistProvider,
      Provider<AntiFraudeApi> antiFraudeApiProvider) {
    this.daoVistoriaChecklistProvider = daoVistoriaChecklistProvider;
    this.antiFraudeApiProvider = antiFraudeApiProvider;
  }

  @Override
  public VistoriaChecklistRepository get() {
    // Nothing is cached between calls; a second get asks both providers again, so any reuse of the
    // DAO or API is decided by them.
    return newInstance(daoVistoriaChecklistProvider.get(), antiFraudeApiProvider.get());
  }

  public static VistoriaChecklistRepository_Factory create(Provider<DAOVistoriaChecklist> daoVistoriaChecklistProvider,
      Provider<AntiFraudeApi> antiFraudeApiProvider) {
    return new VistoriaChecklistRepository_Factory(daoVistoriaChecklistProvider, antiFraudeApiProvider);
  }

  // Also callable directly with ready instances, DAO first.
  public static VistoriaChecklistRepository newInstance(DAOVistoriaChecklist daoVistoriaChecklist,
      AntiFraudeApi antiFraudeApi) {
    return new VistoriaChecklistRepository(daoVistoriaChecklist, antiFraudeApi);
  }
}
