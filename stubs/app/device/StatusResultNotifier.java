package app.device;

import api.ConnectionListener;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.d_2;

/**
 * Stand-in for a Nearby Connections internal (play-services-nearby, not served): the notifier
 * that tells ConnectionTracker's listener of the result of a connection.
 */
public final class StatusResultNotifier implements d_2.Notifier<ConnectionListener> {
    private final ConnectionTracker tracker;
    private final AccessToken result;
    private final Status status;

    public StatusResultNotifier(ConnectionTracker tracker, AccessToken result, Status status) {
        this.tracker = tracker;
        this.result = result;
        this.status = status;
    }

    @Override
    public void notifyListener(ConnectionListener listener) {
        listener.onConnectionResult(result.getToken(), status);
    }

    @Override
    public void onNotifyListenerFailed() {
    }
}
