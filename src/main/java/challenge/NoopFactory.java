/*
 * Builds ChallengeDialogView instances, which need no dependencies, through one shared factory
 * object.
 */
package challenge;

import dagger.internal.Factory;

public final class NoopFactory implements Factory<ChallengeDialogView> {
  /**
   * The JVM initializes this nested class on first access, so the shared factory is created lazily
   * and only once.
   */
  public static final class Holder {
    public static final NoopFactory instance = new NoopFactory();

    public static NoopFactory get() {
      return instance;
    }
  }

  public static NoopFactory getInstance() {
    return NoopFactory.Holder.get();
  }

  public static ChallengeDialogView newInstance() {
    return new ChallengeDialogView();
  }

  @Override
  public ChallengeDialogView get() {
    return newInstance();
  }
}
