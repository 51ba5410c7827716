/*
 * Keeps two sets of names in step with connection events and, for each event, hands callbacks a
 * new object built from this tracker and the event data. An added item puts its address in
 * addedNames. A status result removes its token from addedNames and, when the Status derived from
 * its version passes b0, adds the token to pendingNames. A removed item drops its address from
 * pendingNames. Every method that touches the sets is synchronized on this tracker.
 */
package app.device;

import com.google.android.gms.common.api.Status;

import java.util.Iterator;
import java.util.Set;

import api.ConnectionListener;

public final class ConnectionTracker extends ConnectionCallbacks {
    public Set<String> addedNames;
    public com.google.android.gms.common.api.internal.d_2<ConnectionListener> callbacks;
    public Set<String> pendingNames;

    @Override
    public final void onInfoChanged(CardsRepository connectionInfo) {
        callbacks.c(new DimenResources(this, connectionInfo));
    }

    // Notifies the listener about every tracked name, then forgets them.
    public final synchronized void flushPending() {
        Iterator<String> it = addedNames.iterator();
        while (it.hasNext()) {
            callbacks.c(new AddedNameNotifier(this, it.next()));
        }

        // The set is cleared after the loop, not inside it, so the iterator stays valid. Removing
        // elements while iterating would throw ConcurrentModificationException.
        addedNames.clear();

        Iterator<String> it2 = pendingNames.iterator();
        while (it2.hasNext()) {
            callbacks.c(new FirebaseRepository(this, it2.next()));
        }

        pendingNames.clear();
    }

    @Override
    public final synchronized void onStatusResult(AccessToken accessToken) {
        addedNames.remove(accessToken.getToken());

        Status status = AliasMapper.toStatus(accessToken.getVersion());
        if (status.b0()) {
            pendingNames.add(accessToken.getToken());
        }

        callbacks.c(new StatusResultNotifier(this, accessToken, status));
    }

    @Override
    public final synchronized void onItemAdded(DeviceDescriptor deviceDescriptor) {
        addedNames.add(deviceDescriptor.getAddress());

        callbacks.c(new Card(this, deviceDescriptor));
    }

    @Override
    public final synchronized void onItemRemoved(CardLimit connection) {
        pendingNames.remove(connection.getAddress());

        callbacks.c(new ColorResources(this, connection));
    }
}
