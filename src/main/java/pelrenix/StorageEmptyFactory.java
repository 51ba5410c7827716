/*
 * Supplies CreditLimitView2 objects, which need no dependencies. create returns the one stateless
 * factory held in InstanceHolder, which the JVM initializes lazily. get() constructs a new view on
 * every call.
 */
package pelrenix;

import dagger.internal.Factory;

public final class StorageEmptyFactory implements Factory<CreditLimitView2> {
  @Override
  public CreditLimitView2 get() {
    return newInstance();
  }

  public static StorageEmptyFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreditLimitView2 newInstance() {
    return new CreditLimitView2();
  }

  public static final class InstanceHolder {
    public static final StorageEmptyFactory INSTANCE = new StorageEmptyFactory();

    public static StorageEmptyFactory getInstance() {
      return INSTANCE;
    }
  }
}
