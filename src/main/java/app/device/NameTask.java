/*
 * Tells a DiscoveryListener that the endpoint whose id is the stored label has been lost.
 */
package app.device;

import api.DiscoveryListener;

public final class NameTask extends DeviceTask {
    public final String label;

    public NameTask(DeviceHelper deviceHelper, String name) {
        super(null);
        label = name;
    }

    @Override
    public final void execute(Object obj) {
        ((DiscoveryListener) obj).onEndpointLost(label);
    }
}
