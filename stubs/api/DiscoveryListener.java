package api;

/**
 * Stand-in for Nearby Connections' endpoint discovery callback (play-services-nearby, not served).
 */
public interface DiscoveryListener {
    void onEndpointFound(String endpointId, EndpointBuilder.Endpoint info);

    void onEndpointLost(String endpointId);
}
