package app.emv.tags;

/**
 * The cardholder verification that a magstripe-mode transaction asks of the terminal: online PIN,
 * signature, or either.
 */
public class MagstripeCvmData {

    private final boolean onlinePin;
    private final boolean signature;

    public MagstripeCvmData(boolean onlinePin, boolean signature) {
        this.onlinePin = onlinePin;
        this.signature = signature;
    }

    public boolean isPresent() {
        return onlinePin || signature;
    }

    public boolean isOnlinePinOrSignature() {
        return onlinePin && signature;
    }

    public boolean isOnlinePin() {
        return onlinePin;
    }

    public boolean isSignature() {
        return signature;
    }
}
