package app.emv.tags;

/**
 * Whether the terminal that asks for the cryptogram is a transit terminal.
 */
public class TransitProfile {

    private final boolean transit;

    public TransitProfile(boolean transit) {
        this.transit = transit;
    }

    public boolean isTransit() {
        return transit;
    }
}
