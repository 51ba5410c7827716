/*
 * Reports one found endpoint to a DiscoveryListener, building its details from the stored
 * WalletRepository.
 */
package app.device;

import api.DiscoveryListener;
import api.EndpointBuilder;

public final class DeviceDetailsTask extends DeviceTask {
    public final WalletRepository device;

    public DeviceDetailsTask(DeviceHelper deviceHelper, WalletRepository walletRepository) {
        super(null);
        device = walletRepository;
    }

    @Override
    public final void execute(Object obj) {
        DiscoveryListener listener = (DiscoveryListener) obj;
        // An unrecognized device is reported under a fixed id instead of its endpoint id. Its
        // builder carries the Bluetooth device in place of an endpoint name and info. The return
        // keeps the normal path below from also reporting it.
        if (DeviceHelper.isUnrecognizedDevice(device)) {
            String str = "__UNRECOGNIZED_BLUETOOTH_DEVICE__";
            EndpointBuilder builder = new EndpointBuilder();
            builder.setServiceId(device.getServiceId());
            builder.setBluetoothDevice(device.getBluetoothDevice());
            listener.onEndpointFound(str, builder.build());
            return;
        }

        String endpointId = device.getEndpointId();
        EndpointBuilder builder2 = new EndpointBuilder();
        builder2.setServiceId(device.getServiceId());
        builder2.setEndpointName(device.getEndpointName());
        builder2.setEndpointInfo(device.getEndpointInfo());
        listener.onEndpointFound(endpointId, builder2.build());
    }
}
