package app.device;

/** Stand-in for a Nearby Connections internal (play-services-nearby, not served): a lost endpoint. */
public final class DeviceKey {
    public final String endpointId;

    public DeviceKey(String endpointId) {
        this.endpointId = endpointId;
    }

    public String getEndpointId() {
        return endpointId;
    }
}
