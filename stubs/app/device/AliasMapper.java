package app.device;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for a Nearby Connections internal (play-services-nearby, not served): a status code as
 * the service sends it, made a Status.
 */
public final class AliasMapper {
    private AliasMapper() {
    }

    public static Status toStatus(int statusCode) {
        return new Status(statusCode);
    }
}
