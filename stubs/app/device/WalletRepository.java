package app.device;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for a Nearby Connections internal (play-services-nearby, not served): a found
 * endpoint as discovery reports it.
 */
public final class WalletRepository {
    public final String endpointId;
    public final String serviceId;
    public final String endpointName;
    public final byte[] endpointInfo;
    public final BluetoothDevice bluetoothDevice;

    public WalletRepository(String endpointId, String serviceId, String endpointName, byte[] endpointInfo,
                            BluetoothDevice bluetoothDevice) {
        this.endpointId = endpointId;
        this.serviceId = serviceId;
        this.endpointName = endpointName;
        this.endpointInfo = endpointInfo;
        this.bluetoothDevice = bluetoothDevice;
    }

    public String getEndpointId() {
        return endpointId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getEndpointName() {
        return endpointName;
    }

    public byte[] getEndpointInfo() {
        return endpointInfo;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }
}
