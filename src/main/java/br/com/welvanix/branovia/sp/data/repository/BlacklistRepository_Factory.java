/*
 * Dagger factory for BlacklistRepository: holds a BlacklistApi provider and a DAOBlacklist
 * provider and, on each get, builds a new repository from their current values.
 */
package br.com.welvanix.branovia.sp.data.repository;

import br.com.welvanix.branovia.sp.data.local.persistence.DAOBlacklist;
import br.com.welvanix.branovia.sp.data.remote.api.BlacklistApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BlacklistRepository_Factory implements Factory<BlacklistRepository> {
  private final Provider<BlacklistApi> blacklistApiProvider;

  private final Provider<DAOBlacklist> daoBlacklistProvider;

  private BlacklistRepository_Factory(Provider<BlacklistApi> blacklistApiProvider,
      Provider<DAOBlacklist> daoBlacklistProvider) {
    this.blacklistApiProvider = blacklistApiProvider;
    this.daoBlacklistProvider = daoBlacklistProvider;
  }

  @Override
  public BlacklistRepository get() {
    // API first, then DAO, matching the BlacklistRepository constructor called in newInstance.
    return newInstance(blacklistApiProvider.get(), daoBlacklistProvider.get());
  }

  // Stores the providers without calling them.
  public static BlacklistRepository_Factory create(Provider<BlacklistApi> blacklistApiProvider,
      Provider<DAOBlacklist> daoBlacklistProvider) {
    return new BlacklistRepository_Factory(blacklistApiProvider, daoBlacklistProvider);
  }

  // Static path for callers that already hold both instances and need no providers.
  public static BlacklistRepository newInstance(BlacklistApi blacklistApi,
      DAOBlacklist daoBlacklist) {
    return new BlacklistRepository(blacklistApi, daoBlacklist);
  }
}
