package app.device;

import api.ConnectionListener;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.d_2;

/**
 * Stand-in for a Nearby Connections internal (play-services-nearby, not served): the notifier
 * that tells ConnectionTracker's listener of an offered connection that never got its result, as cancelled.
 */
public final class AddedNameNotifier implements d_2.Notifier<ConnectionListener> {
    /** Nearby's status code of a cancelled request. */
    static final int STATUS_CANCELLED = 16;

    private final ConnectionTracker tracker;
    private final String endpointId;

    public AddedNameNotifier(ConnectionTracker tracker, String endpointId) {
        this.tracker = tracker;
        this.endpointId = endpointId;
    }

    @Override
    public void notifyListener(ConnectionListener listener) {
        listener.onConnectionResult(endpointId, new Status(STATUS_CANCELLED));
    }

    @Override
    public void onNotifyListenerFailed() {
    }
}
