/*
 * Dagger factory for SuffixReplacer, which needs no dependencies, so every create() call returns
 * the one shared factory from the nested holder while get() still builds a new SuffixReplacer each
 * time.
 */
package app.wiring.media;

import dagger.internal.Factory;

public final class ClockFactory implements Factory<SuffixReplacer> {
  public static ClockFactory create() {
    return ClockHolder.getInstance();
  }

  public static SuffixReplacer newInstance() {
    return new SuffixReplacer();
  }

  @Override
  public SuffixReplacer get() {
    return newInstance();
  }

  public static final class ClockHolder {
    public static final ClockFactory INSTANCE = new ClockFactory();

    public static ClockFactory getInstance() {
      return INSTANCE;
    }
  }
}
