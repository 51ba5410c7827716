package app.device;

import api.ConnectionListener;
import com.google.android.gms.common.api.internal.d_2;

/**
 * Stand-in for a Nearby Connections internal (play-services-nearby, not served): the notifier
 * that tells ConnectionTracker's listener of the end of a connection.
 */
public final class ColorResources implements d_2.Notifier<ConnectionListener> {
    private final ConnectionTracker tracker;
    private final CardLimit connection;

    public ColorResources(ConnectionTracker tracker, CardLimit connection) {
        this.tracker = tracker;
        this.connection = connection;
    }

    @Override
    public void notifyListener(ConnectionListener listener) {
        listener.onDisconnected(connection.getAddress());
    }

    @Override
    public void onNotifyListenerFailed() {
    }
}
