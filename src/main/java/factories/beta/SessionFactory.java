package factories.beta;

import a40.d_2;
import f50.a_2;
import app.plugins2.PluginsComponent;

public final class SessionFactory implements d_2<EmptyCardsComponent> {
  public final a_2<PluginsComponent.Factory> source;

  public SessionFactory(a_2<PluginsComponent.Factory> source) {
    this.source = source;
  }

  public static SessionFactory create(
      a_2<PluginsComponent.Factory> source) {
    return new SessionFactory(source);
  }

  public static EmptyCardsComponent newInstance(PluginsComponent.Factory source) {
    return new EmptyCardsComponent(source);
  }

  /**
   * Reads source once per call and wraps it in a new EmptyCardsComponent. No instance is reused
   * between calls.
   */
  @Override
  public EmptyCardsComponent get() {
    return newInstance(source.get());
  }
}
