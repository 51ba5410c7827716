package app.device;

/**
 * Stand-in for a Nearby Connections internal (play-services-nearby, not served): discovery's
 * helper; a found endpoint known only by its Bluetooth device is an unrecognized one.
 */
public final class DeviceHelper {
    private DeviceHelper() {
    }

    public static boolean isUnrecognizedDevice(WalletRepository device) {
        return device.getBluetoothDevice() != null && device.getEndpointName() == null;
    }
}
