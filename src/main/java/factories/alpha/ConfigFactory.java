/*
 * Creates a SessionRefreshComponent on each get() call, feeding it a
 * SessionComponent.SessionComponentBuilder pulled from the stored provider at that time.
 */
package factories.alpha;

import dagger.internal.Factory;
import javax.inject.Provider;
import session.SessionComponent;

public final class ConfigFactory implements Factory<SessionRefreshComponent> {
  public final Provider<SessionComponent.SessionComponentBuilder> source;

  public ConfigFactory(Provider<SessionComponent.SessionComponentBuilder> source) {
    this.source = source;
  }

  public static ConfigFactory create(
      Provider<SessionComponent.SessionComponentBuilder> source) {
    return new ConfigFactory(source);
  }

  public static SessionRefreshComponent newInstance(
      SessionComponent.SessionComponentBuilder source) {
    // Static path for callers that already hold a builder. get() also routes through here, so both
    // paths construct the component the same way.
    return new SessionRefreshComponent(source);
  }

  @Override
  public SessionRefreshComponent get() {
    return newInstance(source.get());
  }
}
