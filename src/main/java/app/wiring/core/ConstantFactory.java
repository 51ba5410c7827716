/*
 * Supplies dependency-free BiometricLoginView objects through one shared factory.
 */
package app.wiring.core;

import dagger.internal.Factory;

public final class ConstantFactory implements Factory<BiometricLoginView> {
  /**
   * The JVM initializes this nested holder class only on first access, so INSTANCE is created
   * lazily and only once.
   */
  public static final class InstanceHolder {
    public static final ConstantFactory INSTANCE = new ConstantFactory();

    public static ConstantFactory getInstance() {
      return INSTANCE;
    }
  }

  public static ConstantFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static BiometricLoginView newInstance() {
    return new BiometricLoginView();
  }

  @Override
  public BiometricLoginView get() {
    return newInstance();
  }
}
