package factories.alpha;

import a40.d_2;
import f50.a_2;
import session.SessionComponent;

/**
 * Builds a new SessionRefreshComponent on every get(). Nothing is cached, so callers that want one
 * shared instance must keep it themselves.
 */
public final class ConfigFactory implements d_2<SessionRefreshComponent> {
  public final a_2<SessionComponent.SessionComponentBuilder> source;

  public ConfigFactory(a_2<SessionComponent.SessionComponentBuilder> source) {
    this.source = source;
  }

  public static ConfigFactory create(
      a_2<SessionComponent.SessionComponentBuilder> source) {
    return new ConfigFactory(source);
  }

  public static SessionRefreshComponent newInstance(
      SessionComponent.SessionComponentBuilder source) {
    return new SessionRefreshComponent(source);
  }

  @Override
  public SessionRefreshComponent get() {
    return newInstance(source.get());
  }
}
