package app.device;

import api.DiscoveryListener;

public final class DeviceStatusTask extends DeviceTask {
    public final DeviceStatus status;

    /**
     * deviceHelper is not stored, and DeviceTask receives null.
     */
    public DeviceStatusTask(DeviceHelper deviceHelper, DeviceStatus deviceStatus) {
        super(null);
        status = deviceStatus;
    }

    @Override
    public final void execute(Object obj) {
        // The listener is only type-checked; the status values are read but not delivered.
        DiscoveryListener listener = (DiscoveryListener) obj;
        status.getEndpointId();
        status.getStatus();
        status.getDetails();
    }
}
