package app.device;

/** Stand-in for a Nearby Connections internal (play-services-nearby, not served): an endpoint's status report. */
public final class DeviceStatus {
    public final String endpointId;
    public final int status;
    public final String details;

    public DeviceStatus(String endpointId, int status, String details) {
        this.endpointId = endpointId;
        this.status = status;
        this.details = details;
    }

    public String getEndpointId() {
        return endpointId;
    }

    public int getStatus() {
        return status;
    }

    public String getDetails() {
        return details;
    }
}
