package app.device2;

import a40.d_2;

import app.device3.DeviceRepository;

import app.wallet4.WalletRepository;

/**
 * Builds a new RootedDeviceChecker per get() from a DeviceRepository and a WalletRepository. The
 * fields named session and info hold those two types respectively.
 */
public final class DeviceStateFactory implements d_2<RootedDeviceChecker> {
  public final f50.a_2<DeviceRepository> sessionProvider;

  public final f50.a_2<WalletRepository> infoProvider;

  public DeviceStateFactory(f50.a_2<DeviceRepository> sessionProvider,
      f50.a_2<WalletRepository> infoProvider) {
    this.sessionProvider = sessionProvider;
    this.infoProvider = infoProvider;
  }

  public static DeviceStateFactory create(f50.a_2<DeviceRepository> sessionProvider,
      f50.a_2<WalletRepository> infoProvider) {
    return new DeviceStateFactory(sessionProvider, infoProvider);
  }

  public static RootedDeviceChecker newInstance(DeviceRepository session, WalletRepository info) {
    return new RootedDeviceChecker(session, info);
  }

  @Override
  public RootedDeviceChecker get() {
    return newInstance(sessionProvider.get(), infoProvider.get());
  }
}
