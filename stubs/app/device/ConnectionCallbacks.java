package app.device;

/**
 * Stand-in for Nearby Connections' connection event binder (play-services-nearby, not served):
 * the four events that the service reports about one connection, as ConnectionTracker handles them.
 */
public abstract class ConnectionCallbacks {
    public abstract void onInfoChanged(CardsRepository connectionInfo);

    public abstract void onStatusResult(AccessToken accessToken);

    public abstract void onItemAdded(DeviceDescriptor deviceDescriptor);

    public abstract void onItemRemoved(CardLimit connection);
}
