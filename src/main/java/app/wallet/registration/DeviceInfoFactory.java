/*
 * Creates RegistrationPresenter objects from a WalletRegistrationAction supplied by a provider.
 * The provider is stored at construction and queried only inside get(), which passes its result to
 * newInstance. Callers that already hold an action can call newInstance directly and bypass the
 * provider.
 */
package app.wallet.registration;

import dagger.internal.Factory;
import app.wallet.di.WalletRegistrationAction;
import javax.inject.Provider;

public final class DeviceInfoFactory implements Factory<RegistrationPresenter> {
  public final Provider<WalletRegistrationAction> registrationActionProvider;

  public DeviceInfoFactory(Provider<WalletRegistrationAction> registrationActionProvider) {
    this.registrationActionProvider = registrationActionProvider;
  }

  @Override
  public RegistrationPresenter get() {
    return newInstance(registrationActionProvider.get());
  }

  public static DeviceInfoFactory create(
      Provider<WalletRegistrationAction> registrationActionProvider) {
    return new DeviceInfoFactory(registrationActionProvider);
  }

  public static RegistrationPresenter newInstance(WalletRegistrationAction registrationAction) {
    return new RegistrationPresenter(registrationAction);
  }
}
