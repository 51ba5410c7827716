package app.device;

import api.ConnectionListener;
import com.google.android.gms.common.api.internal.d_2;

/**
 * Stand-in for a Nearby Connections internal (play-services-nearby, not served): the notifier
 * that tells ConnectionTracker's listener of a connection offered by an endpoint.
 */
public final class Card implements d_2.Notifier<ConnectionListener> {
    private final ConnectionTracker tracker;
    private final DeviceDescriptor descriptor;

    public Card(ConnectionTracker tracker, DeviceDescriptor descriptor) {
        this.tracker = tracker;
        this.descriptor = descriptor;
    }

    @Override
    public void notifyListener(ConnectionListener listener) {
        listener.onConnectionInitiated(descriptor.getAddress(), descriptor);
    }

    @Override
    public void onNotifyListenerFailed() {
    }
}
