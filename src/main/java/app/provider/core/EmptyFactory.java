/*
 * Creates InputDialogBottomSheet objects with no arguments; the factory holds no state, so one
 * shared instance from getInstance() serves every caller.
 */
package app.provider.core;

import dagger.internal.Factory;

public final class EmptyFactory implements Factory<InputDialogBottomSheet> {
  public static EmptyFactory getInstance() {
    return EmptyFactory.InstanceHolder.getInstance();
  }

  public static InputDialogBottomSheet newInstance() {
    return new InputDialogBottomSheet();
  }

  @Override
  public InputDialogBottomSheet get() {
    return newInstance();
  }

  /**
   * The holder is initialized on first access, so INSTANCE is made lazily and once, under the
   * JVM's class-initialization locking.
   */
  public static final class InstanceHolder {
    public static final EmptyFactory INSTANCE = new EmptyFactory();

    public static EmptyFactory getInstance() {
      return INSTANCE;
    }
  }
}
