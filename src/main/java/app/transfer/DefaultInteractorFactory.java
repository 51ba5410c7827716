/*
 * Supplies a new TransferFlow on each get() through its no-argument constructor. The factory has
 * no dependencies, so create() hands out the single SingletonHolder instance.
 */
package app.transfer;

import dagger.internal.Factory;

public final class DefaultInteractorFactory implements Factory<TransferFlow> {
  @Override
  public TransferFlow get() {
    return newInstance();
  }

  public static DefaultInteractorFactory create() {
    return SingletonHolder.getInstance();
  }

  /** Proxies {@link TransferFlow#TransferFlow}. */
  public static TransferFlow newInstance() {
    return new TransferFlow();
  }

  public static final class SingletonHolder {
    public static final DefaultInteractorFactory INSTANCE = new DefaultInteractorFactory();

    public static DefaultInteractorFactory getInstance() {
      return INSTANCE;
    }
  }
}
