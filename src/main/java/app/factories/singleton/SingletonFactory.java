/*
 * Supplies PaymentFlowConfig instances, which need no dependencies, so one factory object is
 * shared through Holder while get still builds a new config on each call.
 */
package app.factories.singleton;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<PaymentFlowConfig> {
  @Override
  public PaymentFlowConfig get() {
    return newInstance();
  }

  public static SingletonFactory create() {
    return Holder.getInstance();
  }

  public static PaymentFlowConfig newInstance() {
    return new PaymentFlowConfig();
  }

  // Holds the shared factory instance.
  public static final class Holder {
    /**
     * Created by the JVM's class initialization when Holder is first used, which is on the first
     * create call.
     */
    public static final SingletonFactory instance = new SingletonFactory();

    public static SingletonFactory getInstance() {
      return instance;
    }
  }
}
