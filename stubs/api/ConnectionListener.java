package api;

import app.device.CardsRepository;
import app.device.DeviceDescriptor;
import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Nearby Connections' connection lifecycle callback (play-services-nearby, not
 * served), as ConnectionTracker's notifiers call it: a connection offered, its result, its end
 * and a change of its quality.
 */
public interface ConnectionListener {
    void onConnectionInitiated(String endpointId, DeviceDescriptor info);

    void onConnectionResult(String endpointId, Status status);

    void onDisconnected(String endpointId);

    void onBandwidthChanged(String endpointId, CardsRepository info);
}
