/*
 * Builds a SessionNodeBuilder for Dagger from the ScreenComponent.Builder supplied by its one
 * provider.
 */
package app.session4;

import dagger.internal.Factory;

import app.screen.bindings.ScreenComponent;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SessionFactory implements Factory<SessionNodeBuilder> {
  public final Provider<ScreenComponent.Builder> provider;

  public SessionFactory(Provider<ScreenComponent.Builder> provider) {
    this.provider = provider;
  }

  @Override
  public SessionNodeBuilder get() {
    // Every call does a fresh provider lookup and returns a new SessionNodeBuilder. Any sharing
    // comes only from the provider.
    return newInstance(provider.get());
  }

  public static SessionFactory create(Provider<ScreenComponent.Builder> provider) {
    return new SessionFactory(provider);
  }

  public static SessionNodeBuilder newInstance(ScreenComponent.Builder builder) {
    return new SessionNodeBuilder(builder);
  }
}
