package bratador;

import a40.d_2;

import lockscreendi.LockScreenSubcomponent;

/**
 * Each get() wraps the LockScreenSubcomponent.Builder from source in a new LockScreenComponent.
 * Nothing is cached between calls.
 */
public final class LockScreenComponentFactory implements d_2<LockScreenComponent> {
  public final f50.a_2<LockScreenSubcomponent.Builder> source;

  public LockScreenComponentFactory(final f50.a_2<LockScreenSubcomponent.Builder> source) {
    this.source = source;
  }

  public static LockScreenComponentFactory create(final f50.a_2<LockScreenSubcomponent.Builder> source) {
    return new LockScreenComponentFactory(source);
  }

  public static LockScreenComponent newInstance(final LockScreenSubcomponent.Builder builder) {
    return new LockScreenComponent(builder);
  }

  @Override
  public LockScreenComponent get() {
    return newInstance(source.get());
  }
}
