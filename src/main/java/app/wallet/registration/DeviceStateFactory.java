/*
 * Produces RegistrationNode objects from a BaseScreenPresenter.Factory supplied by a provider. The
 * presenter factory is fetched on each get() call, not when this factory is built. It is then
 * passed unchanged to the RegistrationNode constructor through newInstance.
 */
package app.wallet.registration;

import dagger.internal.Factory;
import app.presenter.BaseScreenPresenter;
import javax.inject.Provider;

public final class DeviceStateFactory implements Factory<RegistrationNode> {
  public final Provider<BaseScreenPresenter.Factory> presenterFactoryProvider;

  public DeviceStateFactory(Provider<BaseScreenPresenter.Factory> presenterFactoryProvider) {
    this.presenterFactoryProvider = presenterFactoryProvider;
  }

  @Override
  public RegistrationNode get() {
    return newInstance(presenterFactoryProvider.get());
  }

  public static DeviceStateFactory create(
      Provider<BaseScreenPresenter.Factory> presenterFactoryProvider) {
    return new DeviceStateFactory(presenterFactoryProvider);
  }

  public static RegistrationNode newInstance(BaseScreenPresenter.Factory presenterFactory) {
    return new RegistrationNode(presenterFactory);
  }
}
