package app.device;

import api.ConnectionListener;
import com.google.android.gms.common.api.internal.d_2;

/**
 * Stand-in for a Nearby Connections internal (play-services-nearby, not served): the notifier
 * that tells ConnectionTracker's listener of a change of a connection's quality.
 */
public final class DimenResources implements d_2.Notifier<ConnectionListener> {
    private final ConnectionTracker tracker;
    private final CardsRepository info;

    public DimenResources(ConnectionTracker tracker, CardsRepository info) {
        this.tracker = tracker;
        this.info = info;
    }

    @Override
    public void notifyListener(ConnectionListener listener) {
        listener.onBandwidthChanged(info.id, info);
    }

    @Override
    public void onNotifyListenerFailed() {
    }
}
