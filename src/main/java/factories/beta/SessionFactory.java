/*
 * Builds an EmptyCardsComponent around a PluginsComponent.Factory that is resolved from the stored
 * provider on each get() call.
 */
package factories.beta;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.plugins2.PluginsComponent;

public final class SessionFactory implements Factory<EmptyCardsComponent> {
  public final Provider<PluginsComponent.Factory> source;

  public SessionFactory(Provider<PluginsComponent.Factory> source) {
    this.source = source;
  }

  public static SessionFactory create(
      Provider<PluginsComponent.Factory> source) {
    return new SessionFactory(source);
  }

  public static EmptyCardsComponent newInstance(PluginsComponent.Factory source) {
    return new EmptyCardsComponent(source);
  }

  @Override
  public EmptyCardsComponent get() {
    // There is no caching: every call resolves the provider again and constructs a separate
    // EmptyCardsComponent.
    return newInstance(source.get());
  }
}
