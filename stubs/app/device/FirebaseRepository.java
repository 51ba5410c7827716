package app.device;

import api.ConnectionListener;
import com.google.android.gms.common.api.internal.d_2;

/**
 * Stand-in for a Nearby Connections internal (play-services-nearby, not served): the notifier
 * that tells ConnectionTracker's listener of a connection still open when the tracker is flushed, as ended.
 */
public final class FirebaseRepository implements d_2.Notifier<ConnectionListener> {
    private final ConnectionTracker tracker;
    private final String endpointId;

    public FirebaseRepository(ConnectionTracker tracker, String endpointId) {
        this.tracker = tracker;
        this.endpointId = endpointId;
    }

    @Override
    public void notifyListener(ConnectionListener listener) {
        listener.onDisconnected(endpointId);
    }

    @Override
    public void onNotifyListenerFailed() {
    }
}
