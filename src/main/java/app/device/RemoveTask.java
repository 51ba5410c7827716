/*
 * Tells a DiscoveryListener that an endpoint is lost, using the endpoint id taken from the stored
 * DeviceKey.
 */
package app.device;

import api.DiscoveryListener;

public final class RemoveTask extends DeviceTask {
    public final DeviceKey key;

    public RemoveTask(DeviceHelper deviceHelper, DeviceKey deviceKey) {
        super(null);
        key = deviceKey;
    }

    @Override
    public final void execute(Object obj) {
        ((DiscoveryListener) obj).onEndpointLost(key.getEndpointId());
    }
}
