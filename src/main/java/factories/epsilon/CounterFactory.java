/*
 * Makes NotAuthOverviewScreen instances, which need no inputs, through a single factory object
 * shared via a holder class.
 */
package factories.epsilon;

import dagger.internal.Factory;

public final class CounterFactory implements Factory<NotAuthOverviewScreen> {
  public static final class Holder {
    public static final CounterFactory instance = new CounterFactory();

    public static CounterFactory get() {
      return instance;
    }
  }

  public static CounterFactory getInstance() {
    return CounterFactory.Holder.get();
  }

  public static NotAuthOverviewScreen newInstance() {
    return new NotAuthOverviewScreen();
  }

  @Override
  public NotAuthOverviewScreen get() {
    // Every call constructs a new screen, and the shared factory itself holds no state.
    return newInstance();
  }
}
