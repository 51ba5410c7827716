/*
 * Supplies AliasLinkingPresenter instances: on every call, get fetches a SessionState from the
 * held provider and newInstance builds a new presenter from it.
 */
package alias.linking;

import app.alias.factory.SessionState;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileProviderFactory implements Factory<AliasLinkingPresenter> {
  public final Provider<SessionState> provider;

  public ProfileProviderFactory(Provider<SessionState> provider) {
    this.provider = provider;
  }

  public static ProfileProviderFactory create(Provider<SessionState> provider) {
    return new ProfileProviderFactory(provider);
  }

  /**
   * Builds the presenter directly from a SessionState already at hand, with no provider involved.
   */
  public static AliasLinkingPresenter newInstance(SessionState state) {
    return new AliasLinkingPresenter(state);
  }

  @Override
  public AliasLinkingPresenter get() {
    return newInstance(provider.get());
  }
}
