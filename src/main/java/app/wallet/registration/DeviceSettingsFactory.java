/*
 * Supplies RegistrationViewImpl objects, each built around an ActivityExecutor taken from the
 * stored provider when get() runs. create and the public constructor are equivalent ways to obtain
 * the factory, and newInstance is where the view is constructed.
 */
package app.wallet.registration;

import dagger.internal.Factory;
import app.device2.ActivityExecutor;
import javax.inject.Provider;

public final class DeviceSettingsFactory implements Factory<RegistrationViewImpl> {
  public final Provider<ActivityExecutor> activityExecutorProvider;

  public DeviceSettingsFactory(Provider<ActivityExecutor> activityExecutorProvider) {
    this.activityExecutorProvider = activityExecutorProvider;
  }

  @Override
  public RegistrationViewImpl get() {
    return newInstance(activityExecutorProvider.get());
  }

  public static DeviceSettingsFactory create(
      Provider<ActivityExecutor> activityExecutorProvider) {
    return new DeviceSettingsFactory(activityExecutorProvider);
  }

  public static RegistrationViewImpl newInstance(ActivityExecutor activityExecutor) {
    return new RegistrationViewImpl(activityExecutor);
  }
}
