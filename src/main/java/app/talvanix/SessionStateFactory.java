/*
 * Dagger factory that wraps a SessionStateComponent.Builder from its provider in a new
 * AliasLinkingNodeBuilder on each get; create and newInstance are the provider-based and direct
 * ways to make one.
 */
package app.talvanix;

import dagger.internal.Factory;
import javax.inject.Provider;
import sessionstate.SessionStateComponent;

public final class SessionStateFactory implements Factory<AliasLinkingNodeBuilder> {
  public final Provider<SessionStateComponent.Builder> provider;

  public SessionStateFactory(Provider<SessionStateComponent.Builder> provider) {
    this.provider = provider;
  }

  public static SessionStateFactory create(Provider<SessionStateComponent.Builder> provider) {
    return new SessionStateFactory(provider);
  }

  public static AliasLinkingNodeBuilder newInstance(SessionStateComponent.Builder builder) {
    return new AliasLinkingNodeBuilder(builder);
  }

  @Override
  public AliasLinkingNodeBuilder get() {
    // A new node builder per call.
    return newInstance(provider.get());
  }
}
