/*
 * Wraps a RemoteSyncComponent.ComponentBuilder, taken from its Provider at each get() call, in a
 * new RemoteSyncBuilder, so callers receive a fresh RemoteSyncBuilder every time.
 */
package remote.sync;

import dagger.internal.Factory;

import javax.inject.Provider;

import remotesync.RemoteSyncComponent;

public final class SessionFactory implements Factory<RemoteSyncBuilder> {
  public final Provider<RemoteSyncComponent.ComponentBuilder> provider;

  public SessionFactory(Provider<RemoteSyncComponent.ComponentBuilder> provider) {
    this.provider = provider;
  }

  public static SessionFactory create(Provider<RemoteSyncComponent.ComponentBuilder> provider) {
    return new SessionFactory(provider);
  }

  /**
   * Callers that already hold a ComponentBuilder can use this directly and skip the Provider.
   */
  public static RemoteSyncBuilder newInstance(RemoteSyncComponent.ComponentBuilder componentBuilder) {
    return new RemoteSyncBuilder(componentBuilder);
  }

  @Override
  public RemoteSyncBuilder get() {
    return newInstance(provider.get());
  }
}
