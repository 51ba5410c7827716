package app.device;

/**
 * Stand-in for a Nearby Connections internal (play-services-nearby, not served): the event of a
 * connection's end, naming the endpoint it was with.
 */
public final class CardLimit {
    private final String address;

    public CardLimit(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}
