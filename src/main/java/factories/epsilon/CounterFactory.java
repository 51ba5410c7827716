package factories.epsilon;

import a40.d_2;

public final class CounterFactory implements d_2<NotAuthOverviewScreen> {
  /**
   * The JVM initialises Holder once, on first access, so getInstance shares one factory across
   * threads.
   */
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
    return newInstance();
  }
}
