package app.emv.tags;

/**
 * The status of a magstripe-mode transaction: whether the terminal needs no cardholder
 * verification.
 */
public class MagstripeStatus {

    private final boolean cvmNotRequired;

    public MagstripeStatus(boolean cvmNotRequired) {
        this.cvmNotRequired = cvmNotRequired;
    }

    public boolean isCvmNotRequired() {
        return cvmNotRequired;
    }
}
