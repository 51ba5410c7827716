/*
 * Dagger factory that builds a new RootedDeviceChecker on every get() from a DeviceRepository and
 * a WalletRepository. It takes them from the two providers given to create() or to the
 * constructor.
 */
package app.device2;

import dagger.internal.Factory;

import app.device3.DeviceRepository;

import app.wallet4.WalletRepository;

public final class DeviceStateFactory implements Factory<RootedDeviceChecker> {
  public final javax.inject.Provider<DeviceRepository> sessionProvider;

  /**
   * infoProvider yields the WalletRepository, which is passed second to RootedDeviceChecker.
   */
  public final javax.inject.Provider<WalletRepository> infoProvider;

  public DeviceStateFactory(javax.inject.Provider<DeviceRepository> sessionProvider,
      javax.inject.Provider<WalletRepository> infoProvider) {
    this.sessionProvider = sessionProvider;
    this.infoProvider = infoProvider;
  }

  public static DeviceStateFactory create(javax.inject.Provider<DeviceRepository> sessionProvider,
      javax.inject.Provider<WalletRepository> infoProvider) {
    return new DeviceStateFactory(sessionProvider, infoProvider);
  }

  public static RootedDeviceChecker newInstance(DeviceRepository session, WalletRepository info) {
    return new RootedDeviceChecker(session, info);
  }

  @Override
  public RootedDeviceChecker get() {
    // sessionProvider is read before infoProvider, so its get() runs first.
    return newInstance(sessionProvider.get(), infoProvider.get());
  }
}
