/*
 * Creates NotAuthenticatedEmptyCardsViewImpl instances, which have no dependencies, through one
 * lazily created shared factory.
 */
package factories.beta;

import dagger.internal.Factory;

public final class EmptyFactory implements Factory<NotAuthenticatedEmptyCardsViewImpl> {
  public static final class Holder {
    public static final EmptyFactory instance = new EmptyFactory();

    public static EmptyFactory get() {
      return instance;
    }
  }

  /**
   * Delegating to Holder means the shared factory is only created when Holder is first used. Later
   * calls return that same object.
   */
  public static EmptyFactory getInstance() {
    return EmptyFactory.Holder.get();
  }

  public static NotAuthenticatedEmptyCardsViewImpl newInstance() {
    return new NotAuthenticatedEmptyCardsViewImpl();
  }

  @Override
  public NotAuthenticatedEmptyCardsViewImpl get() {
    return newInstance();
  }
}
