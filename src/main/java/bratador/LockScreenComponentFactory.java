package bratador;

import a40.d_2;

import app.injection.LockScreenBuilder;
import app.providers.second.LockScreenComponent;

/**
 * Each get() wraps the LockScreenBuilder.ComponentBuilder from source in a new LockScreenComponent.
 * Nothing is cached between calls.
 */
public final class LockScreenComponentFactory implements d_2<LockScreenComponent> {
  public final f50.a_2<LockScreenBuilder.ComponentBuilder> source;

  public LockScreenComponentFactory(final f50.a_2<LockScreenBuilder.ComponentBuilder> source) {
    this.source = source;
  }

  public static LockScreenComponentFactory create(final f50.a_2<LockScreenBuilder.ComponentBuilder> source) {
    return new LockScreenComponentFactory(source);
  }

  public static LockScreenComponent newInstance(final LockScreenBuilder.ComponentBuilder builder) {
    return new LockScreenComponent(builder);
  }

  @Override
  public LockScreenComponent get() {
    return newInstance(source.get());
  }
}
