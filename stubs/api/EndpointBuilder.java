package api;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for Nearby Connections' builder of a discovered endpoint's info (play-services-nearby,
 * not served).
 */
public final class EndpointBuilder {
    private String serviceId;
    private String endpointName;
    private byte[] endpointInfo;
    private BluetoothDevice bluetoothDevice;

    public EndpointBuilder setServiceId(String serviceId) {
        this.serviceId = serviceId;
        return this;
    }

    public EndpointBuilder setEndpointName(String endpointName) {
        this.endpointName = endpointName;
        return this;
    }

    public EndpointBuilder setEndpointInfo(byte[] endpointInfo) {
        this.endpointInfo = endpointInfo;
        return this;
    }

    public EndpointBuilder setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
        return this;
    }

    public Endpoint build() {
        return new Endpoint(serviceId, endpointName, endpointInfo, bluetoothDevice);
    }

    /** A discovered endpoint's info. */
    public static final class Endpoint {
        public final String serviceId;
        public final String endpointName;
        public final byte[] endpointInfo;
        public final BluetoothDevice bluetoothDevice;

        Endpoint(String serviceId, String endpointName, byte[] endpointInfo, BluetoothDevice bluetoothDevice) {
            this.serviceId = serviceId;
            this.endpointName = endpointName;
            this.endpointInfo = endpointInfo;
            this.bluetoothDevice = bluetoothDevice;
        }
    }
}
